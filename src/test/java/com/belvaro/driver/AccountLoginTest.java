/*
 * Robolectric tests that drive the login screens against a ReplacementServer. They check both the
 * UI (toasts, dialog texts, started activities) and the records the server stores. Most steps
 * click and then wait on a condition, because the server's answers arrive later. The static
 * helpers toastOf, type and sms are also used by AccountPasswordTest.
 */
package com.belvaro.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvaro.driver.activity.MainActivity;
import com.belvaro.driver.user.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ReplacementServer;

/** Logging in: SMS code with auto-register, account/password/captcha, the secure keyboard, account-state dialogs. */
public class AccountLoginTest extends AppTestBase {

    /** Clicks a view and returns the toast it shows. */
    static String toastOf(Activity activity, int id) {
        click(activity, id);
        return lastToast();
    }

    /**
     * Sets the text directly, without key events or focus changes.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Asks for an SMS code by clicking the screen's button and returns the code the server sent. */
    static String sms(ReplacementServer server, Activity activity, int button, String mobile, int type) {
        click(activity, button);
        // Waits until the server has recorded a code for this mobile and type; the type must match
        // what the screen sends, and the tests pass 2 on SMS login, 1 on register, 3 on reset and
        // 4 on mobile change.
        waitFor("sms", () -> server.lastSmsCode(mobile, type) != null);
        return server.lastSmsCode(mobile, type);
    }

    @Test
    public void smsLoginOfAnUnknownMobileAutoRegistersAndIsNotCertified() {
        LoginActivity login = start(LoginActivity.class);
        // Switches the screen to SMS login; the empty-mobile check runs before any request is
        // sent.
        click(login, R.id.changeLoginType);
        assertEquals("请输入手机号码", toastOf(login, R.id.getCodeTv));
        type(login, R.id.inputPhoneEd, "13900000009");
        String code = sms(server, login, R.id.getCodeTv, "13900000009", 2);
        assertEquals("请输入短信验证码", toastOf(login, R.id.loginBtn));
        type(login, R.id.inputCodeEd, code);
        login.checkbox.setChecked(true);
        click(login, R.id.loginBtn);
        waitFor("register dialog", () -> dialogTexts().contains("请确认账号，确认后将不支持修改！"));
        // The auto-register dialog proposes the mobile with an a prefix as the account name.
        assertEquals("a13900000009", login.inputDialog.getInputContent());
        ShadowDialog.getLatestDialog().findViewById(R.id.rightTv).performClick();
        waitFor("main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = (MainActivity) next(login);
        assertTrue(server.records("accounts").stream().anyMatch(a -> "a13900000009".equals(a.get("username").getAsString())));

        // A new driver is not certified: taking a waybill by QR code shows the 未认证 dialog.
        scanPlan(main);
        waitFor("not certified dialog", () -> dialogTexts().contains("请尽快认证"));
        assertTrue(dialogTexts().contains("去认证"));
    }

    /** Taps the scan icon and hands back a plan's QR code as the scanner would. */
    static void scanPlan(Activity main) {
        click(main, R.id.scanBill0);
        Intent scan = shadowOf(main).getNextStartedActivity();
        // The scan result is a JSON payload whose tag selects network handling; no scanner
        // activity runs.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "{\"tag\":\"network\",\"content\":\"PLAN-SD-2026\"}"));
    }

    @Test
    public void backToLoginFromTheInReviewDialogLeavesLaterStateDialogsShowing() {
        JsonObject inReview = new JsonObject();
        inReview.addProperty("value", 1);
        // Sets qualificationStatus to value 1 on driver record 14 before logging in, so the scan
        // that follows must show the in-review dialog.
        server.records("drivers").stream().filter(d -> d.get("id").getAsLong() == 14).findFirst().get().add("qualificationStatus", inReview);
        MainActivity main = logIn("driver04", "Driver@123");
        scanPlan(main);
        waitFor("in review dialog", () -> dialogTexts().contains("司机账号认证中，时间较长，请耐心等待，认证通过后才可使用APP。"));
        ShadowDialog.getLatestDialog().findViewById(R.id.leftBtn).performClick();
        // A second account logs in from that same login screen, and its scan must still show its
        // own state dialog.
        MainActivity failed = logIn((LoginActivity) next(main), "driver03", "Driver@123");
        scanPlan(failed);
        waitFor("qualification failed dialog", () -> dialogTexts().contains("身份证照片不清晰，请重新上传"));
    }

    @Test
    public void accountLoginShowsTheServersErrorAndFetchesANewCaptcha() {
        LoginActivity login = start(LoginActivity.class);
        waitFor("captcha", () -> login.randomCode.getDrawable() != null);
        assertEquals("请输入账号", toastOf(login, R.id.loginBtn));

        // The secure keyboard shows on touching the field and its keys fill it.
        login.inputPhoneEd.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ViewGroup content = login.findViewById(android.R.id.content);
        assertEquals(2, content.getChildCount());
        // The keys spell driver01 only if 123 adds no text, and the assertion below checks exactly
        // that.
        for (String key : new String[]{"d", "r", "i", "v", "e", "r", "123", "0", "1"}) {
            keyOf(content.getChildAt(1), key).performClick();
        }
        assertEquals("driver01", login.inputPhoneEd.getText().toString());

        login.inputPwd.setText("Driver@123");
        // First round: an x in front of the real captcha makes it wrong.
        login.randomCodeEt.setText("x" + server.lastCaptcha());
        login.checkbox.setChecked(true);
        // Each round expects its own error toast and a new captcha image, compared by reference;
        // the end of each round sets up the next one, with a wrong password and the right captcha.
        for (String message : new String[]{"图形验证码错误或已失效", "账号或密码错误"}) {
            Drawable old = login.randomCode.getDrawable();
            click(login, R.id.loginBtn);
            waitForToast(message);
            waitFor("new captcha", () -> login.randomCode.getDrawable() != old);
            login.inputPwd.setText("Driver@124");
            login.randomCodeEt.setText(server.lastCaptcha());
        }
        assertTrue(logIn(login, "driver01", "Driver@123") != null);
    }

    private static View keyOf(View view, String text) {
        // Depth-first search that returns the first TextView whose whole text equals text, or
        // null, which makes the caller's performClick fail.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = keyOf(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void stoppedAccountShowsTheStopDialogWithTheReason() {
        LoginActivity login = start(LoginActivity.class);
        waitFor("captcha", () -> login.randomCode.getDrawable() != null);
        login.inputPhoneEd.setText("driver02");
        login.inputPwd.setText("Driver@123");
        login.randomCodeEt.setText(server.lastCaptcha());
        login.checkbox.setChecked(true);
        click(login, R.id.loginBtn);
        waitFor("stop dialog", () -> dialogTexts().contains("停用原因：证件信息存在异常，请联系客服"));
        // A stopped account must not reach any screen: nothing may be started after the dialog.
        assertTrue(dialogTexts().contains("已被停用") && shadowOf(login).peekNextStartedActivity() == null);
    }

    @Test
    public void backingOutWhileLoggingInOpensNoMainScreen() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        fillLogin(login, "driver01", "Driver@123");
        login.findViewById(R.id.loginBtn).performClick();
        // The activity is destroyed while the login request is still pending.
        controller.pause().stop().destroy(); // the user backs out before the answer comes
        waitForRequests();
        assertNull(shadowOf(login).peekNextStartedActivity());
        // lastToast is null only if the cancelled request showed no message at all.
        assertNull("no error shown for the canceled login", lastToast());
    }
}
