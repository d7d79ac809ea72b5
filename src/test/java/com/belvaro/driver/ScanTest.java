/*
 * Takes waybills by scanning QR pictures from the gallery, and follows a waybill's loading place
 * to the map and the navigation hand-off. A shadow of MediaStore.Images.Media decodes the picked
 * file so the scan screen sees a real code. qrPicture renders the text into a PNG with ZXing, and
 * scan() carries it from the scan icon through the picker result back to the main activity. Each
 * test then follows the screens the app starts in turn, checking both the screens and the waybill
 * and contract records on the fake server.
 */
package com.belvaro.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.belvaro.amap.ui.LocationPointActivity;
import com.belvaro.driver.activity.MainActivity;
import com.belvaro.driver.fragment.WaybillFragment;
import com.belvaro.driver.fragment.WaybillHomeFragment;
import com.belvaro.driver.user.contract.ContractDetailActivity;
import com.belvaro.driver.waybill.scan.ScanWaybillSelectCarActivity;
import com.belvaro.support.ui.widget.InputCarNumberView;
import com.belvaro.support.ui.widget.TitleView;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

/** Taking a waybill by scanning a QR picture on the waybill tab (A7.8); a waybill's place on the map (A9.1). */
@Config(shadows = ScanTest.GalleryPicture.class)
public class ScanTest extends AppTestBase {

