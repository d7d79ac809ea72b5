/*
 * Robolectric tests of the screens that change credentials. Each test ends by logging in with the
 * new value or by reading the changed account from the ReplacementServer. It reuses toastOf, type
 * and sms from AccountLoginTest, so each empty or invalid field is checked by clicking submit and
 * comparing the toast.
 */
package com.belvaro.driver;

import static com.belvaro.driver.AccountLoginTest.sms;
import static com.belvaro.driver.AccountLoginTest.toastOf;
import static com.belvaro.driver.AccountLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belvaro.driver.activity.MainActivity;
import com.belvaro.driver.user.LoginActivity;
import com.belvaro.driver.user.PasswordChangeActivity;
import com.belvaro.driver.user.PasswordSetActivity;
import com.belvaro.driver.user.RegisterActivity;
import com.belvaro.driver.user.UserInfoActivity;

import org.junit.Test;

/** Register, reset a forgotten password, change the password and the mobile number. */
public class AccountPasswordTest extends AppTestBase {

    private String account(String field, String value) {
        // Maps a field value to that account's mobile, e.g. username driver01 to its mobile;
        // returns null when no account matches.
        return server.records("accounts").stream().filter(a -> value.equals(a.get(field).getAsString()))
                .map(a -> a.get("mobile").getAsString()).findFirst().orElse(null);
    }

    private UserInfoActivity userInfo() {
        MainActivity main = logInOnMeTab();
        click(main, R.id.showUserInfoLin);
        return (UserInfoActivity) next(main);
    }

    private MainActivity logInAgain(Activity from, String password) {
        // The previous screen must have started LoginActivity; this logs in as driver01.
        LoginActivity login = (LoginActivity) next(from);
        return logIn(login, "driver01", password);
    }

