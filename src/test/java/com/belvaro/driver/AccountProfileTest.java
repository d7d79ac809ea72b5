/*
 * Robolectric tests of the logged-in account screens: profile and avatar, the Me tab's menu,
 * settings, the expired-password prompt, the update download and token refresh. Each test first
 * sets the ReplacementServer's state (versions, password age, token expiry), then drives the UI.
 * It then checks started intents, dialog texts, stored tokens and the server's account records.
 * The private helpers consume started intents one at a time, so each check sees only the activity
 * its own click started.
 */
package com.belvaro.driver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.belvaro.driver.activity.MainActivity;
import com.belvaro.driver.dialog.ShowAgreementDialog;
import com.belvaro.driver.user.AuthItemView;
import com.belvaro.driver.user.LoginActivity;
import com.belvaro.driver.user.PasswordChangeActivity;
import com.belvaro.driver.user.SettingActivity;
import com.belvaro.driver.user.UserInfoActivity;
import com.belvaro.driver.user.auth.DriverAuthInfoActivity;
import com.belvaro.driver.user.auth.EditDriverAuthActivity;
import com.belvaro.driver.user.bankcard.BankCardsActivity;
import com.belvaro.driver.user.cars.CarAddActivity;
import com.belvaro.driver.user.cars.CarListActivity;
import com.belvaro.driver.user.contract.ContractListActivity;
import com.belvaro.driver.user.feedback.ui.FeedbackHomeActivity;
import com.belvaro.driver.user.utils.UserUtils;
import com.belvaro.driver.waybill.comment.WaybillCommentListActivity;
import com.belvaro.support.core.modules.updater.service.UpdateService;
import com.belvaro.support.ui.web.NativeWebActivity;
import com.belvaro.support.ui.widget.KeyValueView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** Profile, Me tab, settings, password-expired prompt, update check and token refresh (issue 9 items 7-10, 12; issue 4). */
public class AccountProfileTest extends AppTestBase {

    private JsonObject account(String username) {
        // Throws NoSuchElementException when no account has that username, which fails the test.
        return server.records("accounts").stream().filter(a -> username.equals(a.get("username").getAsString())).findFirst().get();
    }

