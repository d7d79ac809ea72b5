/*
 * Completes the forgotten-password flow after the SMS check: the user picks a new password,
 * repeats it and types a picture code fetched from the server. It reuses the change-password
 * layout, hiding the old-password block and showing the picture-code block. It also reads the
 * ResetPwdCheckReq that the SMS screen put in the intent. The picture loads in initView and
 * reloads on each tap. Submit validates the annotated fields, then sends the earlier mobile with
 * the transformed passwords and the typed code.
 */
package com.belvaro.driver.user;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.driver.R;
import com.belvaro.driver.base.FkhBaseFormActivity;
import com.belvaro.driver.entity.RandomCodeEntity;
import com.belvaro.driver.entity.req.ForgetPWDReq;
import com.belvaro.driver.entity.req.ResetPwdCheckReq;
import com.belvaro.driver.service.UserService;
import com.belvaro.driver.utils.AppUtils;
import com.belvaro.driver.utils.ImageUtils;
import com.belvaro.support.engine.entity.BaseResp;
import com.belvaro.support.engine.entity.DataResp;
import butterknife.BindView;
import butterknife.OnClick;
import com.belvaro.support.engine.retrofit.ResponseListener;
import com.belvaro.support.engine.retrofit.ResponseOkListener;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.engine.utils.RegexFilters;
import com.belvaro.support.engine.utils.RegexInputFilter;
import com.belvaro.support.engine.utils.Sm3Utils;
import com.belvaro.support.engine.validate.SimpleValidateResult;
import com.belvaro.support.engine.validate.ValidatorUtils;
import com.belvaro.support.engine.validate.annotation.Index;
import com.belvaro.support.engine.validate.annotation.MaxLength;
import com.belvaro.support.engine.validate.annotation.MinLength;
import com.belvaro.support.engine.validate.annotation.NotNull;
import com.belvaro.support.engine.validate.annotation.Password1;
import com.belvaro.support.engine.validate.annotation.Password2;
import com.belvaro.support.engine.validate.annotation.Pattern;
import com.belvaro.support.ui.utils.ViewUtil;
import com.belvaro.support.ui.widget.TitleView;

public class PasswordSetActivity extends FkhBaseFormActivity
{
    @BindView(R.id.titlebar)                        public TitleView titleView;

    /**
     * inputPwdLay1 is only passed to supportPwdEye; no input is read from it on this screen.
     */
    @BindView(R.id.inputPwdLay1)                    public View oldPasswordLayout;
    /**
     * Same 8 to 20 character, three-of-four-classes pattern as the change-password screen;
     * "abc12345" fails because it holds only lowercase and digits.
     */
    @NotNull(msg = "请输入新密码")
    @Pattern(msg = "密码8~20位，至少包含字母大小写/数字/特殊符号3种组合", regexp = "^(?![a-zA-Z]+$)(?![A-Z0-9]+$)(?![A-Z\\W\u00b7/.\\-_\u2014#@*]+$)(?![a-z0-9]+$)(?![a-z\\W\u00b7/.\\-_\u2014#@*]+$)(?![0-9\\W\u00b7/.\\-_\u2014#@*]+$)[a-zA-Z0-9\\W\u00b7/.\\-_\u2014#@*]{8,20}$")
    @Password1
    @MinLength(msg = "密码8~20位，至少包含字母大小写/数字/特殊符号3种组合" , length = 8)
    @MaxLength(msg = "密码8~20位，至少包含字母大小写/数字/特殊符号3种组合", length = 20)
    @Index(1) public EditText newPasswordInput;


    @BindView(R.id.inputPwdLay2)                    public View newPasswordLayout;
    @NotNull(msg = "请输入确认密码")
    @Password2(msg = "两次输入的密码不一致，请重新输入")
    @Pattern(msg = "密码8~20位，至少包含字母大小写/数字/特殊符号3种组合", regexp = "^(?![a-zA-Z]+$)(?![A-Z0-9]+$)(?![A-Z\\W\u00b7/.\\-_\u2014#@*]+$)(?![a-z0-9]+$)(?![a-z\\W\u00b7/.\\-_\u2014#@*]+$)(?![0-9\\W\u00b7/.\\-_\u2014#@*]+$)[a-zA-Z0-9\\W\u00b7/.\\-_\u2014#@*]{8,20}$")
    @MinLength(msg = "密码8~20位，至少包含字母大小写/数字/特殊符号3种组合" , length = 8)
    @MaxLength(msg = "密码8~20位，至少包含字母大小写/数字/特殊符号3种组合" , length = 20)
    @Index(2) public EditText confirmPasswordInput;


    @BindView(R.id.codeLay)                         public View codeLayout;        // 随机码解决
    @BindView(R.id.randomCode)                      public ImageView randomCodeImage;
    /**
     * Only a non-null check applies; the digits-only, six-character limit comes from the filters
     * set in initView.
     */
    @BindView(R.id.randomCodeEt)
    @NotNull(msg = "请输入图形验证码")
    @Index(3)                                   public EditText randomCodeInput;

