/*
 * Registration screen that collects an account name, password, mobile number, SMS code and image
 * code, checks them against the field annotations, and posts them as a RegisterForm. Opening the
 * screen fetches the first image code. The SMS button sends an SMS request and starts the
 * inherited countdown only when the server accepts it. Pressing register runs ValidatorUtils
 * first, then the agreement check in submitRegister, then the request. A failed registration
 * always reloads the image code.
 */
package com.belvaro.driver.user;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.driver.R;
import com.belvaro.driver.base.FkhCountDownBaseActivity;
import com.belvaro.driver.constants.Constants;
import com.belvaro.driver.entity.RandomCodeEntity;
import com.belvaro.driver.entity.form.RegisterForm;
import com.belvaro.driver.entity.req.SmsReq;
import com.belvaro.driver.service.UserService;
import com.belvaro.driver.utils.AppUtils;
import com.belvaro.driver.utils.ImageUtils;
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
import com.belvaro.support.engine.validate.SimpleValidateResult;
import com.belvaro.support.engine.validate.ValidatorUtils;
import com.belvaro.support.engine.validate.annotation.Index;
import com.belvaro.support.engine.validate.annotation.MaxLength;
import com.belvaro.support.engine.validate.annotation.MinLength;
import com.belvaro.support.engine.validate.annotation.NotNull;
import com.belvaro.support.engine.validate.annotation.Password1;
import com.belvaro.support.engine.validate.annotation.Pattern;
import com.belvaro.support.ui.utils.ActivityUtils;
import com.belvaro.support.ui.utils.DialogUtils;
import com.belvaro.support.ui.utils.ViewUtil;
import com.belvaro.support.ui.web.WebViewUtils;
import com.belvaro.support.ui.widget.ClearEditText;

public class RegisterActivity extends FkhCountDownBaseActivity {
    /**
     * Image-code input: the validator caps it at 6 characters but sets no minimum length.
     */
    @BindView(R.id.randomCodeEt)
    @Index(7)
    @NotNull(msg = "请输入图形验证码")
    @MaxLength(length = 6, msg = "请输入图形验证码")
    public EditText randomCodeInput;
    @BindView(R.id.randomCode)
    public ImageView randomCodeImage;
    /**
     * The pattern takes 11 digits starting with 1 whose second digit is 3 to 9; the MinLength rule
     * adds its own message for input shorter than 11.
     */
    @BindView(R.id.mobile)
    @Index(5)
    @NotNull(msg = "请输入手机号码")
    @MinLength(length = 11, msg = "请输入11位手机号码")
    @Pattern(regexp = "^1[3|4|5|6|7|8|9][0-9]{9}$", msg = "请输入正确手机号码")
    public EditText mobileInput;
    /**
     * Only a 6-character minimum is declared here; initView attaches phoneAuthCodeInputFilter to
     * this field.
     */
    @BindView(R.id.authCode)
    @Index(6)
    @NotNull(msg = "请输入短信验证码")
    @MinLength(length = 6, msg = "请输入6位数字短信验证码")
    public EditText authCodeInput;
    /**
     * Each negative lookahead rejects a password made only of two character groups, so at least
     * three of upper case, lower case, digits and symbols must appear within 8 to 20 characters;
     * for example "abcDEF12" passes, while "abcd1234" fails the lowercase-plus-digit lookahead.
     */
    @BindView(R.id.inputPwd)
    @Index(2)
    @NotNull(msg = "请输入密码")
    @MinLength(length = 8, msg = "密码8~20位，至少包含字母大小写/数字/特殊符号3种组合")
    @MaxLength(length = 20, msg = "密码8~20位，至少包含字母大小写/数字/特殊符号3种组合")
    @Password1
    @Pattern(regexp = "^(?![a-zA-Z]+$)(?![A-Z0-9]+$)(?![A-Z\\W\u00b7/.\\-_\u2014#@*]+$)(?![a-z0-9]+$)(?![a-z\\W\u00b7/.\\-_\u2014#@*]+$)(?![0-9\\W\u00b7/.\\-_\u2014#@*]+$)[a-zA-Z0-9\\W\u00b7/.\\-_\u2014#@*]{8,20}$", msg = "密码8~20位，至少包含字母大小写/数字/特殊符号3种组合")
    public ClearEditText passwordInput;
    @BindView(R.id.inputPwdLay)
    public View passwordLayout;
    /**
     * Account name of 6 to 13 characters from letters, digits and the listed symbols; initView's
     * filter also stops typing past 13.
     */
    @BindView(R.id.account_name)
    @Index(1)
    @NotNull(msg = "请输入账号")
    @MinLength(length = 6, msg = "账号6-13位，支持字母大小写/数字/特殊符号")
    @MaxLength(length = 13, msg = "账号6-13位，支持字母大小写/数字/特殊符号")
    @Pattern(regexp = "^[A-Za-z0-9\u00b7/.\\-_\u2014#@*]{6,13}", msg = "账号6-13位，支持字母大小写/数字/特殊符号")
    public EditText accountInput;
    @BindView(R.id.agreeCheck)
    public CheckBox agreeCheck;
    @BindView(R.id.regist)
    public TextView registerButton;
    @BindView(R.id.getAuthCode)
    public TextView authCodeButton;
    /**
     * One Retrofit service per activity, shared by the SMS, register and image-code requests.
     */
    public UserService userService = RetrofitHelper.createService(UserService.class);

