/*
 * Drives the driver's vehicle screens against the test server. It covers the paged list, adding
 * through the plate keyboard and form, filling the form from a known plate, viewing, editing after
 * rejection, removing, fixing an expired licence from a row badge, and binding trailers. Static
 * helpers open the list and add screens and find rows and keyboard keys by their visible text. The
 * form helpers are imported from QualificationTest. Results are checked on screen and in the
 * server's stored records, and each closed screen's result is handed back with answer so the list
 * reloads.
 */
package com.belvaro.driver;

import static com.belvaro.driver.QualificationTest.choose;
import static com.belvaro.driver.QualificationTest.confirm;
import static com.belvaro.driver.QualificationTest.date;
import static com.belvaro.driver.QualificationTest.photo;
import static com.belvaro.driver.QualificationTest.screen;
import static com.belvaro.driver.QualificationTest.settle;
import static com.belvaro.driver.QualificationTest.shown;
import static com.belvaro.driver.QualificationTest.type;
import static com.belvaro.driver.QualificationTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvaro.driver.activity.MainActivity;
import com.belvaro.driver.entity.req.VehicleReq;
import com.belvaro.driver.service.VehicleService;
import com.belvaro.driver.user.cars.CarAddActivity;
import com.belvaro.driver.user.cars.CarEditActivity;
import com.belvaro.driver.user.cars.CarInfoActivity;
import com.belvaro.driver.user.cars.CarListActivity;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.ui.widget.ItemSelectDialog;
import com.dortatec.keyboard.view.KeyboardView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Issue 10, vehicles: list, add (plate keyboard, issue 6), view, edit, remove, expired licence, trailers. */
@Config(qualifiers = "h1200dp")
public class VehicleTest extends AppTestBase {

    /**
     * Reaches the list through the Me tab and the vehicle management entry. It then waits until
     * the list holds exactly rows vehicles, so the caller must know how many its driver has.
     */
    static CarListActivity openList(MainActivity main, int rows) {
        click(main, R.id.tabMe);
        click(main, R.id.carManage);
        CarListActivity list = (CarListActivity) next(main);
        waitRunning("vehicle list", () -> list.vehicles.size() == rows);
        return list;
    }

    /**
     * The list's submit button starts the add screen, which is returned as the next started
     * activity.
     */
    static CarAddActivity openAdd(CarListActivity list) {
        click(list, R.id.submit);
        return (CarAddActivity) next(list);
    }

    /** The visible list row showing plate. */
    static View row(CarListActivity list, String plate) {
        // Only the list view's laid-out children are searched, so the looper is settled first. A
        // row scrolled out of view is reported as missing; the tall screen qualifier leaves room
        // for more rows.
        settle();
        for (int i = 0; i < list.listView.getChildCount(); i++) {
            if (texts(list.listView.getChildAt(i)).contains(plate)) return list.listView.getChildAt(i);
        }
        throw new AssertionError("no row " + plate);
    }

    /** Taps the plate field (its first empty cell is selected), then each character on the plate keyboard. */
    static void plate(CarAddActivity a, String plate) {
        ((ViewGroup) a.inputView).getChildAt(6).performClick();
        // Every character must be a key on the shown keyboard. A missing one fails the test and
        // names the character.
        for (char c : plate.toCharArray()) {
            View key = key(a.getWindow().getDecorView(), String.valueOf(c));
            assertTrue("no key " + c, key != null);
            key.performClick();
        }
        // Lets the work posted by the last key run before the caller reads the form.
        settle();
    }

