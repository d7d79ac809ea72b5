/*
 * Login screen with two modes, SMS code by phone and account with password plus image captcha,
 * chosen by loginType and applied to the views by switchLoginType. A login press validates the
 * current mode's fields, requires the agreement checkbox, then sends a LoginForm. On success it
 * stores both tokens, fetches and stores user info, and opens MainActivity while finishing this
 * screen. When SMS login reports an unregistered mobile, a dialog asks for an account name and
 * autoRegisterAccount follows the same token path. Creating the screen also shows the agreement
 * prompt until it is accepted and starts an update check.
 */
package com.belvaro.driver.user;

import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.driver.R;
import com.belvaro.driver.activity.MainActivity;
import com.belvaro.driver.base.FkhCountDownBaseActivity;
import com.belvaro.driver.constants.Constants;
import com.belvaro.driver.dialog.ConfirmAccountDialog;
import com.belvaro.driver.dialog.ShowAgreementDialog;
import com.belvaro.driver.entity.LoginInfoEntity;
import com.belvaro.driver.entity.RandomCodeEntity;
import com.belvaro.driver.entity.UserInfoEntity;
import com.belvaro.driver.entity.form.LoginForm;
import com.belvaro.driver.entity.form.RegisterForm;
import com.belvaro.driver.entity.req.SmsReq;
import com.belvaro.driver.service.UserService;
import com.belvaro.driver.user.utils.UserUtils;
import com.belvaro.driver.utils.AppUtils;
import com.belvaro.driver.utils.ImageUtils;
import com.belvaro.support.core.modules.updater.AppUpdater;
import com.belvaro.support.engine.constants.HttpResultCode;
import com.belvaro.support.engine.entity.BaseResp;
import com.belvaro.support.engine.entity.DataResp;
import butterknife.BindView;
import butterknife.OnClick;
import com.belvaro.support.engine.retrofit.ResponseListener;
import com.belvaro.support.engine.retrofit.ResponseOkListener;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.engine.utils.RegexFilters;
import com.belvaro.support.engine.utils.Sm3Utils;
import com.belvaro.support.engine.utils.StringUtils;
import com.belvaro.support.ui.dialog.CustomDialog;
import com.belvaro.support.ui.utils.DialogUtils;
import com.belvaro.support.ui.utils.ViewUtil;
import com.belvaro.support.ui.web.WebViewUtils;
import com.belvaro.support.ui.widget.ClearEditText;

import java.util.regex.Pattern;

public class LoginActivity extends FkhCountDownBaseActivity {

    /** Set once the user agrees in the agreement prompt. */
    public static final String agreementKey = "agreementKey";

    @BindView(R.id.loginBtn)
    public Button loginBtn;
    @BindView(R.id.loginTypeTv)
    public TextView loginTypeTv;
    @BindView(R.id.loginTypeNtTv)
    public TextView loginTypeNtTv;
    @BindView(R.id.inputPhoneEd)
    public ClearEditText inputPhoneEd;
    @BindView(R.id.codeOrPwdImg)
    public ImageView codeOrPwdImg;
    @BindView(R.id.inputCodeEd)
    public ClearEditText inputCodeEd;
    @BindView(R.id.getCodeTv)
    public TextView getCodeTv;

    @BindView(R.id.rightLin)
    public LinearLayout rightLin;

    @BindView(R.id.checkbox)
    public CheckBox checkbox;
    @BindView(R.id.changeLoginType)
    public TextView changeLoginType;
    @BindView(R.id.inputCodeLay)
    public View inputCodeLay;
    @BindView(R.id.pwdLoginLay)
    public View pwdLoginLay;

    @BindView(R.id.autoRegister)
    public View autoRegister;
    @BindView(R.id.randomCode)
    public ImageView randomCode;
    @BindView(R.id.randomCodeEt)
    public ClearEditText randomCodeEt;
    @BindView(R.id.inputPwd)
    public ClearEditText inputPwd;
    @BindView(R.id.inputPwdLay)
    public View inputPwdLay;

    /**
     * 1: 手机号验证码登录，2: 账号密码登录
     */
    public int loginType = 1;
    /**
     * Retrofit-created client used by every request this screen sends, each passed through the
     * base class's sendRequest.
     */
    public UserService userService = RetrofitHelper.createService(UserService.class);

    /**
     * 用户名注册
     */
    public String inputAccount = "";
    /**
     * Account-name dialog for an unregistered mobile; the auto-register callbacks use it to read
     * the typed name, show an error tip and dismiss it.
     */
    public CustomDialog inputDialog = null;

    @Override
    public int getLayout() {
        return R.layout.fragment_login_by_code;
    }