    @Override
    public TextView getCountDownButton() {
        return authCodeButton;
    }

    @Override
    public void initView() {
        ActivityUtils.unScreenshot(this);
        // These filter limits match the validators' maximum lengths: 13 for the account and 20 for
        // the password.
        accountInput.setFilters(RegexFilters.getLetterNumberSpecialInputFilter(13));
        passwordInput.setFilters(RegexFilters.getLetterNumberSpecialInputFilter(20));
        mobileInput.setFilters(RegexFilters.phoneInputFilter);
        authCodeInput.setFilters(RegexFilters.phoneAuthCodeInputFilter);

        // Loads an image code as soon as the screen opens, so an image is present before the user
        // can submit.
        refreshRandomCode();
        supportPwdEye(passwordLayout);
        showTranslateDarkStatusBar();
    }

    @Override
    public void onGetVerifyCodePrepare(String phoneNumber) {
        SmsReq req = new SmsReq();
        req.setMobile(phoneNumber);
        req.setType(1);
        sendRequest(userService.getSMS(req), new ResponseOkListener<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                startTime();
            }
        });
    }

    @OnClick({R.id.getAuthCode, R.id.agreeCheckTv, R.id.regist,
            R.id.registerHelp,R.id.randomCode,R.id.showUserAgreement, R.id.privateRules})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getAuthCode:
                // Passes the current mobile text to the base class's SMS flow.
                getVerifyCode(ViewUtil.getText(mobileInput));
                break;
            // Tapping the agreement text beside the box ticks or unticks it.
            case R.id.agreeCheckTv:
                agreeCheck.setChecked(!agreeCheck.isChecked());
                break;
            case R.id.regist:
                // The annotation checks run before submitRegister, so field errors appear before
                // the agreement prompt.
                ValidatorUtils.check(this, new SimpleValidateResult() {
                    @Override
                    public void onValidateSuccess() {
                        submitRegister();
                    }
                });
                break;
            case R.id.registerHelp:
                WebViewUtils.goWeb(this, "注册帮助", Constants.REGISTER_HELP_URL);
                break;
            case R.id.randomCode:
                // Tapping the image fetches a new code.
                refreshRandomCode();
                break;
            case R.id.showUserAgreement:
                WebViewUtils.goWeb(this, "用户协议", Constants.UserAgreement_URL);
                break;
            case R.id.privateRules:
                WebViewUtils.goWeb(this, "隐私政策", Constants.PrivacyPolicy_URL);
                break;
        }
    }

    public void submitRegister() {
        // If the agreement box is unticked, an alert is shown and nothing is sent.
        if (!agreeCheck.isChecked()) {
            DialogUtils.alertSure(this, "请先同意《用户协议》和《隐私政策》！");
            return;
        }
        RegisterForm form = new RegisterForm();
        form.setUsername(accountInput.getText().toString());
        // The form carries the result of Sm3Utils.encrypt, not the typed password.
        form.setPassword(Sm3Utils.encrypt(passwordInput.getText().toString()));
        form.setCode(randomCodeInput.getText().toString());
        form.setMobile(mobileInput.getText().toString());
        form.setSmsCode(authCodeInput.getText().toString());
        // Every registration sends this fixed client type.
        form.setClientType(3);

        // The listener is built with setAutoToastError(false), and onFail shows its own dialog or
        // toast for each failure.
        sendRequest(userService.register(form), new ResponseListener<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                ToastUtils.showSuccess("注册成功，请登录！");
                // After a successful registration the screen closes, returning to whatever screen
                // opened it.
                finish();
            }

            @Override
            public void onFail(String code, String message) {
                // When the server reports the mobile number as already registered, its message
                // appears in a dialog whose confirm button opens login through onConfirmLogin.
                // That dialog is shown on the top activity from blankj ActivityUtils, not on this
                // one.
                if (HttpResultCode.USER_MOBILE_EXIST.getCode().equals(code)) {
                    DialogUtils.alertSure(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), null,
                            message, (dialog, which) -> onConfirmLogin(dialog, which));
                } else {
                    ToastUtils.showError(message);
                }
                // This runs for every failure code, so the next submit uses a newly issued image
                // code.
                refreshRandomCode();
            }

            private void onConfirmLogin(DialogInterface dialog, int which) {
                AppUtils.lunchLogin(RegisterActivity.this);
            }
        }.setAutoToastError(false));
    }

    public void refreshRandomCode() {
        // The server sends the image as a base64 string, which is decoded to a bitmap here; only a
        // successful response changes the image.
        sendRequest(userService.randomCode(), new ResponseOkListener<DataResp<RandomCodeEntity>>() {
            @Override
            public void onSuccess(DataResp<RandomCodeEntity> baseResp) {
                randomCodeImage.setImageBitmap(ImageUtils.base64ToBitmap(baseResp.data.getRandomCode()));
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_register;
    }
}
