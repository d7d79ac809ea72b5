/*
 * Starts a forgotten-password flow by SMS: the user enters a mobile number, asks for a code, then
 * submits number and code for a server check. The code button is handed to the count-down base
 * class through getCountDownButton. The base class invokes onGetVerifyCodePrepare to send the SMS
 * request, and the count-down starts only once the server accepts it. When the check passes, the
 * filled ResetPwdCheckReq goes on to PasswordSetActivity, which sets the new password.
 */
package com.belvaro.driver.user;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.belvaro.driver.R;
import com.belvaro.driver.base.FkhCountDownBaseActivity;
import com.belvaro.driver.entity.req.ResetPwdCheckReq;
import com.belvaro.driver.entity.req.SmsReq;
import com.belvaro.driver.service.UserService;
import com.belvaro.support.engine.entity.BaseResp;
import butterknife.BindView;
import butterknife.OnClick;
import com.belvaro.support.engine.retrofit.ResponseOkListener;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.engine.utils.RegexFilters;
import com.belvaro.support.engine.validate.SimpleValidateResult;
import com.belvaro.support.engine.validate.ValidatorUtils;
import com.belvaro.support.engine.validate.annotation.Index;
import com.belvaro.support.engine.validate.annotation.MinLength;
import com.belvaro.support.engine.validate.annotation.NotNull;
import com.belvaro.support.engine.validate.annotation.Pattern;
import com.belvaro.support.ui.utils.ViewUtil;

public class PasswordChangeBySmsActivity extends FkhCountDownBaseActivity
{
    @BindView(R.id.getAuthCode)  public TextView               authCodeButton;
    /**
     * The mobile must be 11 characters beginning with 1 and match the pattern; MinLength gives its
     * own message for short input.
     */
    @BindView(R.id.mobile)
    @NotNull(msg = "请输入手机号")
    @Pattern(msg = "请输入正确手机号码", regexp = "^1[3|4|5|6|7|8|9][0-9]{9}$")
    @MinLength(msg = "请输入11位手机号码", length = 11)
    @Index(1) public EditText mobileInput;

    /**
     * Only a minimum length of 6 is checked here; what can be typed is shaped by the filter set in
     * initView.
     */
    @BindView(R.id.authCode)
    @NotNull(msg = "请输入短信验证码")
    @MinLength(msg = "请输入6位数字短信验证码" , length = 6)
    @Index(2) public EditText      authCodeInput;

    @BindView(R.id.resetCheck)                      public Button resetCheckButton;
    public UserService userService = RetrofitHelper.createService(UserService.class);

    @Override
    public int getLayout() {
        return R.layout.activity_user_modify_password_sms;
    }
    @Override
    public TextView  getCountDownButton() {
        return this.authCodeButton;
    }

    @Override
    public void initView() {
        mobileInput.setFilters(RegexFilters.phoneInputFilter);
        authCodeInput.setFilters(RegexFilters.phoneAuthCodeInputFilter);
    }

    @Override
    public void onGetVerifyCodePrepare(String phoneNumber) {
        this.requestSmsCode( phoneNumber);
    }

    @OnClick({R.id.getAuthCode, R.id.resetCheck})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getAuthCode:
                // The form validator is not run for this tap; the raw text goes straight to the
                // base class's getVerifyCode.
                String phoneNumber = ViewUtil.getText(this.mobileInput);
                this.getVerifyCode(phoneNumber);
                break;
            case R.id.resetCheck:
                ValidatorUtils.check(this, new SimpleValidateResult() {
                    @Override
                    public void onValidateSuccess() {
                        PasswordChangeBySmsActivity.this.checkSmsCode();
                    }
                });
                break;
        }
    }
    public void requestSmsCode(String phoneNumber) {
        SmsReq smsReq = new SmsReq();
        smsReq.setMobile(phoneNumber);
        // The same type value 3 is set on the check request in checkSmsCode, so both calls agree.
        smsReq.setType(3);

        sendRequest(userService.getSMS(smsReq), new ResponseOkListener<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                // startTime is only reached when the server answers OK, so a failed send starts no
                // count-down.
                PasswordChangeBySmsActivity.this.startTime();
            }
        });
    }


    public void checkSmsCode() {
        String phoneNumber    =  ViewUtil.getText(this.mobileInput);
        ResetPwdCheckReq resetReq = new ResetPwdCheckReq();
        resetReq.setMobile(phoneNumber);
        resetReq.setSmsCode(ViewUtil.getText(this.authCodeInput));
        resetReq.setType(3);

        sendRequest(userService.resetPwdCheck(resetReq), new ResponseOkListener<BaseResp>() {
            @Override
            public void onSuccess(BaseResp data) {
                Intent intent = new Intent(PasswordChangeBySmsActivity.this, PasswordSetActivity.class);
                // The key pwdCheckReq must match the one PasswordSetActivity reads with
                // getSerializableExtra. The whole request, mobile and code included, travels in
                // the intent. This screen is not finished, so back from the next screen returns
                // here.
                intent.putExtra("pwdCheckReq",resetReq);
                ActivityUtils.startActivity(intent);
            }
        });
    }
}