    @Override
    public TextView getCountDownButton() {
        return getCodeTv;
    }

    @Override
    public void initView() {
        com.belvaro.support.ui.utils.ActivityUtils.unScreenshot(this);
        bindEditTexts(inputPwd, inputPhoneEd, randomCodeEt);
        // Starts in account mode, which also requests the first captcha image; loginType stays 2
        // until changeLoginType is pressed.
        switchLoginType(2);
        supportPwdEye(inputPwdLay);
        showTranslateDarkStatusBar();

        // The agreement prompt and update check run on each creation of this screen, after the
        // views are set up; the prompt returns early once agreed.
        showAgreementDialog();
        checkAppUpdate();
    }

    /**
     * Shown on every open until the user agrees: the titles open their pages, agreeing is recorded,
     * refusing closes the app.
     */
    public final void showAgreementDialog() {
        // Any non-empty stored value counts as agreed; the agree button stores "1", so later opens
        // skip the prompt.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString(agreementKey))) {
            return;
        }
        ShowAgreementDialog dialog = new ShowAgreementDialog(this);
        dialog.setOnBtnClickListener(code -> {
            if (code == ShowAgreementDialog.AGREE_TEXT_CLICK) {
                WebViewUtils.goWeb(this, "用户协议", Constants.UserAgreement_URL);
            } else if (code == ShowAgreementDialog.SECRET_TEXT_CLICK) {
                WebViewUtils.goWeb(this, "隐私政策", Constants.PrivacyPolicy_URL);
            } else if (code == ShowAgreementDialog.AGREE_BTN_CLICK) {
                SPUtils.getInstance().put(agreementKey, "1");
                dialog.dismiss();
            } else {
                // Any other button code counts as refusal: the prompt closes and all activities
                // are finished.
                dialog.dismiss();
                ActivityUtils.finishAllActivities();
            }
        });
        dialog.show();
    }

    @Override
    public void onGetVerifyCodePrepare(String phoneNumber) {
        SmsReq smsReq = new SmsReq();
        smsReq.setMobile(phoneNumber);
        smsReq.setType(2);
        sendRequest(userService.getSMS(smsReq), new ResponseOkListener<BaseResp>(){
            @Override
            public void onSuccess(BaseResp baseResp) {
                startTime();
            }
        });
    }

    @OnClick({R.id.loginBtn,
            R.id.register,
            R.id.find_pass,
            R.id.getCodeTv,
            R.id.changeLoginType,
            R.id.randomCode,
            R.id.showUserAgreement,
            R.id.privateRules,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginBtn:
                doLogin();
                break;
            case R.id.randomCode:
                refreshCaptcha();
                break;
            case R.id.register:
                ActivityUtils.startActivity(this, RegisterActivity.class);
                break;
            case R.id.find_pass:
                ActivityUtils.startActivity(this, PasswordChangeBySmsActivity.class);
                break;
            case R.id.getCodeTv:
                getVerifyCode(ViewUtil.getText(inputPhoneEd));
                break;
            case R.id.changeLoginType:
                // Toggles between the two modes; switchLoginType treats any value other than 1 as
                // account mode.
                switchLoginType(loginType==1?2:1);
                break;
            case R.id.showUserAgreement:
                WebViewUtils.goWeb(this, "用户协议", Constants.UserAgreement_URL);
                break;
            case R.id.privateRules:
                WebViewUtils.goWeb(this, "隐私政策", Constants.PrivacyPolicy_URL);
                break;
        }
    }

    /**
     * code:1 密码登录， code: 2 手机号验证码登录
     */
    public final void doLogin() {
        LoginForm form = new LoginForm();
        form.setClientType(3);//司机客户端
        // Mode 1 sends phone and SMS code with form login type 2; any other mode sends account,
        // encrypted password and captcha with form login type 1, matching the mapping in the
        // comment above.
        if(loginType==1) {
            String mobileStr = ViewUtil.getText(inputPhoneEd);
            String codeStr = ViewUtil.getText(inputCodeEd);

            if (StringUtils.isEmpty(mobileStr)) {
                ToastUtils.showMessage("请输入手机号");
                return;
            }

            if (StringUtils.isEmpty(codeStr)) {
                ToastUtils.showMessage("请输入短信验证码");
                return;
            }

            form.setMobile(inputPhoneEd.getText().toString());
            form.setSmsCode(codeStr);
            form.setLoginType(2);
        } else {
            // This local shadows the inputAccount field, which is written only by the registration
            // dialog's input callback.
            String inputAccount = ViewUtil.getText(inputPhoneEd);
            String pwdStr = ViewUtil.getText(inputPwd);
            String randomCode = ViewUtil.getText(randomCodeEt);

            if (StringUtils.isEmpty(inputAccount)) {
                ToastUtils.showMessage("请输入账号");
                return;
            }
            //6-13个字符[字母大小写/数字/特殊符号]（不支持空格）
            String regex = "^[A-Za-z0-9·/.\\-_—#@*]{6,13}";
            // Pattern.matches needs the whole string to match, so the account must be 6 to 13
            // characters all from the listed set: "driver_01" (9 characters) passes, "abc12" (5)
            // fails on length, and any space fails the set.
            if (!Pattern.matches(regex,inputAccount)) {
                ToastUtils.showMessage("账号6-13位，支持字母大小写/数字/特殊符号");
                return;
            }

            if (StringUtils.isEmpty(pwdStr)) {
                ToastUtils.showMessage("请输入密码");
                return;
            }

            if (StringUtils.isEmpty(randomCode)) {
                ToastUtils.showMessage("请输入验证码");
                return;
            }

            // The account goes into both mobile and username, and the form holds only the
            // Sm3Utils.encrypt result, never the typed password.
            form.setMobile(inputAccount);
            form.setPassword(Sm3Utils.encrypt(pwdStr));
            form.setUsername(inputAccount);
            form.setCode(randomCode);
            form.setLoginType(1);
        }

        // The agreement checkbox is checked after the field checks, so a missing field is reported
        // before the agreement alert.
        if(!checkbox.isChecked()){
            DialogUtils.alertSure(this,
                    "请先同意《用户协议》和《隐私政策》！");
            return;
        }

        // setAutoToastError(false) on this listener leaves error display to onFail, which chooses
        // alert, dialog or toast by result code.
        sendRequest(userService.login(form), new ResponseListener<DataResp<LoginInfoEntity>>() {
            @Override
            public void onSuccess(DataResp<LoginInfoEntity> baseResp) {
                // Both tokens are saved before the user-info request is sent; requestUserInfo then
                // completes login by opening the main screen.
                UserUtils.saveRefreshToken(baseResp.getData().getRefreshToken());
                UserUtils.saveToken(baseResp.getData().getAccessToken());
                requestUserInfo();
            }

            @Override
            public void onFail(String code, String message) {
                // Only SMS login branches on result codes: too many attempts gets an alert, an
                // unregistered mobile opens the registration dialog, anything else a toast;
                // account login always toasts.
                if(loginType==1){
                    if(HttpResultCode.LOGIN_ERROR_TOO_MANY_TIMES.getCode().equals(code) ||
                            HttpResultCode.PASSWORD_ERROR_TOO_MANY_TIMES.getCode().equals(code)){
                        DialogUtils.alertSure(ActivityUtils.getTopActivity(),message);
                    } else if(HttpResultCode.MOBILE_NOT_REGISTER.getCode().equals(code)){
                        // The positive button registers with the dialog's current text and this
                        // form's mobile; the text callback also copies each edit into the
                        // inputAccount field.
                        inputDialog =  DialogUtils.alertInput(LoginActivity.this, "提示", "请确认账号，确认后将不支持修改！",
                                "","确认并注册","取消",
                                (dialog, which) -> autoRegisterAccount(inputDialog.getInputContent(), form.getMobile()),
                                null,
                                (input) -> inputAccount = input);

                        // Set-up runs only for a non-null dialog; the name field takes up to 13
                        // letters, digits or symbols and starts as "a" plus the mobile, so an
                        // eleven-digit mobile gives a twelve-character default.
                        if (inputDialog != null) {
                            inputDialog.getContentTextView().setGravity(Gravity.LEFT);
                            inputDialog.getInputContentEditText().setHint("请输入账号");
                            inputDialog.getInputContentEditText().setFilters(RegexFilters.getLetterNumberSpecialInputFilter(13));
                            inputDialog.setInputContent("a" + form.getMobile());
                        }
                    }else {
                        ToastUtils.showError(message);
                    }
                }else {
                    ToastUtils.showError(message);
                }
                // Each failed account login fetches a fresh captcha, so the next attempt shows a
                // new image.
                if (loginType == 2) {
                    refreshCaptcha();
                }
            }
        }.setAutoToastError(false));
    }

    /**
     * 自动注册
     * @param userName
     * @param mobile
     */
    public final void autoRegisterAccount(String userName, String mobile) {
        RegisterForm registerForm = new RegisterForm();
        registerForm.setUsername(userName);
        registerForm.setMobile(mobile);
        registerForm.setClientType(3);//司机客户端
        // On success it follows the login path: dismiss the name dialog, save both tokens, then
        // load user info and open the main screen. On failure the message goes into the dialog's
        // error tip rather than a toast.
        sendRequest(userService.autoRegister(registerForm), new ResponseListener<DataResp<LoginInfoEntity>>(){
            @Override
            public void onSuccess(DataResp<LoginInfoEntity> baseResp) {
                if(inputDialog!=null){
                    inputDialog.dismiss();
                }
                UserUtils.saveRefreshToken(baseResp.getData().getRefreshToken());
                UserUtils.saveToken(baseResp.getData().getAccessToken());
                requestUserInfo();
            }

            @Override
            public void onFail(String code, String message) {
                inputDialog.showErrorTip(message);
            }
        });
    }

    /**
     * Checks for an app update, giving the app's download path for the package file.
     */
    public final void checkAppUpdate() {
        AppUpdater.with(this)
                .setDownloadPath(AppUtils.getDownLoadApkPath(this))
                .check();
    }

    /**
     * Stores the mode, then swaps the visible input panel, the first field's input type, filters
     * and hint, and the labels; inputPhoneEd holds the phone in mode 1 and the account otherwise.
     */
    public void switchLoginType(int code) {
        loginType = code;
        if (code == 1) {
            inputCodeLay.setVisibility(View.VISIBLE);
            pwdLoginLay.setVisibility(View.GONE);
            inputPhoneEd.setInputType(InputType.TYPE_CLASS_PHONE);
            inputPhoneEd.setFilters(RegexFilters.phoneInputFilter);
            inputCodeEd.setFilters(RegexFilters.phoneAuthCodeInputFilter);
            inputPhoneEd.setHint("请输入手机号");
            changeLoginType.setText("账号登录");
            loginTypeTv.setText("手机号登录");
            loginTypeNtTv.setText("使用手机号验证短信登录");
            inputPhoneEd.setFilters(RegexFilters.phoneInputFilter);
            autoRegister.setVisibility(View.VISIBLE);
        } else {
            inputCodeLay.setVisibility(View.GONE);
            pwdLoginLay.setVisibility(View.VISIBLE);
            inputPhoneEd.setInputType(InputType.TYPE_CLASS_TEXT);
            inputPhoneEd.setFilters(RegexFilters.getLetterNumberSpecialInputFilter(13));
            inputPwd.setFilters(RegexFilters.getLetterNumberSpecialInputFilter(20));
            inputPhoneEd.setHint("请输入账号");
            changeLoginType.setText("手机号登录");
            loginTypeTv.setText("账号登录");
            loginTypeNtTv.setText("使用账号密码登录");
            inputPhoneEd.setFilters(RegexFilters.getLetterNumberSpecialInputFilter(13));
            autoRegister.setVisibility(View.GONE);
            refreshCaptcha();
        }
    }

    /**
     * Fetches a captcha, decodes its Base64 text to a bitmap and shows it on randomCode, whose tap
     * also calls this method; failures toast only when a message is present.
     */
    public final void refreshCaptcha() {
        sendRequest(userService.randomCode(), new ResponseListener<DataResp<RandomCodeEntity>>() {
            @Override
            public void onSuccess(DataResp<RandomCodeEntity> baseResp) {
                randomCode.setImageBitmap(ImageUtils.base64ToBitmap(baseResp.getData().getRandomCode()));
            }

            @Override
            public void onFail(String code, String message) {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showError(message);
                }
            }
        });
    }

    /**
     * 请求用户信息
     */
    public final void requestUserInfo() {
        // User info is saved before the main screen opens; openMainAndFinish is not reached if
        // this request fails.
        sendRequest(userService.getUserInfo(), new ResponseOkListener<DataResp<UserInfoEntity>>() {
            @Override
            public void onSuccess(DataResp<UserInfoEntity> baseResp) {
                UserUtils.saveUserInfo(baseResp.getData());
                openMainAndFinish();
            }
        });
    }
    /**
     * 进入主页面
     */
    public final void openMainAndFinish() {
        // Finishing removes the login screen from the back stack, so back from the main screen
        // does not return here.
        ActivityUtils.startActivity(MainActivity.class);
        finish();

    }

    public void showConfirmAccountDialog(){
        // Unlike openMainAndFinish, this dialog's confirm handler opens MainActivity without
        // finishing the login screen.
        ConfirmAccountDialog dialog = new ConfirmAccountDialog(this);
        dialog.show();
        dialog.setOnClickListener(this::onDialogConfirm);
    }

    private void onDialogConfirm(DialogInterface dialog, int which) {
        ActivityUtils.startActivity(this, MainActivity.class);
    }
}