    static View key(View v, String text) {
        // A key is a TextView whose grandparent is a KeyboardView, so text with the same label
        // elsewhere on screen is never returned.
        boolean isKey = v instanceof TextView && v.getParent().getParent() instanceof KeyboardView;
        if (isKey && text.contentEquals(((TextView) v).getText())) return v;
        // Searches the view tree depth-first and returns the first matching key in child order. It
        // returns null when no key has that text.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View k = key(((ViewGroup) v).getChildAt(i), text);
            if (k != null) return k;
        }
        return null;
    }

    JsonObject vehicle(String plate) {
        // Takes the first stored vehicle with that plateNo and fails with the plate when there is
        // none.
        for (JsonObject v : server.records("vehicles")) if (plate.equals(v.get("plateNo").getAsString())) return v;
        throw new AssertionError(plate);
    }

    static void addByServer(String plate) throws Exception {
        VehicleReq req = new VehicleReq();
        req.setPlateNo(plate);
        // Saves through the vehicle service directly and skips the add screen. execute() runs the
        // call synchronously, and any response code other than "2000" fails the test.
        assertEquals("2000", RetrofitHelper.createService(VehicleService.class).vehicleAddUpdate(req).execute().body().code);
    }

    @Test
    public void listLoadsTheNextPage() throws Exception {
        MainActivity main = logIn("driver01", "Driver@123");
        // Together with the four seeded vehicles this makes 11. That is one more than the first
        // page of 10, so a load-more must add exactly one row.
        for (int i = 0; i < 7; i++) addByServer("京K1000" + i);
        CarListActivity list = openList(main, 10);
        server.failNext("vehicle/app/pages"); // the first try at page 2 fails; the next one fetches page 2
        // Load-more is triggered again on every poll until the failure toast appears.
        waitRunning("failed page", () -> {
            list.smartRefreshLayout.autoLoadMore();
            return "Service Unavailable".equals(lastToast());
        });
        waitRunning("second page", () -> {
            list.smartRefreshLayout.autoLoadMore();
            return list.vehicles.size() == 11;
        });
        // The seeded vehicle ends up last, at index 10, on the second page.
        assertEquals("京A12345", list.vehicles.get(10).getPlateNo());
    }

    @Test
    public void addsAVehicle() throws Exception {
        CarListActivity list = openList(logIn("driver01", "Driver@123"), 4);
        CarAddActivity add = openAdd(list);
        plate(add, "京A76543");
        click(add, R.id.engineType);
        choose("燃油").sureView.performClick();
        click(add, R.id.plateColor);
        choose("黄色").sureView.performClick();
        click(add, R.id.carType);
        choose("重型普通货车").sureView.performClick();
        type(add, R.id.carOwner, "张三");
        type(add, R.id.useFor, "货运");
        type(add, R.id.carNo, "LGAX2A13XK1000009");
        // Dates are stored with the month as given. For example, the picker value 2022, 5, 2 is
        // read back below as 2022-05-02 00:00:00.
        date(add, R.id.drivingLicenseDate1, 2022, 5, 1);
        date(add, R.id.drivingLicenseDate2, 2022, 5, 2);
        date(add, R.id.drivingLicenseCheckValidTime, 2030, 5, 31);
        type(add, R.id.drivingLicenseSend, "北京市公安局交通管理局");
        type(add, R.id.weight, "25");
        type(add, R.id.authWeight, "15");
        type(add, R.id.roadTransportCertificateNo, "110101000009");
        date(add, R.id.roadTransportCheckValidTime, 2029, 12, 31);
        type(add, R.id.actualCarrier, "张三");
        type(add, R.id.businessLicenseNo, "110101000009");
        // The first submit has no photos. The confirm dialog still appears, and only after it is
        // confirmed does a toast ask for the licence photo.
        click(add, R.id.submit);
        assertEquals("车辆信息保存后将自动注册并提交认证\n是否确认保存?", confirm());
        assertEquals("请上传行驶证主页照片", lastToast());

        // With all three photos in place, the second submit saves the vehicle and closes the
        // screen.
        photo(add, R.id.image_add0, R.id.image0);
        photo(add, R.id.image_add1, R.id.image1);
        photo(add, R.id.image_add2, R.id.image2);
        click(add, R.id.submit);
        confirm();
        waitFor("saved", add::isFinishing);
        assertEquals("车辆信息已提交，请等待审核", lastToast());
        JsonObject v = vehicle("京A76543");
        // The chosen vehicle type is stored as a number, not as its label.
        assertEquals(2, value(v, "vehicleType"));
        assertEquals("2022-05-02 00:00:00", v.get("licenceIssuanceDate").getAsString());
        // Validity end dates are stored at the last second of the chosen day, while issue dates
        // start at midnight.
        assertEquals("2030-05-31 23:59:59", v.get("licenceEndDate").getAsString());
        assertTrue(v.get("transportLicensePicture").getAsString().startsWith(server.baseUrl() + "files/"));
        // Handing the result back makes the list reload, growing from 4 to 5 rows with the new
        // vehicle under review.
        answer(list, add);
        waitRunning("new row", () -> list.vehicles.size() == 5);
        assertTrue(texts(row(list, "京A76543")).contains("审核中"));
    }

    @Test
    public void plateKeyboardFindsAKnownVehicle() {
        CarListActivity list = openList(logIn("driver01", "Driver@123"), 4);
        CarAddActivity add = openAdd(list);
        plate(add, "京D1111");
        // After seven characters the owner field is still empty. The eighth character completes
        // 京D11111, a plate the server knows, and the form is then filled from that record.
        assertEquals("", add.carOwnerEdit.getValue());
        plate(add, "1");
        assertEquals("京D11111", add.inputView.getNumber());
        waitFor("form filled", () -> "张三".equals(add.carOwnerEdit.getValue()));
        assertEquals("重型自卸货车", add.carTypeView.getValue());
        assertEquals("31", add.totalWeightEdit.getValue());
        assertTrue(add.editEnabled);

        // A known vehicle of another driver, saved from this screen, joins this driver's list for review.
        add.finish();
        CarAddActivity known = openAdd(list);
        plate(known, "京F33333");
        waitFor("form filled", () -> "孙七".equals(known.carOwnerEdit.getValue()));
        click(known, R.id.submit);
        waitFor("saved", known::isFinishing);
        // Saving sets that vehicle's stored qualification status to 1, and this driver's list
        // grows from 4 to 5.
        assertEquals(1, value(vehicle("京F33333"), "qualificationStatus"));
        answer(list, known);
        waitRunning("joined the list", () -> list.vehicles.size() == 5);
    }

    @Test
    public void viewsEditsAfterRejectionAndRemoves() {
        // Before login, the server marks the vehicle rejected with a reason, and the detail screen
        // shows that reason next to the status.
        server.reviewVehicle("京A12345", false, "行驶证已过期");
        CarListActivity list = openList(logIn("driver01", "Driver@123"), 4);
        row(list, "京A12345").performClick();
        CarInfoActivity info = (CarInfoActivity) next(list);
        waitFor("details", () -> "LGAX2A13XK1000001".equals(info.carNoEdit.getValue()));
        assertTrue(screen(info).containsAll(Arrays.asList("车辆详情", "未通过（行驶证已过期）", "编辑")));
        // The title bar's right text switches the detail screen into editing.
        info.titleView.getRightTextView().performClick();
        // An empty owner gets past the confirm dialog and is refused only afterwards, with a
        // toast. The screen stays open for the corrected value.
        type(info, R.id.carOwner, "");
        click(info, R.id.submit);
        assertEquals("车辆信息编辑后提交将重新发起审核\n是否确认保存?", confirm());
        assertEquals("请输入车辆所有人", lastToast());
        type(info, R.id.carOwner, "张三丰");
        click(info, R.id.submit);
        confirm();
        waitFor("saved", info::isFinishing);
        assertEquals("张三丰", vehicle("京A12345").get("vehicleOwner").getAsString());
        assertEquals(1, value(vehicle("京A12345"), "qualificationStatus"));
        answer(list, info);

        row(list, "京D11111").performClick();
        CarInfoActivity removed = (CarInfoActivity) next(list);
        waitFor("details", () -> "张三".equals(removed.carOwnerEdit.getValue()));
        click(removed, R.id.remove);
        // Removing unlinks the vehicle from this driver but keeps its record. The list drops from
        // 4 to 3, while the stored vehicle's _drivers array becomes empty.
        assertEquals("\n移除后该车辆仍可再接单\n是否确认移除？", confirm());
        waitFor("removed", removed::isFinishing);
        assertEquals("移除成功", lastToast());
        answer(list, removed);
        waitRunning("list reloaded", () -> list.vehicles.size() == 3);
        assertEquals(0, vehicle("京D11111").getAsJsonArray("_drivers").size());
    }

    @Test
    public void expiredLicenceIsEditedFromTheRowBadge() {
        // This driver has a single vehicle, and its row shows the expired-licence badge.
        CarListActivity list = openList(logIn("driver09", "Driver@123"), 1);
        View badge = row(list, "京F33333").findViewById(R.id.zhengExpired);
        assertTrue(badge.isShown());
        // The badge opens the edit screen directly instead of the detail screen.
        badge.performClick();
        CarEditActivity edit = (CarEditActivity) next(list);
        waitFor("details", () -> "孙七".equals(edit.carOwnerEdit.getValue()));
        assertTrue(screen(edit).containsAll(Arrays.asList("编辑车辆", "证件已过期", "保存")));
        date(edit, R.id.drivingLicenseCheckValidTime, 2031, 3, 31);
        click(edit, R.id.submit);
        assertEquals("车辆信息编辑后提交将重新发起审核\n是否确认保存?", confirm());
        waitFor("saved", edit::isFinishing);
        assertEquals("2031-03-31 23:59:59", vehicle("京F33333").get("licenceEndDate").getAsString());
        answer(list, edit);
        // row is searched again on every poll, because the list rebuilds its rows when it reloads.
        waitRunning("badge gone", () -> !row(list, "京F33333").findViewById(R.id.zhengExpired).isShown());
    }

    @Test
    public void bindsSwitchesAndUnbindsATrailer() throws Exception {
        MainActivity main = logIn("driver01", "Driver@123");
        // A trailer plate is added and approved on the server, which takes the list from 4 to 5.
        addByServer("京E2222挂");
        server.reviewVehicle("京E2222挂", true, "");
        CarListActivity list = openList(main, 5);
        trailerDialog(list, "京C54321", "绑定挂车");
        ((ItemSelectDialog<?>) shown()).getSubmit().performClick();
        assertEquals("请选择挂车", lastToast());
        choose("京E2222挂").getSubmit().performClick();
        waitForToast("绑定成功");
        trailerDialog(list, "京A12345", "切换挂车");
        // The trailer just bound to 京C54321 cannot be chosen for another vehicle: tapping it
        // leaves the selection null.
        assertEquals(null, choose("京E2222挂").getSelectItem());
        // Choosing no trailer unbinds 京A12345, and its button goes back to the bind label.
        choose("暂不绑定挂车").getSubmit().performClick();
        waitForToast("解绑成功");
        assertTrue(texts(row(list, "京A12345")).contains("绑定挂车"));
        trailerDialog(list, "京C54321", "切换挂车");
        // Switching 京C54321 to 京B6789挂 replaces its trailer. The row shows the new plate in
        // brackets, and both stored vehicles agree.
        choose("京B6789挂").getSubmit().performClick();
        waitForToast("绑定成功");
        assertTrue(texts(row(list, "京C54321")).contains("[京B6789挂]"));
        assertEquals("京B6789挂", vehicle("京C54321").get("bindTrailerPlateNo").getAsString());
        assertEquals("", vehicle("京A12345").get("bindTrailerPlateNo").getAsString());
    }

    /** Taps the row's trailer button (labelled label) and waits for the trailer list in the dialog. */
    static void trailerDialog(CarListActivity list, String plate, String label) {
        // The button label is checked first, so each call also proves the row's state: the bind
        // label when there is no trailer, the switch label when there is one.
        TextView button = row(list, plate).findViewById(R.id.bindCar);
        assertEquals(label, button.getText().toString());
        button.performClick();
        // The dialog counts as loaded once its texts include 京B6789挂.
        waitFor("trailers", () -> shown() != null && texts(shown().getWindow().getDecorView()).contains("京B6789挂"));
        assertTrue(texts(shown().getWindow().getDecorView()).contains("请选择绑定的挂车"));
    }
}