    /** Robolectric's MediaStore hands out blank bitmaps; this one reads the picked file. */
    @Implements(MediaStore.Images.Media.class)
    public static class GalleryPicture {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
            // scan() answers the picker with a file Uri, so its path is the PNG on disk.
            return BitmapFactory.decodeFile(uri.getPath());
        }
    }

    @Test
    public void scanningThePlanCodeTakesAWaybillWithAnApprovedCar() throws Exception {
        MainActivity main = logIn("driver01", "Driver@123");
        WaybillHomeFragment home = home(main);
        // The JSON tag network marks a code as the app's own, and content names the plan.
        Activity plans = scan(main, home, "{\"tag\":\"network\",\"content\":\"PLAN-SD-2026\"}");
        ListView planList = plans.findViewById(R.id.list);
        assertEquals(2, planList.getAdapter().getCount());
        assertTrue(row(planList, 1).startsWith("石灰石运输计划B"));
        // Position 1 picks the second plan; the car screen is awaited rather than taken at once.
        planList.performItemClick(null, 1, 0);
        waitRunning("car screen", () -> shadowOf(plans).peekNextStartedActivity() != null);
        ScanWaybillSelectCarActivity cars = (ScanWaybillSelectCarActivity) next(plans);
        ListView carList = cars.findViewById(R.id.list);
        searchPlate(cars, "京C54321");
        waitRunning("searched car", () -> carList.getAdapter().getCount() == 1);
        tapRow(carList, "京C54321", R.id.rootItemView);
        assertNull("a car under review cannot be chosen", cars.selectedVehicle);
        // An empty plate clears the filter, bringing back all three cars.
        searchPlate(cars, "");
        waitRunning("all cars", () -> carList.getAdapter().getCount() == 3);
        tapRow(carList, "京A12345", R.id.rootItemView);
        click(cars, R.id.submit);
        waitFor("accepted", cars::isFinishing);
        assertEquals("接单成功", lastToast());
        // The new waybill is found by plan 202, vehicle 21 and a status value of 2. get() throws
        // when no record matches, so this line is itself a check.
        JsonObject taken = server.records("waybills").stream().map(r -> r.getAsJsonObject("waybill"))
                .filter(w -> w.get("planId").getAsLong() == 202 && w.get("vehicleId").getAsLong() == 21
                        && w.getAsJsonObject("waybillStatus").get("value").getAsInt() == 2).findFirst().get();
        // Results are handed back one screen at a time. The car screen's result goes to the plan
        // list, which then finishes, and the plan list's result goes to the main activity, which
        // switches to the 执行 page.
        answer(plans, cars);
        assertTrue(plans.isFinishing());
        answer(main, plans);
        waitRunning("switch to 执行", () -> home.viewPager.getCurrentItem() == 1);
        View running = ((WaybillFragment) home.fragments.get(1)).getView();
        // The page is searched by the stored waybill number, so the check does not depend on where
        // the row sits.
        waitRunning("new waybill under 执行", () -> texts(running).contains(taken.get("waybillNo").getAsString()));
    }

    @Test
    public void aContractToSignComesFirstAndForeignCodesAreIgnored() throws Exception {
        MainActivity main = logIn("driver01", "Driver@123");
        WaybillHomeFragment home = home(main);
        // A code tagged wechat is ignored: scan() returns null for it and nothing is started.
        scan(main, home, "{\"tag\":\"wechat\",\"content\":\"PLAN-SD-2026\"}");
        Activity contract = scan(main, home, "{\"tag\":\"network\",\"content\":\"PLAN-YH-2026\"}");
        assertTrue(contract instanceof ContractDetailActivity);
        // The contract screen opens alone; the car selection is held back until the contract is
        // signed.
        assertNull(shadowOf(main).peekNextStartedActivity());
        JsonObject pending = server.records("contracts").stream()
                .filter(k -> "远航运输有限公司".equals(k.get("firstCompanyName").getAsString())).findFirst().get();
        // The contract screen receives the pending contract's id as the long extra id; 0 is the
        // default when it is missing.
        assertEquals(pending.get("id").getAsLong(), contract.getIntent().getLongExtra("id", 0));

        // Once signed, the scan goes on to the plan's car selection.
        ContractDetailActivity detail = (ContractDetailActivity) contract;
        waitFor("pdf", () -> "1 页".equals(detail.pdfView.getText().toString()));
        // Eleven seconds of looper time run out the reading countdown, so the submit button is
        // enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        detail.readCheckbox.setChecked(true);
        click(detail, R.id.submit);
        waitFor("signed", detail::isFinishing);
        answer(main, detail);
        waitFor("next screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(next(main) instanceof ScanWaybillSelectCarActivity);
    }

    @Test
    public void aWaybillsLoadingPlaceShowsOnTheMapAndHandsOverToTheMapApp() {
        MainActivity main = logIn("driver01", "Driver@123");
        WaybillHomeFragment home = home(main);
        // Page 1 is the running list, where YD202612090303 is shown.
        home.viewPager.setCurrentItem(1);
        ListView list = ((WaybillFragment) home.fragments.get(1)).getView().findViewById(R.id.list);
        waitRunning("running waybills", () -> list.getAdapter().getCount() > 0);
        tapRow(list, "YD202612090303", R.id.rootView);
        Activity detail = next(main);
        waitRunning("detail", () -> texts(detail.getWindow().getDecorView()).contains("YD202612090303"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        click(detail, R.id.location1);
        LocationPointActivity map = (LocationPointActivity) next(detail);
        assertEquals("矿区路1号", ((TextView) map.findViewById(R.id.addressName)).getText().toString());
        assertEquals("矿区路1号", map.mapView.getMap().getMapScreenMarkers().get(0).getTitle());
        CameraPosition camera = map.mapView.getMap().getCameraPosition();
        // The camera is centred on the loading place's coordinates at zoom 18, within a tolerance
        // of 1e-6 degrees.
        assertEquals(40.076, camera.target.latitude, 1e-6);
        assertEquals(113.3, camera.target.longitude, 1e-6);
        assertEquals(18f, camera.zoom, 0f);

        // With activity checking on, starting an intent that no installed activity resolves
        // throws, which the app answers with the not-installed dialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(map, R.id.naviLay);
        assertTrue(dialogTexts().contains("您尚未安装高德地图app或高德地图app版本过低"));
        ShadowDialog.getLatestDialog().dismiss();

        ComponentName amap = new ComponentName("com.autonavi.minimap", "com.autonavi.map.activity.NewMapActivity");
        PackageInfo app = new PackageInfo();
        app.packageName = amap.getPackageName();
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Installing the package alone is not enough. An activity with a VIEW filter for the
        // androidamap scheme is registered so the navigation intent resolves.
        pm.installPackage(app);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("androidamap");
        pm.addActivityIfNotPresent(amap);
        pm.addIntentFilterForActivity(amap, filter);
        click(map, R.id.naviLay);
        Intent started = shadowOf(map).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", started.getPackage());
        Uri navi = started.getData();
        // The navigation URI carries the place name as poiname and its coordinates as lat and lon.
        assertEquals("androidamap://navi", navi.getScheme() + "://" + navi.getHost());
        assertEquals("矿区路1号", navi.getQueryParameter("poiname"));
        assertEquals(40.076, Double.parseDouble(navi.getQueryParameter("lat")), 1e-6);
        assertEquals(113.3, Double.parseDouble(navi.getQueryParameter("lon")), 1e-6);
    }

    private static WaybillHomeFragment home(MainActivity main) {
        WaybillHomeFragment home = WaybillTest.home(main);
        // Waiting for the switch to 执行 before moving to page 0 keeps that switch from undoing the
        // move.
        waitRunning("switch to 执行", () -> home.viewPager.getCurrentItem() == 1);
        home.viewPager.setCurrentItem(0);
        return home;
    }

    /**
     * Taps the 接单 tab's scan icon, picks a QR picture of the text from the gallery and hands the
     * scan result back; returns the screen the app opens then (null for a code not the app's).
     */
    private Activity scan(MainActivity main, WaybillHomeFragment home, String text) throws Exception {
        ((WaybillFragment) home.fragments.get(0)).getView().findViewById(R.id.scanBill0).performClick();
        Activity scan = next(main);
        // Granted before tapping the album button, so picking from the gallery is not stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ((TitleView) scan.findViewById(R.id.mTitle)).getRightTextView().performClick();
        Intent pick = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result is delivered straight to the scan screen, with the PNG's file Uri as
        // data.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qrPicture(text))));
        waitFor("decoded", scan::isFinishing);
        // After the scan screen finishes, its result is handed to the main activity, which acts on
        // the code.
        answer(main, scan);
        // Codes without the network tag start nothing, so there is no screen to wait for.
        if (!text.contains("network")) {
            return null;
        }
        waitFor("server answer", () -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main);
    }

    /** A real PNG of the QR code, as a gallery would hold it. */
    private static File qrPicture(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                // The matrix is already 240 by 240, so each of its cells maps to one pixel: black
                // when set, white otherwise.
                image.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
            }
        }
        // Each call overwrites the same qr.png in the app's cache directory.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Types a plate (or nothing) and searches once the list has settled. */
    private static void searchPlate(ScanWaybillSelectCarActivity cars, String plate) {
        // Waiting for the refresh layout to be idle keeps a load still in progress from replacing
        // the search's result.
        waitRunning("list settled", () -> cars.refreshLayout.getState() == RefreshState.None);
        ((InputCarNumberView) cars.findViewById(R.id.inputLicensePlateNo)).setText(plate);
        click(cars, R.id.searchBtn);
    }
}
