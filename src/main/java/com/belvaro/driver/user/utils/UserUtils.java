/*
 * Keeps the logged-in user's session in app-wide preferences through SPUtils: access and refresh
 * tokens, a user name, and user and driver profiles stored as Gson JSON. The network helpers first
 * check for a stored access token and return silently without one. They then fetch the driver or
 * user profile through UserService, cache it, and either pass it to a caller or open an
 * authentication screen. refreshToken exchanges the stored refresh token for a new pair and
 * replays a failed call, clearLoginInfo removes the session keys on logout, and
 * checkPasswordExpired asks the server and can offer the password change screen.
 */
package com.belvaro.driver.user.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.driver.entity.DriverInfoEntity;
import com.belvaro.driver.entity.RefreshTokenEntity;
import com.belvaro.driver.entity.UserInfoEntity;
import com.belvaro.driver.entity.form.RefreshTokenForm;
import com.belvaro.driver.service.UserService;
import com.belvaro.driver.user.PasswordChangeActivity;
import com.belvaro.driver.user.auth.DriverAuthActivity;
import com.belvaro.driver.user.auth.DriverAuthInfoActivity;
import com.belvaro.driver.user.auth.EditDriverAuthActivity;
import com.belvaro.support.engine.constants.HttpResultCode;
import com.belvaro.support.engine.entity.BaseResp;
import com.belvaro.support.engine.entity.DataResp;
import com.belvaro.support.engine.net.RetrofitHelperUtils;
import com.belvaro.support.engine.retrofit.ResponseListener;
import com.belvaro.support.engine.retrofit.ResponseOkListener;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.ui.utils.DialogUtils;

import retrofit2.Call;

/**
 * 用户信息相关的工具类
 */

public class UserUtils {

    /**
     * Preference keys: a value saved under one of these is read back by the matching getter and
     * removed by clearLoginInfo, so renaming a key strands data stored under the old name.
     */
    public static final String tokenKey = "tokenKey";
    public static final String refreshTokenKey = "refreshTokenKey";
    /**
     * Removed in clearLoginInfo but never written or read in this class.
     */
    public static final String loginInfoKey = "loginInfoKey";
    public static final String userInfoKey = "userInfoKey";
    public static final String driverInfoKey = "driverInfoKey";


    public static final String user_name = "user_name";

    public static void saveToken(String token){
        SPUtils.getInstance().put(tokenKey,token);
    }

    public static void saveRefreshToken(String refreshToken){
        SPUtils.getInstance().put(refreshTokenKey,refreshToken);
    }

    public static void saveUserInfo(UserInfoEntity user){
        // A null profile is ignored, so the JSON cached earlier stays in place rather than being
        // cleared.
        if (user != null) {
            SPUtils.getInstance().put(userInfoKey, GsonUtils.toJson(user));
        }
    }

    public static void saveDriverInfo(DriverInfoEntity entity){
        if (entity != null) {
            SPUtils.getInstance().put(driverInfoKey, GsonUtils.toJson(entity));
        }
    }

    public static String getRefreshToken(){
        // Methods in this class treat an empty or missing value here as having no session.
        return SPUtils.getInstance().getString(refreshTokenKey);
    }

    public static String getToken(){
        return SPUtils.getInstance().getString(tokenKey);
    }

    public static void saveUserName(String user){
        SPUtils.getInstance().put(user_name, user);
    }

    public static String getUserName(){
        return SPUtils.getInstance().getString(user_name);
    }

    /**
     * Alias of getUserInfo; each call parses the cached JSON again and returns a new object, so
     * edits to it are not stored until saveUserInfo is called.
     */
    public static UserInfoEntity getUser(){
        return getUserInfo();
    }

    public static UserInfoEntity getUserInfo(){
        UserInfoEntity entity = null;

        String user = SPUtils.getInstance().getString(userInfoKey);

        // A missing or empty entry returns null without parsing, so callers must null-check the
        // result.
        if (!StringUtils.isEmpty(user)) {
            entity = GsonUtils.fromJson(user, UserInfoEntity.class);
        }

        return entity;
    }

    public static DriverInfoEntity getDriverInfo(){
        DriverInfoEntity entity = null;

        String driver = SPUtils.getInstance().getString(driverInfoKey);

        if (!StringUtils.isEmpty(driver)) {
            entity = GsonUtils.fromJson(driver, DriverInfoEntity.class);
        }

        return entity;
    }


