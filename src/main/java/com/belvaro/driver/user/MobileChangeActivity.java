/*
 * Screen for changing the logged-in user's mobile number: it shows the current number, sends an
 * SMS code to the new number typed in, and on submit validates both fields before sending old
 * number, new number and code. Success sets RESULT_OK for the caller and closes the screen. The
 * stored user is read once in initView and its mobile is reused as the old number.
 */
package com.belvaro.driver.user;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.driver.R;
import com.belvaro.driver.base.FkhCountDownBaseActivity;
import com.belvaro.driver.entity.UserInfoEntity;
import com.belvaro.driver.entity.req.ModifyPhoneReq;
import com.belvaro.driver.entity.req.SmsReq;
import com.belvaro.driver.service.UserService;
import com.belvaro.driver.user.utils.UserUtils;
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

public class MobileChangeActivity extends FkhCountDownBaseActivity {

    @BindView(R.id.topText2)
    public TextView topText2;
    @BindView(R.id.mobile)
    @Index(1)
    @NotNull(msg = "请输入新手机号码")
    @Pattern(regexp = "^1[3|4|5|6|7|8|9][0-9]{9}$", msg = "请输入正确手机号码")
    @MinLength(length = 11, msg = "请输入11位手机号码")
    public EditText mobileEt;
    @BindView(R.id.authCode)
    @Index(2)
    @NotNull(msg = "请输入短信验证码")
    @MinLength(length = 6, msg = "请输入6位数字短信验证码")
    public EditText authCodeEt;
    @BindView(R.id.getAuthCode)
    public TextView getAuthCodeTv;
    @BindView(R.id.topText1)
    public TextView topText1;
    @BindView(R.id.resetCheck)
    public Button resetCheckBtn;

    public UserInfoEntity userInfo;
    public UserService userService = RetrofitHelper.createService(UserService.class);

    @Override
    public int getLayout() {
        return R.layout.activity_user_modify_phone_sms;
    }

    @Override
    public TextView getCountDownButton() {
        return getAuthCodeTv;
    }

    @Override
    public void initView() {
        userInfo = UserUtils.getUser();
        // The user read here is kept in userInfo; submitPhoneChange later sends its mobile as the
        // old number.
        topText2.setText(String.format("%s",userInfo.getMobile()));
        mobileEt.setFilters(RegexFilters.phoneInputFilter);
        authCodeEt.setFilters(RegexFilters.phoneAuthCodeInputFilter);
    }

    @Override
    public void onGetVerifyCodePrepare(String phoneNumber) {
        // The code is sent to whatever number is typed in the new-mobile field, with SMS type 4.
        sendSmsCode(phoneNumber);
    }

    @OnClick({R.id.getAuthCode,
            R.id.resetCheck})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getAuthCode:
                getVerifyCode(ViewUtil.getText(mobileEt));
                break;
            case R.id.resetCheck:
                // The change request is sent only from onValidateSuccess, so nothing is sent while
                // any annotated field fails its rules.
                ValidatorUtils.check(this, new SimpleValidateResult(){
                    @Override
                    public void onValidateSuccess() {
                        submitPhoneChange();
                    }
                });
                break;
        }
    }

    public void sendSmsCode(String phoneNumber) {
        SmsReq smsReq = new SmsReq();
        smsReq.setMobile(phoneNumber);
        smsReq.setType(4);
        sendRequest(userService.getSMS(smsReq), new ResponseOkListener<BaseResp>(){
            @Override
            public void onSuccess(BaseResp baseResp) {
                // The countdown starts only after the SMS request succeeds.
                startTime();
            }
        });
    }

    public void submitPhoneChange(){
        ModifyPhoneReq modifyPhoneReq = new ModifyPhoneReq();
        modifyPhoneReq.setPhone(userInfo.getMobile());
        modifyPhoneReq.setNewPhone(mobileEt.getText().toString());
        modifyPhoneReq.setSmsCode(authCodeEt.getText().toString());

        sendRequest(userService.modifyPhone(modifyPhoneReq), new ResponseOkListener<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                // RESULT_OK is set before finishing so the opening screen receives it.
                MobileChangeActivity.this.setResult(Activity.RESULT_OK);
                MobileChangeActivity.this.finish();
            }
        });
    }
}