    /** Clicks a button of the app's CustomDialog (R.id.leftTv / R.id.rightTv). */
    private static void dialogClick(int id) {
        // Acts on the latest dialog, so call this right after the dialog to answer has appeared.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        // Runs the work the click posted to the main looper before the caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Class<?> started(Activity from) {
        // Removes the intent from the queue, unlike peek, so the next call sees the following
        // start.
        return classOf(shadowOf(from).getNextStartedActivity());
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Wrapping the checked exception keeps callers free of throws clauses.
            throw new IllegalStateException(e);
        }
    }

    private static void waitForStart(Activity from, Class<?> type) {
        // Waits with peek, so the intent stays queued for started to consume and compare.
        waitFor(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        assertEquals(type, started(from));
    }

    @Test
    public void userInfoShowsTheAccountChangesTheAvatarAndLogsOut() throws Exception {
        MainActivity main = logInOnMeTab();
        click(main, R.id.showUserInfoLin);
        UserInfoActivity info = (UserInfoActivity) next(main);
        List<String> shown = texts(info.getWindow().getDecorView());
        // Passing the list as the message shows every on-screen text when the check fails.
        assertTrue(shown.toString(), shown.contains("张三") && shown.contains("138*****001") && shown.contains("driver01"));

        // Granted up front so that choosing a picture source opens the picker without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        click(info, R.id.userAvatar);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        // Clears the picker start so waitForStart below sees only the login screen.
        shadowOf(info).clearNextStartedActivities();
        answerPick(info, pick);
        waitForToast("头像已修改");
        // The server stores the avatar as a thumbnail URL under its own base URL.
        assertTrue(account("driver01").get("avatar").getAsString().startsWith(server.baseUrl() + "files/thumbnail_t5_"));

        click(info, R.id.loginOut);
        assertTrue(dialogTexts().contains("是否确认退出登录？"));
        dialogClick(R.id.rightTv);
        waitForStart(info, LoginActivity.class);
        // Logging out sets the stored token to an empty string, not null.
        assertEquals("", UserUtils.getToken());
        assertEquals("the refresh token goes too", "", UserUtils.getRefreshToken());
        // Logging out finishes both the user info screen and the main screen beneath it.
        assertTrue(info.isFinishing() && main.isFinishing());
    }

    @Test
    public void meTabShowsTheDriverTheExpiredBadgeAndOpensTheMenuScreens() {
        MainActivity main = logIn("driver09", "Driver@123");
        click(main, R.id.tabMe);
        waitFor("driver info", () -> texts(main.findViewById(R.id.userPhoneTv)).contains("孙七   138****0009"));
        AuthItemView auth = main.findViewById(R.id.authItemView);
        assertTrue(texts(auth).contains("已认证"));
        assertTrue(main.findViewById(R.id.zhengExpired).isShown());
        click(main, R.id.zhengExpired);
        Intent edit = shadowOf(main).peekNextStartedActivity();
        assertEquals(EditDriverAuthActivity.class, started(main));
        // The extras tell the edit screen which driver to open and that it came from the expiry
        // badge, with the auth status hidden; false is checked against a default of true, so a
        // missing extra fails.
        assertEquals(19L, edit.getLongExtra("driverId", 0));
        assertEquals("licenseOverTime", edit.getStringExtra("from"));
        assertFalse(edit.getBooleanExtra("showAuthStatus", true));

        // ids and screens pair by position: settings and settingImg both open SettingActivity, and
        // showMyWallet opens CarAddActivity.
        int[] ids = {R.id.carManage, R.id.htManage, R.id.bankCardManage, R.id.commentManage, R.id.settings, R.id.settingImg,
                R.id.feedBack, R.id.useHelp, R.id.showMyWallet, R.id.showUserInfoLin};
        Class<?>[] screens = {CarListActivity.class, ContractListActivity.class, BankCardsActivity.class,
                WaybillCommentListActivity.class, SettingActivity.class, SettingActivity.class, FeedbackHomeActivity.class,
                NativeWebActivity.class, CarAddActivity.class, UserInfoActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i], classOf(intent));
            if (ids[i] == R.id.useHelp) assertEquals(server.baseUrl() + "view/help.html", intent.getStringExtra("url"));
        }
    }

    @Test
    public void settingsClearTheCacheOpenThePolicyPagesAndCancelTheAccount() throws Exception {
        MainActivity main = logInOnMeTab();
        // A 4 KB file makes the cache size read below larger than 0K.
        Files.write(new File(main.getCacheDir(), "old.bin").toPath(), new byte[4096]);
        click(main, R.id.settings);
        SettingActivity settings = (SettingActivity) next(main);
        assertTrue(texts(settings.getWindow().getDecorView()).contains("1.0.0"));
        String size = ((KeyValueView) settings.findViewById(R.id.clearCache)).getValue();
        assertNotEquals("0K", size);
        click(settings, R.id.clearCache);
        assertTrue(dialogTexts().contains("确认清理缓存文件吗？清空后将无法恢复。"));
        dialogClick(R.id.rightTv);
        // The toast repeats the size read before clearing.
        assertEquals("成功清理" + size, lastToast());
        assertFalse(new File(main.getCacheDir(), "old.bin").exists());

        int[] ids = {R.id.showUserAgreement, R.id.privateRules, R.id.billList1, R.id.billList2};
        String[][] pages = {{"用户协议", "agreement"}, {"隐私政策", "privacyPolicy"}, {"已收集个人信息清单", "personalInfoList"},
                {"第三方共享个人信息清单", "sdkList"}};
        for (int i = 0; i < ids.length; i++) {
            click(settings, ids[i]);
            Intent web = shadowOf(settings).getNextStartedActivity();
            assertEquals(NativeWebActivity.class, classOf(web));
            assertEquals(pages[i][0], web.getStringExtra("title"));
            assertEquals(server.baseUrl() + "view/" + pages[i][1] + ".html", web.getStringExtra("url"));
            // Fetches each page from the server to check that it really serves a page carrying the
            // expected title.
            try (InputStream in = new URL(web.getStringExtra("url")).openStream()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(pages[i][0]));
            }
        }

        click(settings, R.id.unRegisterAccount);
        assertTrue(dialogTexts().contains("是否确认注销？"));
        dialogClick(R.id.rightTv);
        waitForToast("注销成功");
        // One second of main-looper time passes before the login start is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class, started(settings));
        assertEquals("", UserUtils.getToken());
        // The server keeps the account record and marks it _deleted.
        assertTrue(account("driver01").get("_deleted").getAsBoolean());
    }

    @Test
    public void anExpiredPasswordPromptsForAChange() {
        // The server's password age limit is set to 90 days before login, and logging in driver09
        // must then end with the prompt.
        server.passwordMaxAgeDays(90);
        MainActivity main = logIn("driver09", "Driver@123");
        waitFor("password prompt", () -> dialogTexts().contains("密码更新提示"));
        assertTrue(dialogTexts(), dialogTexts().contains("当前账号密码已长时间未更新，请修改更新密码，以保证账号安全"));
        assertTrue(dialogTexts().contains("暂时跳过"));
        // rightTv accepts the prompt and opens the password change screen.
        dialogClick(R.id.rightTv);
        assertEquals(PasswordChangeActivity.class, started(main));
    }

    @Test
    public void theLoginScreenOffersANewerVersionAndDownloadsIt() throws Exception {
        byte[] apk = "new apk".getBytes(StandardCharsets.UTF_8);
        // Publishes version code 2, name 1.1.0, the notes and the APK bytes the download must
        // return.
        server.publishVersion(2, "1.1.0", "修复已知问题", apk);
        LoginActivity login = start(LoginActivity.class);
        agree();
        Intent check = shadowOf(login).getNextStartedService();
        assertEquals(UpdateService.class.getName(), check.getComponent().getClassName());
        // Robolectric does not run started services, so the test builds the service from the same
        // intent and calls onStartCommand with start id 1.
        Robolectric.buildService(UpdateService.class, check).create().startCommand(0, 1);
        // The agreement dialog is also an AlertDialog, so it is excluded while waiting.
        waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ShowAgreementDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 V1.1.0", shadowOf(dialog).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitForToast("新版本已下载");
        // The downloaded file must equal the published bytes and sit in the folder the check
        // intent names.
        assertArrayEquals(apk, Files.readAllBytes(new File(check.getStringExtra(UpdateService.DOWNLOAD_PATH), UpdateService.APK_NAME).toPath()));
        waitFor("installer", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Action and MIME type are joined so that a failure shows both in one message.
        assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive", install.getAction() + " " + install.getType());
        // The installer gets a content URI from the app's FileProvider rather than a file path.
        assertEquals("content://com.belvaro.driver.fileprovider/download/apk/" + UpdateService.APK_NAME, install.getData().toString());
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedAndAnExpiredSessionGoesBackToLogin() {
        MainActivity main = logInOnMeTab();
        AuthItemView auth = main.findViewById(R.id.authItemView);
        String token = UserUtils.getToken();
        // Only the access token expires at first; the refresh token still works.
        server.expireAccessTokens();
        auth.getAuthItemImag().performClick();
        waitForStart(main, DriverAuthInfoActivity.class);
        // The screen still opens, and a new access token has been stored.
        assertNotEquals(token, UserUtils.getToken());

        server.expireAccessTokens();
        // With both tokens expired, the refresh fails and a re-login alert appears.
        server.expireRefreshTokens();
        auth.getAuthItemImag().performClick();
        waitFor("re-login alert", () -> dialogTexts().contains("登录状态失效，请重新登录"));
        // leftTv on this alert leads back to login and clears the token.
        dialogClick(R.id.leftTv);
        assertEquals(LoginActivity.class, started(main));
        assertEquals("", UserUtils.getToken());
    }
}
