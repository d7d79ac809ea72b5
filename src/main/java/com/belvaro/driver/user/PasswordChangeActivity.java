/*
 * Lets a signed-in user change the password by entering the current one, a new one and the new one
 * again. The three EditTexts sit inside included layouts and are looked up in initView. Their
 * validation annotations are on those fields, so the fields must be filled before submit. A submit
 * tap runs ValidatorUtils.check over the form. Only when it passes does resetPassword build the
 * request, send it through the base class's sendRequest and, on success, return the user to login.
 */
package com.belvaro.driver.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.driver.R;
import com.belvaro.driver.base.FkhBaseFormActivity;
import com.belvaro.driver.entity.req.ResetPwdReqNew;
import com.belvaro.driver.service.UserService;
import com.belvaro.driver.utils.AppUtils;
import com.belvaro.support.engine.entity.BaseResp;
import butterknife.BindView;
import butterknife.OnClick;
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
import com.belvaro.support.engine.validate.annotation.Password2;
import com.belvaro.support.engine.validate.annotation.Pattern;
import com.belvaro.support.ui.utils.ViewUtil;
import com.belvaro.support.ui.widget.TitleView;

public class PasswordChangeActivity extends FkhBaseFormActivity {

    @BindView(R.id.titlebar)  public TitleView titleView;

    @BindView(R.id.inputPwdLay1)  public View oldPasswordLayout;
    @BindView(R.id.inputPwdLay2)  public View newPasswordLayout;
    @BindView(R.id.inputPwdLay3)  public View confirmPasswordLayout;

    /**
     * Every password field here uses the same rule: 8 to 20 letters, digits or non-word symbols.
     * The lookaheads reject a string made only of letters, only uppercase and digits, only
     * uppercase and symbols, only lowercase and digits, only lowercase and symbols, or only digits
     * and symbols, so at least three of the four classes are needed. For example "Abcdefg1"
     * passes, while "abcdefg1" fails the lowercase-and-digits lookahead.
     */
    @NotNull(  msg = "请输入原密码")
    @Pattern(  msg = "密码8~20位，至少包含字母大小写/数字/特殊符号3种组合", regexp = "^(?![a-zA-Z]+$)(?![A-Z0-9]+$)(?![A-Z\\W\u00b7/.\\-_\u2014#@*]+$)(?![a-z0-9]+$)(?![a-z\\W\u00b7/.\\-_\u2014#@*]+$)(?![0-9\\W\u00b7/.\\-_\u2014#@*]+$)[a-zA-Z0-9\\W\u00b7/.\\-_\u2014#@*]{8,20}$")
    @MinLength(msg = "密码8~20位，至少包含字母大小写/数字/特殊符号3种组合", length = 8)
    @MaxLength(msg = "密码8~20位，至少包含字母大小写/数字/特殊符号3种组合", length = 20)
    @Index(1) public EditText   oldPasswordInput;

    @NotNull(  msg = "请输入新密码")
    @Password1
    @Pattern(  msg = "密码8~20位，至少包含字母大小写/数字/特殊符号3种组合", regexp = "^(?![a-zA-Z]+$)(?![A-Z0-9]+$)(?![A-Z\\W\u00b7/.\\-_\u2014#@*]+$)(?![a-z0-9]+$)(?![a-z\\W\u00b7/.\\-_\u2014#@*]+$)(?![0-9\\W\u00b7/.\\-_\u2014#@*]+$)[a-zA-Z0-9\\W\u00b7/.\\-_\u2014#@*]{8,20}$")
    @MinLength(msg = "密码8~20位，至少包含字母大小写/数字/特殊符号3种组合", length = 8)
    @MaxLength(msg = "密码8~20位，至少包含字母大小写/数字/特殊符号3种组合", length =20)
    @Index(2) public EditText newPasswordInput;

