/*
 * Renders the driver's profile page and routes its taps to related screens. At creation it draws
 * the locally cached user and driver records so the page is filled before any network reply, and
 * on every resume it asks the server for fresh copies and redraws. The driverInfo field is shared
 * state: updateAuthStatus and startEditDriverAuth read it rather than taking a parameter, so a
 * refresh must assign it before calling them. The user record only supplies the avatar; the name,
 * phone and certificate status come from the driver record.
 */
package com.belvaro.driver.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.belvaro.driver.R;
import com.belvaro.driver.constants.Constants;
import com.belvaro.driver.constants.IntentKey;
import com.belvaro.driver.constants.IntentValue;
import com.belvaro.driver.entity.DriverInfoEntity;
import com.belvaro.driver.entity.UserInfoEntity;
import com.belvaro.driver.service.UserService;
import com.belvaro.driver.user.AuthItemView;
import com.belvaro.driver.user.SettingActivity;
import com.belvaro.driver.user.UserInfoActivity;
import com.belvaro.driver.user.auth.EditDriverAuthActivity;
import com.belvaro.driver.user.bankcard.BankCardsActivity;
import com.belvaro.driver.user.cars.CarAddActivity;
import com.belvaro.driver.user.cars.CarListActivity;
import com.belvaro.driver.user.contract.ContractListActivity;
import com.belvaro.driver.user.feedback.ui.FeedbackHomeActivity;
import com.belvaro.driver.user.utils.UserUtils;
import com.belvaro.driver.utils.EnumUtils;
import com.belvaro.driver.utils.ImageUtils;
import com.belvaro.driver.waybill.comment.WaybillCommentListActivity;
import com.belvaro.support.core.modules.updater.AppUpdater;
import com.belvaro.support.engine.entity.DataResp;
import butterknife.BindView;
import butterknife.OnClick;
import com.belvaro.support.engine.retrofit.ResponseOkListener;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.ui.base.BaseFragment;
import com.belvaro.support.ui.web.WebViewUtils;
import com.belvaro.support.ui.widget.roundedimageview.RoundedImageView;

public class MeFragment extends BaseFragment {


    @BindView(R.id.settingImg)
    public ImageView settingImg;
    @BindView(R.id.showMsgImg)
    public ImageView showMsgImg;
    @BindView(R.id.headerView)
    public RelativeLayout headerView;
    @BindView(R.id.userNameTv)
    public TextView userNameTv;
    @BindView(R.id.userPhoneTv)
    public TextView userPhoneTv;
    @BindView(R.id.userInfoTv)
    public TextView userInfoTv;
    @BindView(R.id.authItemView)
    public AuthItemView authItemView;
    @BindView(R.id.showMyWallet)
    public RelativeLayout showMyWallet;
    @BindView(R.id.showUserInfoLin)
    public LinearLayout showUserInfoLin;
    @BindView(R.id.myScrollView)
    public NestedScrollView myScrollView;
    @BindView(R.id.userAvatar)
    public RoundedImageView userAvatar;
    @BindView(R.id.versionName)
    public TextView versionName;
    @BindView(R.id.lookDetail)
    public View lookDetail;
    @BindView(R.id.zhengExpired)
    public View zhengExpired;


    public UserInfoEntity userInfo;

    public DriverInfoEntity driverInfo;

    /**
     * Built once, when the fragment instance is created, and reused by every refreshDriverInfo
     * call.
     */
    public UserService userService = RetrofitHelper.createService(UserService.class);

    /**
     * Handler for the image inside the auth item; it passes the host activity to UserUtils.goAuth
     * and ignores the clicked view.
     */
    private void onClick(View view) {
        UserUtils.goAuth(getActivity());
    }

    /**
     * Reads the driverInfo field at tap time, so it sends the id from the latest refresh. The
     * extras open the editor with its status display turned off and with a source marker for an
     * overdue certificate.
     */
    private void startEditDriverAuth(View view) {
        Intent intent = new Intent(getContext(), EditDriverAuthActivity.class);
        intent.putExtra("driverId", driverInfo.getId());
        intent.putExtra("showAuthStatus", false);
        intent.putExtra(IntentKey.FROM, IntentValue.LICENSE_OVER_TIME);
        ActivityUtils.startActivity(intent);
    }


    @Override
    public void initView(View view) {
        // Cached values are read synchronously here so the first frame shows data; onResume then
        // replaces them from the server.
        userInfo = UserUtils.getUserInfo();
        driverInfo = UserUtils.getDriverInfo();
        authItemView.getAuthItemImag().setOnClickListener(this::onClick);
        // The label joins a fixed prefix, the app name from resources and the installed version
        // name, all on one line.
        versionName.setText("由 " + getString(R.string.app_name) + " 发布  V" + AppUtils.getAppVersionName());
        // The field is passed in, so this uses the same cached record that updateAuthStatus reads
        // next.
        showDriverInfo(driverInfo);
        showAvatar(userInfo);
        updateAuthStatus();

    }

    // 检查应用更新
    public final void checkAppUpdate() {
        // Downloaded packages go to the app's own download path from the driver-side AppUtils, not
        // the utilcode class of the same name.
        AppUpdater.with(getContext())
                .setDownloadPath(com.belvaro.driver.utils.AppUtils.getDownLoadApkPath(getContext()))
                .check();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this page, so changes made in the screens opened below show up
        // without a manual reload.
        refreshUserInfo();
        refreshDriverInfo();
    }

