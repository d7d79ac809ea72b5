/*
 * Profile screen showing the driver's name, masked phone number, account name and avatar, all read
 * from the user and driver info stored in UserUtils. Tapping the avatar picks and uploads an image
 * through the upload base class; its onUploadSuccess callback shows the file and saves the URL to
 * the server. The phone row launches MobileChangeActivity, and an OK result reloads user info from
 * the server before the views are redrawn. Logout asks for confirmation, calls the logout
 * endpoint, and on success clears all activities and login data before opening LoginActivity.
 */
package com.belvaro.driver.user;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.driver.R;
import com.belvaro.driver.base.FkhBaseUploadFileActivity;
import com.belvaro.driver.entity.DriverInfoEntity;
import com.belvaro.driver.entity.UserInfoEntity;
import com.belvaro.driver.service.UserService;
import com.belvaro.driver.user.utils.UserUtils;
import com.belvaro.driver.utils.AppUtils;
import com.belvaro.driver.utils.ImageUtils;
import com.belvaro.support.engine.entity.BaseResp;
import com.belvaro.support.engine.entity.DataResp;
import butterknife.BindView;
import butterknife.OnClick;
import com.belvaro.support.engine.retrofit.ResponseOkListener;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.ui.utils.DialogUtils;
import com.belvaro.support.ui.widget.KeyValueView;

import java.util.HashMap;

public class UserInfoActivity extends FkhBaseUploadFileActivity {
    @BindView(R.id.userAvatar)
    public ImageView avatarView;
    @BindView(R.id.name)
    public KeyValueView nameView;
    @BindView(R.id.phone)
    public KeyValueView phoneView;
    @BindView(R.id.account)
    public KeyValueView accountView;
    @BindView(R.id.loginOut)
    public Button logoutButton;
    @BindView(R.id.tvKey)
    public TextView keyText;
    @BindView(R.id.userAvatarLay)
    public RelativeLayout avatarLayout;
    public UserService userService = RetrofitHelper.createService(UserService.class);

    /**
     * Holds the user info last read in refreshView; it is null when no login info is stored.
     */
    public UserInfoEntity userInfo;

    @Override
    public int getUploadImageType() {
        // Fixed value handed to the upload base class for this screen's uploads.
        return 5;
    }

    @Override
    public void initView() {
        // Set up in initView, before any click can launch MobileChangeActivity through
        // resultLauncher.
        registerForActivityResult(Activity.RESULT_OK);
        refreshView();
    }

    public void refreshView() {
        userInfo = UserUtils.getUserInfo();
        // Without stored user info, every view keeps its layout default.
        if (userInfo == null)
            return;
        DriverInfoEntity driverInfo = UserUtils.getDriverInfo();
        // If no driver info is stored, the name row is left blank.
        nameView.setValue(driverInfo != null ? driverInfo.getDriverName() : "");
        phoneView.setValue(AppUtils.secretPhoneNoShow(userInfo.getMobile()));
        accountView.setValue(userInfo.getUsername());
        // The avatar loads only when a URL is stored, with the small default image as placeholder.
        if (!TextUtils.isEmpty(userInfo.getAvatar()))
            ImageUtils.showImage(this, userInfo.getAvatar(), R.drawable.user_default_image_small, avatarView);
    }

    @Override
    public void onResult(int resultCode) {
        super.onResult(resultCode);
        if (resultCode == Activity.RESULT_OK) {
            // Stored info is refreshed from the server first, so refreshView reads updated data
            // rather than the old cached copy.
            UserUtils.refreshUserInfo(new ResponseOkListener<DataResp<UserInfoEntity>>() {
                @Override
                public void onSuccess(DataResp<UserInfoEntity> entityDataResp) {
                    refreshView();
                }
            });
        }
    }

    @Override
    public void onUploadSuccess(int pickImagePosition, String fileUrl) {
        // Position 1 is the slot that pickImage(1) requests in onViewClicked; uploads for any
        // other position are ignored.
        if (pickImagePosition == 1) {
            // The new image is shown at once, before updateAvatar hears back from the server.
            ImageUtils.showImage(this, fileUrl, avatarView);
            updateAvatar(fileUrl);
        }
    }

    public void updateAvatar(String imageUrl) {
        // The avatar URL is sent under the "img" key.
        HashMap<String, Object> map = new HashMap<>();
        map.put("img", imageUrl);
        sendRequest(userService.updateAvatar(map), new ResponseOkListener<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                ToastUtils.showSuccess("头像已修改");
            }
        });
    }


    @OnClick({R.id.loginOut, R.id.modifypwd, R.id.userAvatar, R.id.userAvatarLay, R.id.phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginOut:
                showLogoutDialog();
                break;
            case R.id.modifypwd:
                ActivityUtils.startActivity(this, PasswordChangeActivity.class);
                break;
            case R.id.userAvatar:
            case R.id.userAvatarLay:
                pickImage(1);
                break;
            case R.id.phone:
                // Launched through resultLauncher so that onResult learns whether the change
                // succeeded.
                resultLauncher.launch(new Intent(this, MobileChangeActivity.class));
                break;
        }
    }

    public final void showLogoutDialog() {
        DialogUtils.alert(UserInfoActivity.this,
                null, "是否确认退出登录？", (dialog, which) -> logout(dialog, which), null);
    }

    private void logout(DialogInterface dialog, int which) {
        // Local login data is cleared only if this logout call succeeds.
        RetrofitHelper.sendRequest(userService.logout(), new ResponseOkListener<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                lunchLogin(getActivity());
            }
        });
    }

    public static void lunchLogin(Context context) {
        // All open activities are finished and stored login data is cleared before LoginActivity
        // starts, so no earlier screen remains to return to.
        ActivityUtils.finishAllActivities();
        UserUtils.clearLoginInfo();
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_user_info;
    }
}