    @NotNull(  msg = "请确认新密码")
    @Password2(msg = "两次输入的密码不一致，请重新输入")
    @Pattern(  msg = "密码8~20位，至少包含字母大小写/数字/特殊符号3种组合", regexp = "^(?![a-zA-Z]+$)(?![A-Z0-9]+$)(?![A-Z\\W\u00b7/.\\-_\u2014#@*]+$)(?![a-z0-9]+$)(?![a-z\\W\u00b7/.\\-_\u2014#@*]+$)(?![0-9\\W\u00b7/.\\-_\u2014#@*]+$)[a-zA-Z0-9\\W\u00b7/.\\-_\u2014#@*]{8,20}$")
    @MinLength(msg = "密码8~20位，至少包含字母大小写/数字/特殊符号3种组合", length = 8)
    @MaxLength(msg = "密码8~20位，至少包含字母大小写/数字/特殊符号3种组合", length =20)
    @Index(3) public EditText confirmPasswordInput;
    @BindView(R.id.submit) public Button submitButton;
    /**
     * Service proxy made when the activity is constructed; resetPassword is its only user on this
     * screen.
     */
    public UserService userService = RetrofitHelper.createService(UserService.class);

    @Override
    public int getLayout() {
        return R.layout.activity_user_set_password;
    }

    @Override
    public void initView() {
        this.titleView.setTitle("修改密码");
        supportPwdEye(this.oldPasswordLayout, this.newPasswordLayout, this.confirmPasswordLayout);
        // Each included layout reuses the id R.id.inputPwd, so the lookup is scoped to its own
        // layout. The result replaces the annotated field that the validator later checks.
        this.oldPasswordInput = ViewUtil.findEdit(this.oldPasswordLayout, R.id.inputPwd);
        this.newPasswordInput = ViewUtil.findEdit(this.newPasswordLayout, R.id.inputPwd);
        this.confirmPasswordInput = ViewUtil.findEdit(this.confirmPasswordLayout, R.id.inputPwd);
        this.oldPasswordInput.setHint("请输入原密码");
        this.newPasswordInput.setHint("请输入新密码");
        this.confirmPasswordInput.setHint("请确认新密码");

        // The cap of 20 passed to the filter matches the @MaxLength of 20 on each field.
        this.oldPasswordInput.setFilters(RegexFilters.getLetterNumberSpecialInputFilter(20));
        this.newPasswordInput.setFilters(RegexFilters.getLetterNumberSpecialInputFilter(20));
        this.confirmPasswordInput.setFilters(RegexFilters.getLetterNumberSpecialInputFilter(20));
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        this.validateForm();
    }


    /**
     * The request is only sent from onValidateSuccess, so a form that fails any check never
     * reaches resetPassword.
     */
    public void validateForm() {
        ValidatorUtils.check(this, new SimpleValidateResult(){
            @Override
            public void onValidateSuccess() {
                PasswordChangeActivity.this.resetPassword();
            }
        });
    }

    /**
     * Reads all three fields and passes each through Sm3Utils.encrypt, so the request carries the
     * transformed values rather than the typed text. The confirmation is sent too, although the
     * validator has already matched it against the new password.
     */
    public void resetPassword() {
        String oldPassword  = this.oldPasswordInput.getText().toString();
        String newPassword  = this.newPasswordInput.getText().toString();
        String confirmPassword  = this.confirmPasswordInput.getText().toString();


        ResetPwdReqNew req = new ResetPwdReqNew();
        req.setPassword                (Sm3Utils.encrypt(oldPassword));
        req.setNewPassword             (Sm3Utils.encrypt(newPassword));
        req.setConfirmPassword         (Sm3Utils.encrypt(confirmPassword));
        // Only the success path is handled here. A toast asks the user to log in again,
        // AppUtils.lunchLogin opens login, and finish closes this screen so back does not return
        // to it.
        sendRequest(userService.resetPWD(req), new ResponseOkListener<BaseResp>() {
            @Override
            public void onSuccess(BaseResp entityResp) {
                ToastUtils.showSuccess(  "密码修改成功，请重新登录账号");
                AppUtils.lunchLogin(PasswordChangeActivity.this);
                finish();
            }
        });
    }


}
