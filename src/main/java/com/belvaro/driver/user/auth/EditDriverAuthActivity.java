/*
 * Fills the driver identity form from cached driver info, refreshes it from the server and asks
 * for confirmation before resubmitting. onCreate reads the intent extras and the cached info
 * before calling super.onCreate, so they are set before the base class starts. initView shows the
 * cached copy at once if there is one and then calls loadDriverInfo, whose success handler caches
 * the response and calls showDriverInfo again. showDriverInfo writes the record into the view
 * widgets and copies the four picture URLs into driverAuthReq as well.
 */
package com.belvaro.driver.user.auth;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.belvaro.driver.entity.DataDictionaryItemBean;
import com.belvaro.driver.entity.DriverInfoEntity;
import com.belvaro.driver.user.utils.UserUtils;
import com.belvaro.driver.utils.DictionaryUtils;
import com.belvaro.driver.utils.ImageUtils;
import com.belvaro.support.engine.entity.DataResp;
import com.belvaro.support.engine.retrofit.ResponseOkListener;
import com.belvaro.support.engine.utils.NumberUtils;
import com.belvaro.support.engine.utils.StringUtils;
import com.belvaro.support.engine.utils.TimeUtils;
import com.belvaro.support.ui.utils.DialogUtils;

/**
 * 司机编辑身份信息
 *
 */
public class EditDriverAuthActivity extends DriverAuthActivity {

    /**
     * 是否显示审核中、审核失败及通过状态
     */
    public boolean showAuthStatus = true;

    /**
     * Static, so its value is shared by every instance and replaced on each onCreate; it is null
     * when the intent has no from extra, which the equals check in showDriverInfo tolerates.
     */
    public static String  comeFrom ="";
    public DriverInfoEntity driverInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Defaults to true when the extra is absent.
        showAuthStatus = getIntent().getBooleanExtra("showAuthStatus", true);
        comeFrom = getIntent().getStringExtra("from");
        driverInfo = UserUtils.getDriverInfo();
        super.onCreate(savedInstanceState);
    }

    private void onConfirmSubmitOk(DialogInterface dialog, int which) {
        // Calls the superclass version directly; calling submitAuth here would land in the
        // override below and reopen the dialog.
        super.submitAuth();
    }

    @Override
    public void submitAuth() {
        DialogUtils.alert(this, "司机信息编辑后提交将重新发起审核\n是否确认提交？", this::onConfirmSubmitOk);
    }

    public void loadDriverInfo() {
        // Without a token no request is sent and the screen keeps what it already shows.
        if(TextUtils.isEmpty(UserUtils.getToken())) return; // 未登录
        sendRequest((editEnable? userService.driverInfoNoSecret() : userService.driverInfo()), new ResponseOkListener<DataResp<DriverInfoEntity>>() {
            @Override
            public void onSuccess(DataResp<DriverInfoEntity> driverInfoEntityDataResp) {
                // The response is cached before the null check, and the assignment below sets
                // driverInfo to null when the response carries no data, in which case nothing is
                // redrawn.
                UserUtils.saveDriverInfo(driverInfoEntityDataResp.data);

                if((driverInfo = driverInfoEntityDataResp.data) != null) {
                    showDriverInfo();
                }
            }
        });
    }

    /**
     * Requires a non-null driverInfo. Status banners are first set from status 1, 2 or 3; the
     * showAuthStatus and licenseOverTime checks at the end then override them, so those checks
     * must stay last.
     */
    public void showDriverInfo() {
        //UI
        DataDictionaryItemBean bean = selectedCarType = DictionaryUtils.enum2DataDictionaryBean(driverInfo.getDrivingModel());
        carTypeView.setValue(bean.getDictName());
        driverAuthReq.setDrivingModel(NumberUtils.parseInt(selectedCarType.getDictVal()));

        authInLayout.setVisibility(driverInfo.getQualificationStatus().getValue() == 1 ? View.VISIBLE : View.GONE); // 审核中

        authFailLayout.setVisibility(driverInfo.getQualificationStatus().getValue() == 3 ? View.VISIBLE : View.GONE);
        authOkLayout.setVisibility(driverInfo.getQualificationStatus().getValue() == 2 ? View.VISIBLE : View.GONE); // 审核通过

        if (driverInfo.getQualificationStatus().getValue() == 3) {
            failTextView.setText(StringUtils.isNotEmpty(driverInfo.getRemark())? driverInfo.getQualificationStatus().getDesc() + "（" + driverInfo.getRemark() + "）" : driverInfo.getQualificationStatus().getDesc());
        }

        driverNameInput.setValue(driverInfo.getDriverName());
        phoneInput.setValue(driverInfo.getMobile());
        idNoInput.setValue(driverInfo.getIdcardNo());
        idNoShowView.setValue(driverInfo.getIdcardNo());

        licenseNoInput.setValue(driverInfo.getLicenseNo());
        licenseNoShowView.setValue(driverInfo.getLicenseNo());

        licenseIssuerInput.setValue(driverInfo.getLicenceIssuanceOrgan());
        certificateNoInput.setValue(driverInfo.getQualifiedNo());
        carTypeView.setValue(driverInfo.getDrivingModel().getDesc());

        licenseStartTimeView.setValue(TimeUtils.toYMD(driverInfo.getLicenceStartDate()));
        licenseEndTimeView.setValue(TimeUtils.toYMD(driverInfo.getLicenceEndDate()));
        idCardValidTimeView.setValue(TimeUtils.toYMD(driverInfo.getIdcardEndDate()));
        certificateValidTimeView.setValue(TimeUtils.toYMD(driverInfo.getQualifiedEndDate()));

        // Data
        driverAuthReq.setQualifiedPic(driverInfo.getQualifiedPic());
        driverAuthReq.setLicensePic(driverInfo.getLicensePic());
        driverAuthReq.setIdcardPicBack(driverInfo.getIdcardPicBack());
        driverAuthReq.setIdcardPic(driverInfo.getIdcardPic());

        // The images load from the URLs just copied into driverAuthReq, so the request and the
        // pictures on screen start out matching.
        ImageUtils.showImage(getActivity(), driverAuthReq.getIdcardPic(), idFrontImage);
        ImageUtils.showImage(getActivity(), driverAuthReq.getIdcardPicBack(), idBackImage);
        ImageUtils.showImage(getActivity(), driverAuthReq.getLicensePic(), licenseImage);
        ImageUtils.showImage(getActivity(), driverAuthReq.getQualifiedPic(), certificateImage);

        joinTimeView.setValue(driverInfo.getCreateTime());

        linkCompanyView.setValue(driverInfo.getCompanyName());

        if(!showAuthStatus) {
            authStatusLayout.setVisibility(View.GONE);
        }

        // Runs after the showAuthStatus check, so a screen opened with from set to licenseOverTime
        // shows the failure banner with the expired text even when showAuthStatus is false and
        // whatever the real status is.
        if("licenseOverTime".equals(comeFrom)){

            authStatusLayout.setVisibility(View.VISIBLE);
            authFailLayout.setVisibility(View.VISIBLE);
            authOkLayout.setVisibility(View.GONE);
            authInLayout.setVisibility(View.GONE);
            failTextView.setText("证件已过期");
        }
    }

    @Override
    public void initView() {
        super.initView();
        joinInfoLayout.setVisibility(View.GONE);


        // The cached copy is drawn first so the form is filled before the network response
        // arrives.
        if(driverInfo != null) {
            showDriverInfo();
        }

        loadDriverInfo();
    }
}