    @Test
    public void registerChecksTheFormInOrderThenTheAccountCanLogIn() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.register);
        RegisterActivity reg = (RegisterActivity) next(login);
        waitFor("captcha", () -> reg.randomCodeImage.getDrawable() != null);
        String pwdRule = "密码8~20位，至少包含字母大小写/数字/特殊符号3种组合";
        assertEquals("请输入账号", toastOf(reg, R.id.regist));
        // Fields keep their text between rows, so each row fixes the previous error and reaches
        // the next check: abc12 has 5 characters, against the 6-13 account rule; abcdefgh has only
        // lowercase letters, against the three-kind password rule; 12900000001 has 11 digits but
        // is still rejected.
        Object[][] steps = {{R.id.account_name, "abc12", "账号6-13位，支持字母大小写/数字/特殊符号"},
                {R.id.account_name, "newdrv01", "请输入密码"}, {R.id.inputPwd, "abcdefgh", pwdRule},
                {R.id.inputPwd, "Newdrv@123", "请输入手机号码"}, {R.id.mobile, "1390000", "请输入11位手机号码"},
                {R.id.mobile, "12900000001", "请输入正确手机号码"}, {R.id.mobile, "13900000001", "请输入短信验证码"},
                {R.id.authCode, "123", "请输入6位数字短信验证码"}, {R.id.authCode, "123456", "请输入图形验证码"}};
        for (Object[] step : steps) {
            type(reg, (Integer) step[0], (String) step[1]);
            assertEquals(step[2], toastOf(reg, R.id.regist));
        }
        type(reg, R.id.randomCodeEt, server.lastCaptcha());
        click(reg, R.id.regist);
        // Every field passes, but the agreement is unticked, so a dialog appears instead of a
        // request.
        assertTrue(dialogTexts().contains("请先同意《用户协议》和《隐私政策》！"));

        // The 123456 typed for the format check is replaced by the code the server actually sent
        // for SMS type 1.
        type(reg, R.id.authCode, sms(server, reg, R.id.getAuthCode, "13900000001", 1));
        click(reg, R.id.agreeCheckTv);
        assertTrue("the label beside the box ticks it", reg.agreeCheck.isChecked());
        click(reg, R.id.regist);
        waitForToast("注册成功，请登录！");
        // Success finishes the register screen and stores the new account with the entered mobile.
        assertTrue(reg.isFinishing());
        assertEquals("13900000001", account("username", "newdrv01"));
        assertTrue(logIn("newdrv01", "Newdrv@123") != null);
    }

    @Test
    public void forgottenPasswordIsResetBySmsThenTheNewOneLogsIn() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.find_pass);
        Activity bySms = next(login);
        assertEquals("请输入手机号", toastOf(bySms, R.id.resetCheck));
        type(bySms, R.id.mobile, "13800000001");
        type(bySms, R.id.authCode, sms(server, bySms, R.id.getAuthCode, "13800000001", 3));
        click(bySms, R.id.resetCheck);
        // The password screen opens only after the server accepts the code, so the test waits for
        // that start.
        waitFor("password screen", () -> shadowOf(bySms).peekNextStartedActivity() != null);
        PasswordSetActivity set = (PasswordSetActivity) next(bySms);
        waitFor("captcha", () -> set.randomCodeImage.getDrawable() != null);
        set.newPasswordInput.setText("Reset@1234");
        // The confirmation differs by one character so the mismatch check fires before any captcha
        // is entered.
        set.confirmPasswordInput.setText("Reset@1235");
        assertEquals("两次输入的密码不一致，请重新输入", toastOf(set, R.id.submit));
        set.confirmPasswordInput.setText("Reset@1234");
        set.randomCodeInput.setText(server.lastCaptcha());
        click(set, R.id.submit);
        waitForToast("密码设置成功，请登录");
        // Logs in from the screen that follows the password screen, using the new password.
        assertTrue(logInAgain(set, "Reset@1234") != null);
    }

    @Test
    public void passwordChangeFromUserInfoThenTheNewOneLogsIn() {
        UserInfoActivity info = userInfo();
        click(info, R.id.modifypwd);
        PasswordChangeActivity change = (PasswordChangeActivity) next(info);
        // The old password is checked first; nothing else is filled yet.
        assertEquals("请输入原密码", toastOf(change, R.id.submit));
        change.oldPasswordInput.setText("Driver@123");
        change.newPasswordInput.setText("W@20241231"); // upper case, symbol, digits
        change.confirmPasswordInput.setText("W@20241232");
        assertEquals("两次输入的密码不一致，请重新输入", toastOf(change, R.id.submit));
        change.confirmPasswordInput.setText("W@20241231");
        click(change, R.id.submit);
        waitForToast("密码修改成功，请重新登录账号");
        assertTrue(logInAgain(change, "W@20241231") != null);
    }

    @Test
    public void mobileChangeBySmsShowsTheNewNumberOnUserInfo() {
        UserInfoActivity info = userInfo();
        click(info, R.id.phone);
        // Keeps the request intent so its result can be handed back to the user info screen
        // further down.
        Intent request = shadowOf(info).peekNextStartedActivityForResult().intent;
        Activity change = next(info);
        // The change screen shows the current mobile number.
        assertTrue(texts(change.getWindow().getDecorView()).contains("13800000001"));
        assertEquals("请输入新手机号码", toastOf(change, R.id.resetCheck));
        type(change, R.id.mobile, "13900000088");
        type(change, R.id.authCode, sms(server, change, R.id.getAuthCode, "13900000088", 4));
        click(change, R.id.resetCheck);
        waitFor("phone changed", change::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertEquals("13900000088", account("username", "driver01"));
        // Robolectric does not deliver results on its own, so the test hands RESULT_OK to user
        // info, which must then show the new number masked as 139*****088.
        shadowOf(info).receiveResult(request, Activity.RESULT_OK, null);
        waitFor("new number", () -> texts(info.phoneView).contains("139*****088"));
    }
}
