/*
 * Shows a saved vehicle read-only on top of the CarAddActivity form, and lets the user edit,
 * re-submit or remove it. initView reads the vehicle id and posts initDisplayMode, which disables
 * editing and fetches the details; the response fills vehicleEntity and triggers showVehicleInfo.
 * showVehicleInfo offers an edit/cancel toggle only for status 1 with qualification 3, and binds
 * image previews only for qualification 1 or 2. The editEnabled flag is shared by the toggle, the
 * status panels and the bottom buttons, so each of them is refreshed whenever it flips.
 */
package com.belvaro.driver.user.cars;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.driver.entity.VehicleDetailEntity;
import com.belvaro.driver.utils.ImageUtils;
import com.belvaro.support.engine.entity.BaseResp;
import com.belvaro.support.engine.entity.DataResp;
import com.belvaro.support.engine.retrofit.ResponseOkListener;
import com.belvaro.support.engine.utils.StringUtils;
import com.belvaro.support.ui.utils.DialogUtils;
import com.belvaro.support.ui.utils.ViewUtils;

public class CarInfoActivity extends CarAddActivity {

    /**
     * Stays 0 until initView runs, then takes the "id" extra, or -1 when that extra is absent.
     */
    public long vehicleId = 0;

    @Override
    public void showVehicleInfo() {
        super.showVehicleInfo();
        if (vehicleEntity.getStatus().getValue() == 1 && vehicleEntity.getQualificationStatus().getValue() == 3) {
            titleView.setRightText("编辑");
            titleView.setOnClickRightListener(this::onEditToggle);
            updateRightButton();
        }

        updateStatusView();
        if (vehicleEntity.getQualificationStatus().getValue() == 1 ||
                vehicleEntity.getQualificationStatus().getValue() == 2)
            bindImageClicks();
    }

    @Override
    public void initView() {
        // The title and keyboard row are set before super.initView, and the row is hidden again
        // afterwards so the parent's setup cannot leave it showing.
        titleView.setTitle("车辆详情");
        keyboardItemLayout.setVisibility(View.GONE);
        super.initView();
        editEnabled = false;
        keyboardItemLayout.setVisibility(View.GONE);
        tvItemLayout.setVisibility(View.VISIBLE);
        vehicleId = getIntent().getLongExtra("id", -1);
        joinInfoView.setVisibility(View.VISIBLE);
        removeButton.setOnClickListener(this::confirmRemove);
        // Posting defers the first load until the current UI-thread work, including the rest of
        // initView, has finished.
        bottomLayout.post(this::initDisplayMode);
        mPopupKeyboard.dismiss(this);
        removeHintNotRequired();
    }

    public void loadVehicleInfo() {
        sendRequest(vehicleService.vehicleInfo(vehicleId),
                new ResponseOkListener<DataResp<VehicleDetailEntity>>() {
            @Override
            public void onSuccess(DataResp<VehicleDetailEntity> detailEntityDataResp) {
                vehicleEntity = detailEntityDataResp.data;
                // Copies the server id into the request that the parent form submits, so a later
                // save targets this vehicle.
                vehicleReq.setId(vehicleEntity.getId());

                showVehicleInfo();
            }
        });
    }

    public void removeHintNotRequired() {
        drivingLicenseSendEdit.setValueHint("");
        carNoEdit.setValueHint("");
        roadTransportCertNoEdit.setValueHint("");
        socialCreditCodeEdit.setValueHint("");
        checkValidTimeView.setValueHint("");
    }

    /**
     * Flips the mode, then refreshes the field states, the title text and the bottom buttons in
     * turn, because all three depend on editEnabled.
     */
    private void onEditToggle(View v) {
        editEnabled = !editEnabled;
        setEditEnable(editEnabled);
        updateRightButton();
        updateStatusView();
    }

    @Override
    public void setEditEnable(boolean state) {
        super.setEditEnable(state);
        guaCheckBox.setVisibility(View.GONE);
        feiGuaCheckBox.setVisibility(View.GONE);
        carTypeTextView.setVisibility(View.VISIBLE);
        // The plate input stays disabled even while editing.
        ViewUtils.setEnabled(plateNoInputView, false);//车辆不可修改
    }