    @BindView(R.id.inputPwdLay)                     public View inputPwdLayout;

    @BindView(R.id.submit)                          public Button submitButton;

    @BindView(R.id.inputPwdLay3)                    public View confirmPasswordLayout;

    @BindView(R.id.tipView)                         public View tipView;

    /**
     * Filled from the pwdCheckReq extra in initView; submitForgetPassword reads its mobile, so
     * this screen must be started with that extra.
     */
    public ResetPwdCheckReq resetCheckReq;

    public UserService userService = RetrofitHelper.createService(UserService.class);

    @Override
    public int getLayout() {
        return R.layout.activity_user_set_password;
    }

    @Override
    public void initView() {

        this.titleView.setTitle(  "忘记密码");
        this.supportPwdEye(this.oldPasswordLayout,this.newPasswordLayout,this.confirmPasswordLayout);
        // The new password is read from inputPwdLay2 and the confirmation from inputPwdLay3, the
        // same slots PasswordChangeActivity uses.
        this.newPasswordInput = ViewUtil.findEdit(this.newPasswordLayout, R.id.inputPwd);
        this.confirmPasswordInput = ViewUtil.findEdit(this.confirmPasswordLayout, R.id.inputPwd);

        this.newPasswordInput.setHint("请输入新密码");
        this.confirmPasswordInput.setHint("请再次输入新密码");
        this.randomCodeInput.setHint(  "请输入图形验证码");

        // The button label is overridden because the layout is shared with the change-password
        // screen.
        this.submitButton.setText("保存");
        this.resetCheckReq = (ResetPwdCheckReq) this.getIntent().getSerializableExtra("pwdCheckReq");

        this.inputPwdLayout.setVisibility(View.GONE);   // 原密码框不需要了

        this.newPasswordInput.setFilters(RegexFilters.getLetterNumberSpecialInputFilter(20));
        this.confirmPasswordInput.setFilters(RegexFilters.getLetterNumberSpecialInputFilter(20));

        // 解决用户的忘记密码需要图形验证码
        this.codeLayout.setVisibility(View.VISIBLE); // 因为顺便需要验证码. 所以需要显示

        // A digits-only regex filter plus a LengthFilter of 6, so at most six digits can be typed.
        InputFilter[] filters = {new RegexInputFilter("^\\d+$", true) ,new InputFilter.LengthFilter(6)};
        this.randomCodeInput.setFilters(filters); // 1. 输入验证
        this.loadRandomCode();

    }


    @OnClick(R.id.submit)
    public void onViewClicked() {
        this.validateAndSubmit();
    }

    @OnClick(R.id.randomCode)
    public void randomCode() {
        this.loadRandomCode();
    }


    /**
     * The server returns the picture as a base64 string in data.getRandomCode, and
     * ImageUtils.base64ToBitmap turns it into the bitmap shown. On failure a toast appears only
     * for a non-empty message, and the previous picture stays.
     */
    public final void loadRandomCode(){
        sendRequest( this.userService.randomCode(),
                new ResponseListener<DataResp<RandomCodeEntity>>() {

                    @Override
                    public void onSuccess(DataResp<RandomCodeEntity> entityDataResp) {
                        randomCodeImage.setImageBitmap(ImageUtils.base64ToBitmap(entityDataResp.data.getRandomCode()));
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
     * Nothing is sent unless every annotated field passes, the picture code included.
     */
    public void validateAndSubmit() {
        ValidatorUtils.check(this, new SimpleValidateResult() {
            @Override
            public void onValidateSuccess() {
                PasswordSetActivity.this.submitForgetPassword();
            }
        });
    }

    /**
     * Only the mobile is taken from resetCheckReq; the SMS code checked earlier is not part of
     * this request. Both passwords go through Sm3Utils.encrypt as on the change-password screen.
     */
    public void submitForgetPassword() {
        String pwd = this.newPasswordInput.getText().toString();
        String confirmPwd = this.confirmPasswordInput.getText().toString();

        ForgetPWDReq forgetPWDReq = new ForgetPWDReq();
        forgetPWDReq.setCode(ViewUtil.getText(this.randomCodeInput));
        forgetPWDReq.setMobile      (this.resetCheckReq.getMobile());
        forgetPWDReq.setNewPassword(Sm3Utils.encrypt(pwd));
        forgetPWDReq.setConfirmPassword(Sm3Utils.encrypt(confirmPwd));
        sendRequest(userService.forgetPWD(forgetPWDReq), new ResponseOkListener<BaseResp>() {
            @Override
            public void onSuccess(BaseResp entityResp) {
                // On success the user is sent to login and this screen is finished; the SMS screen
                // beneath it is not finished here.
                ToastUtils.showSuccess(  "密码设置成功，请登录");
                AppUtils.lunchLogin(PasswordSetActivity.this);
                finish();
            }
        });

    }


}