    /**
     * 清除登录相关信息，退出登录必须执行的方法
     */
    public static void clearLoginInfo() {
        // The refresh token goes with the access token, so the session can't be renewed without a
        // new login; the saved user name remains in storage.
        SPUtils.getInstance().remove(tokenKey);
        SPUtils.getInstance().remove(refreshTokenKey);
        SPUtils.getInstance().remove(loginInfoKey);
        SPUtils.getInstance().remove(userInfoKey);
        SPUtils.getInstance().remove(driverInfoKey);
    }

    /**
     * 跳转到认证
     */
    public static void goAuth(Context context) {
        // Without an access token nothing happens: no request, no toast and no navigation.
        if(TextUtils.isEmpty(getToken())){
            return;
        }

        // Always asks the server even when a profile is cached, so the chosen screen follows the
        // current qualification status.
        RetrofitHelperUtils.sendRequest(RetrofitHelper.createService(UserService.class).driverInfo(),new ResponseOkListener<DataResp<DriverInfoEntity>>(){


            @Override
            public void onSuccess(DataResp<DriverInfoEntity> driverInfoEntityDataResp) {
                // Cached before the null check; because saveDriverInfo skips null, an empty
                // response keeps the previously cached profile.
                saveDriverInfo(driverInfoEntityDataResp.data);

                DriverInfoEntity driverInfoEntity = driverInfoEntityDataResp.getData();

                if (driverInfoEntity == null) {
                    ToastUtils.showSuccess("未获取到司机信息");
                    return;
                }

                /*************从接口获取*****************/
                if (driverInfoEntity.getQualificationStatus().getValue() == 0) {
                    Intent intent = new Intent(context, DriverAuthActivity.class);
                    intent.putExtra("driverId", driverInfoEntity.getId());
                    ActivityUtils.startActivity(intent);

                } else if (driverInfoEntity.getQualificationStatus().getValue() == 1) {

                    Intent intent = new Intent(context, DriverAuthInfoActivity.class);
                    intent.putExtra("driverId", driverInfoEntity.getId());
                    ActivityUtils.startActivity(intent);


                } else if (driverInfoEntity.getQualificationStatus().getValue() == 2) {
                    Intent intent = new Intent(context, DriverAuthInfoActivity.class);
                    intent.putExtra("driverId", driverInfoEntity.getId());
                    ActivityUtils.startActivity(intent);

                } else if (driverInfoEntity.getQualificationStatus().getValue() == 3) {
                    Intent intent = new Intent(context, EditDriverAuthActivity.class);
                    intent.putExtra("driverId", driverInfoEntity.getId());
                    ActivityUtils.startActivity(intent);

                } else {
                    Intent intent = new Intent(context, DriverAuthActivity.class);
                    intent.putExtra("driverId", driverInfoEntity.getId());
                    ActivityUtils.startActivity(intent);
                }


            }
        });



    }


    public static void goEditAuthInfo(Context context) {
        if(TextUtils.isEmpty(getToken())){
            return;
        }

        // Unlike goAuth, a cached driver profile is used directly and the network is skipped. The
        // request below runs only when nothing usable is cached.
        DriverInfoEntity driver = UserUtils.getDriverInfo();
        if (driver != null) {
            Intent intentEdit = new Intent(context, EditDriverAuthActivity.class);
            intentEdit.putExtra("driverId", driver.getId());
            ActivityUtils.startActivity(intentEdit);
            return;
        }

        RetrofitHelperUtils.sendRequest(RetrofitHelper.createService(UserService.class).driverInfo(),new ResponseOkListener<DataResp<DriverInfoEntity>>(){
            @Override
            public void onSuccess(DataResp<DriverInfoEntity> driverInfoEntityDataResp) {
                // Caching the fetched profile means the next call takes the cached branch above.
                saveDriverInfo(driverInfoEntityDataResp.data);

                DriverInfoEntity driverInfoEntity = driverInfoEntityDataResp.getData();

                if (driverInfoEntity == null) {
                    ToastUtils.showSuccess("未获取到司机信息");
                    return;
                }

                Intent intent = new Intent(context, EditDriverAuthActivity.class);
                intent.putExtra("driverId", driverInfoEntity.getId());
                ActivityUtils.startActivity(intent);

            }
        });


    }


    /**
     * 刷新并缓存司机信息
     */
    public static void refreshDriverInfo(ResponseOkListener<DataResp<DriverInfoEntity>> callback) {
        if(TextUtils.isEmpty(getToken())){
            return;
        }

        // The fresh driver profile is cached first and the whole response is then forwarded. A
        // null callback just refreshes the cache.
        RetrofitHelperUtils.sendRequest(true,RetrofitHelper.createService(UserService.class).driverInfo(),new ResponseOkListener<DataResp<DriverInfoEntity>>(){
            @Override
            public void onSuccess(DataResp<DriverInfoEntity> driverInfoEntityDataResp) {
                saveDriverInfo(driverInfoEntityDataResp.data);

            if (callback != null) {
                callback.onSuccess(driverInfoEntityDataResp);
            }


            }
        });
    }