    @OnClick({
            R.id.showMyWallet,
            R.id.carManage,
            R.id.commentManage,
            R.id.settings,
            R.id.userAvatar,
            R.id.settingImg,
            R.id.htManage,
            R.id.bankCardManage,
            R.id.showUserInfoLin,
            R.id.useHelp,
            R.id.feedBack,
            R.id.contractKefu,
            R.id.showMsgImg
    })
    public void onViewClicked(View view) {
        // Two ids can share one destination: the info row and the avatar both open the user info
        // screen, and both setting views open settings.
        switch (view.getId()) {
            case R.id.showUserInfoLin:
            case R.id.userAvatar:
                ActivityUtils.startActivity(UserInfoActivity.class);
                break;
            case R.id.settingImg:
            case R.id.settings:
                ActivityUtils.startActivity(SettingActivity.class);
                break;
            case R.id.useHelp:
                // The help page opens in the shared web view with a fixed title and a URL
                // constant.
                WebViewUtils.goWeb(getContext(), "使用帮助", Constants.HELP_URL);
                break;
            case R.id.feedBack:
                ActivityUtils.startActivity(FeedbackHomeActivity.class);
                break;
            case R.id.showMyWallet:
                ActivityUtils.startActivity(CarAddActivity.class);
                break;
            case R.id.carManage:
                ActivityUtils.startActivity(CarListActivity.class);
                break;
            case R.id.htManage:
                ActivityUtils.startActivity(ContractListActivity.class);
                break;
            case R.id.bankCardManage:
                ActivityUtils.startActivity(BankCardsActivity.class);
                break;
            case R.id.commentManage:
                ActivityUtils.startActivity(WaybillCommentListActivity.class);
                break;
            case R.id.contractKefu:
                com.belvaro.driver.utils.AppUtils.callKf(getActivity());
                break;
        }
    }

    public void refreshDriverInfo() {
        // Without a token no request is made, and the field and views keep their cached values.
        if (TextUtils.isEmpty(UserUtils.getToken())) return;
        sendSilentRequest(userService.driverInfo(), new ResponseOkListener<DataResp<DriverInfoEntity>>() {
            @Override
            public void onSuccess(DataResp<DriverInfoEntity> driverInfoEntityDataResp) {
                // The field must be assigned before updateAuthStatus, which reads it; saving next
                // keeps the cache in step so a later initView starts from this copy.
                driverInfo = driverInfoEntityDataResp.data;
                UserUtils.saveDriverInfo(driverInfoEntityDataResp.data);
                updateAuthStatus();
                // Redraws from the saved copy read back through UserUtils rather than from the
                // response object.
                showDriverInfo(UserUtils.getDriverInfo());
            }
        });
    }

    public void refreshUserInfo() {
        UserUtils.refreshUserInfo(new ResponseOkListener<DataResp<UserInfoEntity>>() {
            @Override
            public void onSuccess(DataResp<UserInfoEntity> userInfoEntityDataResp) {
                // Only the avatar uses the user record; the text views are filled from driver
                // data.
                showAvatar(userInfoEntityDataResp.data);
            }
        });
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_user;
    }

    public void updateAuthStatus() {
        // When the record is null the auth views stay as the layout defines them.
        if (driverInfo != null) {
            authItemView.setAuthText(EnumUtils.getDesc(driverInfo.getQualificationStatus()));
            // Exactly one of the two views ends up visible: if overdueFlag is true the expired
            // badge shows and the detail link hides, and if it is false the reverse.
            zhengExpired.setVisibility(driverInfo.isOverdueFlag()?View.VISIBLE:View.GONE);
            lookDetail.setVisibility(zhengExpired.getVisibility()==View.VISIBLE?View.GONE: View.VISIBLE);
            // The listener is set on each call, but the badge can be tapped only while it is
            // visible, that is, when the certificate is overdue.
            zhengExpired.setOnClickListener(this::startEditDriverAuth);
        }

    }

    /**
     * Null leaves the views untouched.
     */
    public void showDriverInfo(DriverInfoEntity driverInfo) {
        if (driverInfo != null) {
            userNameTv.setText(driverInfo.getUsername());
            // If the driver name is present, the line reads as the name and mobile separated by
            // three spaces; if it is empty, only the mobile is shown.
            if (StringUtils.isNotEmpty(driverInfo.getDriverName())) {
                userPhoneTv.setText(String.format("%s   %s", driverInfo.getDriverName(), driverInfo.getMobile()));
            } else {
                userPhoneTv.setText(driverInfo.getMobile());
            }
            userInfoTv.setText(driverInfo.getUsername());
        }
    }


    public void showAvatar(UserInfoEntity userInfo) {
        if (userInfo == null) {
            return;
        }
        // With an empty avatar URL the image view keeps whatever it already shows; otherwise the
        // URL and a default drawable are passed to ImageUtils.
        if (!StringUtils.isEmpty(userInfo.getAvatar())) {
            ImageUtils.showImage(getActivity(), userInfo.getAvatar(), R.drawable.user_default_image_small, userAvatar);
        }
    }
}
