/*
 * Shows the driver's saved identity and qualification details read-only, with an edit mode that
 * can be switched on from the title bar only when the review status is 3. The editEnable flag
 * drives the screen: updateStatusViews swaps the status banners, the submit bar and the plain ID
 * and license number views against their inputs, and loadDriverInfo picks its request by it.
 * showDriverInfo extends the parent's fill-in by reapplying these visibilities and, for status 1
 * or 2, making the four document pictures tappable for a full-size preview.
 */
package com.belvaro.driver.user.auth;

import android.view.View;

import com.belvaro.driver.utils.ImageUtils;
import com.belvaro.support.engine.utils.StringUtils;

/**
 * 司机信息
 *
 */
public class DriverAuthInfoActivity extends EditDriverAuthActivity {

    /**
     * Toggles between view and edit mode, then reloads; loadDriverInfo chooses driverInfoNoSecret
     * when editEnable is true and driverInfo otherwise, so each toggle refetches through the other
     * request and redraws through showDriverInfo.
     */
    private void onEditClick(View view) {
        editEnable = !editEnable;
        setEditEnable(editEnable);
        updateEditButton();
        updateStatusViews();
        loadDriverInfo();
    }

    private void onIdcardPicClick(View view) {
        // The preview opens only when a URL is stored; updatePicViews also disables the image when
        // it is empty.
        if(StringUtils.isNotEmpty(driverInfo.getIdcardPic())) {
            ImageUtils.showBigImage(getActivity(), driverInfo.getIdcardPic());
        }
    }

    private void onIdcardPicBackClick(View view) {
        if(StringUtils.isNotEmpty(driverInfo.getIdcardPicBack())) {
            ImageUtils.showBigImage(getActivity(), driverInfo.getIdcardPicBack());
        }
    }

    private void onLicensePicClick(View view) {
        if(StringUtils.isNotEmpty(driverInfo.getLicensePic())) {
            ImageUtils.showBigImage(getActivity(), driverInfo.getLicensePic());
        }
    }

    private void onQualifiedPicClick(View view) {
        if(StringUtils.isNotEmpty(driverInfo.getQualifiedPic())) {
            ImageUtils.showBigImage(getActivity(), driverInfo.getQualifiedPic());
        }
    }

    @Override
    public void showDriverInfo() {
        super.showDriverInfo();

        updateStatusViews();

        driverAuthReq.setQualifiedPic(driverInfo.getQualifiedPic());
        driverAuthReq.setLicensePic(driverInfo.getLicensePic());
        driverAuthReq.setIdcardPicBack(driverInfo.getIdcardPicBack());
        driverAuthReq.setIdcardPic(driverInfo.getIdcardPic());

        // Preview listeners are attached here only for status 1 or 2; for status 3 the images'
        // click handling is left as the parent set it.
        if (driverInfo.getQualificationStatus().getValue() == 1 || driverInfo.getQualificationStatus().getValue() == 2) {
            updatePicViews();
        }
    }

    public void updateStatusViews() {
        // Returns early because every line below reads the qualification status from driverInfo.
        if(driverInfo == null) return;
        authInLayout.setVisibility(!editEnable && driverInfo.getQualificationStatus().getValue() == 1? View.VISIBLE : View.GONE); // 审核中

        authFailLayout.setVisibility(!editEnable && driverInfo.getQualificationStatus().getValue() == 3 ? View.VISIBLE : View.GONE); // 未通过
        authOkLayout.setVisibility(!editEnable && driverInfo.getQualificationStatus().getValue() == 2 ? View.VISIBLE : View.GONE); // 审核通过
        submitButton.setVisibility(editEnable ? View.VISIBLE : View.GONE);
        // The bottom bar mirrors the submit button, so it shows only in edit mode.
        bottomLayout.setVisibility(submitButton.getVisibility() == View.VISIBLE? View.VISIBLE : View.GONE);

        idNoInput.setVisibility(editEnable? View.VISIBLE : View.GONE);
        // Each number is shown either as an input in edit mode or as a plain text view otherwise,
        // never both at once.
        idNoShowView.setVisibility(idNoInput.getVisibility() == View.VISIBLE? View.GONE : View.VISIBLE);

        licenseNoInput.setVisibility(editEnable? View.VISIBLE : View.GONE);
        licenseNoShowView.setVisibility(licenseNoInput.getVisibility() == View.VISIBLE? View.GONE : View.VISIBLE);

        // Only status 3 gets the title's right button wired to the edit toggle; updateEditButton
        // then relabels it 取消 if edit mode is already on. When a remark exists it is appended to
        // the status text in full-width brackets.
        if(driverInfo.getQualificationStatus().getValue() == 3){
            titleView.setRightText("编辑");
            titleView.setOnClickRightListener(this::onEditClick);
            updateEditButton();
            if(StringUtils.isNotEmpty(driverInfo.getRemark())){
                failTextView.setText(driverInfo.getQualificationStatus().getDesc() + "（" + driverInfo.getRemark() + "）");

            }else{
                failTextView.setText(driverInfo.getQualificationStatus().getDesc());
            }
        }
    }

    public void updatePicViews() {
        idFrontImage.setEnabled(StringUtils.isNotEmpty(driverInfo.getIdcardPic()));
        idBackImage.setEnabled(StringUtils.isNotEmpty(driverInfo.getIdcardPicBack()));
        licenseImage.setEnabled(StringUtils.isNotEmpty(driverInfo.getLicensePic()));
        certificateImage.setEnabled(StringUtils.isNotEmpty(driverInfo.getQualifiedPic()));

        idFrontImage.setOnClickListener(this::onIdcardPicClick);
        idBackImage.setOnClickListener(this::onIdcardPicBackClick);
        licenseImage.setOnClickListener(this::onLicensePicClick);
        certificateImage.setOnClickListener(this::onQualifiedPicClick);
    }

    public void updateEditButton() {
        titleView.setRightText(editEnable ? "取消" : "编辑");
    }

    @Override
    public void initView() {
        // Set before super.initView so the parent's first showDriverInfo and loadDriverInfo run in
        // view mode and use the driverInfo request.
        editEnable = false;
        super.initView();
        // These run after super.initView on purpose: they override the parent's setup, which hides
        // joinInfoLayout.
        bottomLayout.setVisibility(View.GONE);
        joinInfoLayout.setVisibility(View.VISIBLE);
        removeHintNotRequired();
    }

    public void removeHintNotRequired() {
        idCardValidTimeView.setValueHint("");
        certificateValidTimeView.setValueHint("");
    }
}