    /**
     * Stopped vehicles (status 2) always show the failure panel with the stop reason and the
     * remove button. Otherwise the panel follows qualification 1, 2 or 3, and the remark is
     * appended in parentheses when it is non-empty. Example: status 1, qualification 3, editing:
     * the failure panel shows, remove is hidden, submit is visible, and the bottom bar stays
     * visible.
     */
    public void updateStatusView() {
        if (vehicleEntity.getStatus().getValue() == 2) {
            authInLayout.setVisibility(View.GONE);
            authFailLayout.setVisibility(View.VISIBLE);
            authOkLayout.setVisibility(View.GONE);
            failTextView.setText("已停用（" + vehicleEntity.getStopReason() + "）");
            removeButton.setVisibility(View.VISIBLE);
        } else {
            authInLayout.setVisibility(vehicleEntity.getQualificationStatus().getValue() == 1 ? View.VISIBLE : View.GONE);
            authFailLayout.setVisibility(vehicleEntity.getQualificationStatus().getValue() == 3 ? View.VISIBLE : View.GONE);
            authOkLayout.setVisibility(vehicleEntity.getQualificationStatus().getValue() == 2 ? View.VISIBLE : View.GONE);
            if (vehicleEntity.getQualificationStatus().getValue() == 3)
                if (StringUtils.isNotEmpty(vehicleEntity.getRemark()))
                    failTextView.setText(vehicleEntity.getQualificationStatus().getDesc() + "（" + vehicleEntity.getRemark() + "）");
                else
                    failTextView.setText(vehicleEntity.getQualificationStatus().getDesc());
            if (!editEnabled)
                removeButton.setVisibility(View.VISIBLE);
            else
                removeButton.setVisibility(View.GONE);
        }
        submitButton.setVisibility(editEnabled ? View.VISIBLE : View.GONE);
        bottomLayout.setVisibility(submitButton.getVisibility() == View.VISIBLE || removeButton.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    public void bindImageClicks() {
        // Returns early if the details have not loaded yet, because the preview handlers read
        // picture URLs from vehicleEntity.
        if (vehicleEntity == null)
            return;
        image0View.setOnClickListener(this::previewLicensePicture);//行驶证
        image1View.setOnClickListener(this::previewLicenseBackPicture);//行驶证2
        image2View.setOnClickListener(this::previewTransportLicensePicture);//道路运输证
    }

    private void previewLicensePicture(View v) {
        // An empty URL is ignored, so tapping an image without a picture does nothing.
        if (StringUtils.isNotEmpty(vehicleEntity.getLicensePicture())) {
            ImageUtils.showBigImage(getActivity(), vehicleEntity.getLicensePicture());
        }
    }

    private void previewLicenseBackPicture(View v) {
        if (StringUtils.isNotEmpty(vehicleEntity.getLicensePictureBack())) {
            ImageUtils.showBigImage(getActivity(), vehicleEntity.getLicensePictureBack());
        }
    }

    private void previewTransportLicensePicture(View v) {
        if (StringUtils.isNotEmpty(vehicleEntity.getTransportLicensePicture())) {
            ImageUtils.showBigImage(getActivity(), vehicleEntity.getTransportLicensePicture());
        }
    }

    private void initDisplayMode() {
        setEditEnable(false);
        loadVehicleInfo();
    }

    private void confirmRemove(View v) {
        DialogUtils.alert(this, null,
                "\n移除后该车辆仍可再接单\n是否确认移除？", this::removeVehicle, null);
    }

    /**
     * On success, RESULT_OK tells the launching list to reload before this screen closes.
     */
    private void removeVehicle(DialogInterface alertDialog, int which) {
        sendRequest(vehicleService.vehicleRemove(vehicleId), new ResponseOkListener<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                ToastUtils.showSuccess(baseResp.getMessage());
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    public void updateRightButton() {
        titleView.setRightText(editEnabled ? "取消" : "编辑");
        // Only the text changes with the mode; the colour is set again each time.
        titleView.getRightTextView().setTextColor(Color.parseColor("#EA9C3F"));
    }
}