    /**
     * 刷新并缓存用户信息
     */
    public static void refreshUserInfo(ResponseOkListener<DataResp<UserInfoEntity>> callback) {
        if(TextUtils.isEmpty(getToken())){
            return;
        }

        // Same pattern as refreshDriverInfo for the user profile: cache first, then forward the
        // response to callback.
        RetrofitHelperUtils.sendRequest(true,RetrofitHelper.createService(UserService.class).getUserInfo(),new ResponseOkListener<DataResp<UserInfoEntity>>(){
            @Override
            public void onSuccess(DataResp<UserInfoEntity> userInfoEntityDataResp) {
                saveUserInfo(userInfoEntityDataResp.data);

                callback.onSuccess(userInfoEntityDataResp);

            }
        });
    }


    /**
     * 刷新token
     */
    public static <T> void refreshToken(Call<T> call, ResponseListener<T> callback) {
        // Takes a call that failed and the listener that was waiting for it. The retry runs only
        // after the new token pair has been saved.
        UserService service = RetrofitHelper.createService(UserService.class);

        // With no stored refresh token the session cannot be renewed, so the header's
        // tokenInvalidation handler runs at once and callback is never invoked.
        if (StringUtils.isEmpty(UserUtils.getRefreshToken())) {
            RetrofitHelper.getInstance().getHeader().tokenInvalidation("登录已过期，请重新登录");
            return;
        }

        RefreshTokenForm refreshTokenForm = new RefreshTokenForm();
        refreshTokenForm.setRefreshToken(UserUtils.getRefreshToken());

        // Automatic error toasts are off for this request, so a failed refresh is reported only
        // through tokenInvalidation and the callback's fixed re-login message.
        RetrofitHelperUtils.sendRequest(true, null, service.refreshToken(refreshTokenForm), new ResponseListener<DataResp<RefreshTokenEntity>>() {
            @Override
            public void onSuccess(DataResp<RefreshTokenEntity> responseBody) {
                // A response that arrives with null data is handled like a failed refresh.
                if (responseBody.data != null) {

                    //更新token
                    UserUtils.saveToken(responseBody.data.getAccessToken());
                    // Both tokens are replaced before the retry so the stored pair matches what
                    // the server returned.
                    UserUtils.saveRefreshToken(responseBody.data.getRefreshToken());

                    // A Retrofit Call can be executed only once, so the original request is
                    // cloned; its result goes straight to the original callback.
                    RetrofitHelperUtils.sendRequest(call.clone(), callback);
                } else {
                    RetrofitHelper.getInstance().getHeader().tokenInvalidation(responseBody.message);
                    if (callback != null) {
                        // The numeric code is turned into a String to fit onFail, and the caller
                        // gets a fixed re-login text while the server message goes to
                        // tokenInvalidation.
                        callback.onFail(responseBody.code + "", "登录失效,请重新登录");
                    }
                }
            }

            @Override
            public void onFail(String code, String message) {
                // A failure of the refresh request itself also ends the session through
                // tokenInvalidation.
                RetrofitHelper.getInstance().getHeader().tokenInvalidation(message);
                if (callback != null) {
                    callback.onFail(code, "登录失效,请重新登录");
                }
            }

        }.setAutoToastError(false),true);

    }

    public static void checkPasswordExpired(Context context) {

        retrofit2.Call<BaseResp> call = RetrofitHelper.createService(UserService.class).checkPasswordExpired();

        // Success needs no action; only the failure path below matters.
        RetrofitHelperUtils.sendRequest(call, new ResponseListener<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) {

            }

            @Override
            public void onFail(String code, String message) {
                // Only the account-expired code shows a dialog, with the server message as its
                // body. "前往修改" opens the password change screen and "暂时跳过" has no listener, so it
                // only closes the dialog. Other failure codes are dropped silently because auto
                // toast is off.
                if (HttpResultCode.USER_ACCOUNT_EXPIRE.getCode().equals(code)) {

                    DialogUtils.alertNew(context,
                            true,
                            "密码更新提示",
                            message,
                            "前往修改",
                            "暂时跳过",
                            (dialog, which) -> goPasswordChange(dialog, which),
                            null);

                }
            }
        }.setAutoToastError(false));
    }

    /**
     * Has the shape of a DialogInterface click listener so it can serve as the lambda target
     * above; dialog and which are ignored.
     */
    private static void goPasswordChange(DialogInterface dialog, int which) {
        ActivityUtils.startActivity(PasswordChangeActivity.class);
    }

}
