/*
 * Covers the app's web pages and their JavaScript bridge, the customer service hotline behind a
 * call permission, and the large photo viewer. page() opens one page and checks its title, the URL
 * loaded into the WebView and the HTML the fake server serves there. answerPermission answers the
 * permission screen the app starts before calling, and dialed() drains the started intents for one
 * with a tel scheme. Tests change the fake server's dictionary and vehicle records before logging
 * in, so the screens read the changed values.
 */
package com.belvaro.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.WebSettings;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaro.driver.activity.MainActivity;
import com.belvaro.driver.user.LoginActivity;
import com.belvaro.driver.user.cars.CarInfoActivity;
import com.belvaro.driver.utils.AppUtils;
import com.belvaro.support.engine.permission.ui.PermissionActivity;
import com.belvaro.support.ui.activity.PhotoViewActivity;
import com.belvaro.support.ui.dialog.CustomDialog;
import com.belvaro.support.ui.web.NativeWebActivity;
import com.belvaro.support.ui.web.NativeBridgeJsInterface;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Web pages and their JS bridge (A8.1), customer service (A8.2), the big image viewer and permissions (A9.3, A9.5). */
public class ServiceTest extends AppTestBase {
    /**
     * Shadows of this application hold the permissions, broadcasts and started intents the tests
     * inspect.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void webPagesOpenFromLoginRegisterSettingsAndHelpAndTheirBridgeAnswers() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        page(login, R.id.showUserAgreement, "用户协议", "agreement");
        page(login, R.id.privateRules, "隐私政策", "privacyPolicy");
        click(login, R.id.register);
        // The registration help link lives on the screen the register button opens.
        page(next(login), R.id.registerHelp, "注册帮助", "registHelp");
        MainActivity main = logIn(login, "driver01", "Driver@123");
        click(main, R.id.tabMe);
        click(main, R.id.settings);
        page(next(main), R.id.billList1, "已收集个人信息清单", "personalInfoList");
        NativeWebActivity help = page(main, R.id.useHelp, "使用帮助", "help");
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, help.webView.getSettings().getMixedContentMode());

        NativeBridgeJsInterface bridge = (NativeBridgeJsInterface) shadowOf(help.webView).getJavascriptInterface("nativeBridge");
        bridge.mapAppInstall("{\"mapName\":\"autonavi\"}");
        // The bridge replies by loading a javascript: URL that calls openJsCallBack with code,
        // message and data; data is false while the map app is not installed.
        assertEquals("javascript:openJsCallBack({\"code\":0,\"message\":\"success\",\"data\":false})", lastLoaded(help));
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(amap);
        bridge.mapAppInstall("{\"mapName\":\"autonavi\"}");
        assertTrue(lastLoaded(help).endsWith("\"data\":true})"));
        int broadcasts = shadowOf(app).getBroadcastIntents().size();
        bridge.message("{\"action\":\"bill:upload:success\"}");
        // The broadcast is counted only after the main looper runs, so the message is handled on
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(broadcasts + 1, shadowOf(app).getBroadcastIntents().size());
        bridge.close("success");
        assertTrue(help.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(help).getResultCode());
    }

    @Test
    public void customerServiceDialsTheHotlineOnceCallsAreAllowed() {
        MainActivity main = logInOnMeTab();
        click(main, R.id.contractKefu);
        // Tapping the service entry first starts the permission screen; the hotline dialog appears
        // only after calls are allowed.
        answerPermission(main, true);
        waitFor("hotline dialog", () -> dialogTexts().contains("客服热线"));
        // The dialog's texts appear joined with | in screen order, so this pins the title, number,
        // working hours and both buttons.
        assertEquals("客服热线|4008001234|工作时间：09:00-20:00|取消|拨号", dialogTexts());
        TextView dialButton = ((CustomDialog) ShadowDialog.getLatestDialog()).getRightTV();
        assertEquals("拨号", dialButton.getText().toString());
        dialButton.performClick();
        Intent dial = dialed();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The call goes out as ACTION_CALL, which needs the CALL_PHONE permission granted above,
        // rather than as a dial screen.
        assertEquals("tel:4008001234", dial.getDataString());
    }

    @Test
    public void refusingCallsDialsNothingAndAnEmptyHotlineIsReported() {
        AppUtils.kfMobile = null;
        // Together with resetting the static kfMobile, blanking the KFDH dictionary value leaves
        // the app with an empty hotline for the second tap.
        records("dictionaries", "dictKey", "KFDH").addProperty("dictVal", "");
        MainActivity main = logInOnMeTab();
        click(main, R.id.contractKefu);
        answerPermission(main, false);
        // Denying shows a dialog pointing to permission settings instead of the hotline.
        assertTrue(dialogTexts().contains("该功能缺少拨号权限，请在权限管理中打开"));
        ShadowDialog.getLatestDialog().dismiss();
        assertNull(dialed());
        click(main, R.id.contractKefu);
        answerPermission(main, true);
        waitForToast("客服电话为空");
        assertNull(dialed());
    }

    @Test
    public void aVehiclePhotoOpensInTheBigImageViewer() {
        String photo = server.baseUrl() + "files/t1_license.png";
        // The vehicle's stored picture is the thumbnail name; the viewer must get the full name
        // without the thumbnail_ prefix.
        records("vehicles", "plateNo", "京A12345").addProperty("licensePicture", photo.replace("t1_", "thumbnail_t1_"));
        MainActivity main = logInOnMeTab();
        click(main, R.id.carManage);
        Activity cars = next(main);
        ListView list = cars.findViewById(R.id.list);
        waitRunning("vehicles", () -> list.getAdapter().getCount() > 0);
        tapRow(list, "京A12345", R.id.rootView);
        CarInfoActivity info = (CarInfoActivity) next(cars);
        waitFor("vehicle details", () -> info.vehicleEntity != null);
        info.image0View.performClick();
        PhotoViewActivity viewer = (PhotoViewActivity) next(info);
        assertEquals(photo, viewer.getIntent().getStringExtra("url"));
        viewer.photoView.performClick();
        assertTrue(viewer.isFinishing());
    }

    private NativeWebActivity page(Activity from, int id, String title, String name) throws Exception {
        click(from, id);
        NativeWebActivity web = (NativeWebActivity) next(from);
        assertTrue(texts(web.getWindow().getDecorView()).contains(title));
        String url = lastLoaded(web);
        assertEquals(server.baseUrl() + "view/" + name + ".html", url);
        // Reads the page over HTTP from the fake server to check that the HTML behind the URL has
        // the same title.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>" + title + "</title>"));
        }
        return web;
    }

    private static String lastLoaded(NativeWebActivity web) {
        // The main looper is run first so that loads still queued on it have reached the WebView.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(web.webView).getLastLoadedUrl();
    }

    /** Answers the app's call-permission screen as the user would in the system dialog. */
    private void answerPermission(Activity from, boolean allow) {
        Activity ask = next(from);
        assertTrue(ask instanceof PermissionActivity);
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), Arrays.asList(request.requestedPermissions));
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            // Granting in the application shadow as well makes later permission checks agree with
            // the answer given here.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        // The result is delivered directly, as the system dialog would deliver it; the permission
        // screen must finish after it.
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ask.isFinishing());
    }

    /** The call or dial the app started, if any. */
    private Intent dialed() {
        // Started intents are consumed while searching, so a call returns each intent once and a
        // second call sees only later ones.
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if ("tel".equals(i.getScheme())) {
                return i;
            }
        }
        return null;
    }

    private JsonObject records(String table, String key, String value) {
        // get() throws when no record matches, failing the test at setup.
        return server.records(table).stream().filter(o -> value.equals(o.get(key).getAsString())).findFirst().get();
    }
}
