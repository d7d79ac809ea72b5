/*
 * Exercises the driver qualification screens from the Me tab: a first submission, the read-only
 * view of an approved record, editing after a rejection, the edit screen reached from an
 * expired-licence badge, and licence recognition filling the form. Static helpers act on whatever
 * dialog is showing, then let the main looper run for half a second. Results are checked in the
 * forms and in the drivers records of the fake server. The test changes that server's state
 * through reviewDriver and ocrAnswer before the screen reads it.
 */
package com.belvaro.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;

import com.belvaro.driver.activity.MainActivity;
import com.belvaro.driver.user.auth.DriverAuthActivity;
import com.belvaro.driver.user.auth.DriverAuthInfoActivity;
import com.belvaro.driver.user.auth.EditDriverAuthActivity;
import com.belvaro.support.ui.widget.ItemSelectDialog;
import com.belvaro.support.ui.widget.KeyValueViewEditText;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Issue 10, driver qualification: submit, view, edit after a rejection, edit for an expired licence, licence recognition. */
public class QualificationTest extends AppTestBase {

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static List<String> screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The dialog shown last that is still showing. */
    static Dialog shown() {
        Dialog shown = null;
        // Dismissed dialogs stay in the shown list, so a later one wins only while it is still
        // showing; the result is null when none is.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) shown = d;
        return shown;
    }

    static void type(Activity a, int id, String text) {
        ((KeyValueViewEditText) a.findViewById(id)).clearEditText.setText(text);
    }

    /** Taps the photo slot, picks a fresh picture in the album (again for a slot that has one) and waits until the slot shows the upload. */
    static void photo(Activity a, int slot, int image) throws Exception {
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        click(a, slot);
        AlertDialog sheet = (AlertDialog) shown();
        // The album item is found by its label among the sheet's items, so the order of the
        // choices does not matter.
        shadowOf(sheet).clickOnItem(Arrays.asList(shadowOf(sheet).getItems()).indexOf("相册"));
        ImageView view = a.findViewById(image);
        // The drawable is compared by reference: a re-pick on a filled slot passes once the view
        // holds a new drawable object.
        Drawable before = view.getDrawable();
        answerPick(a, shadowOf(a).getNextStartedActivityForResult().intent);
        waitFor("photo shown", () -> view.getDrawable() != before);
    }

    /** Picks the date (month 1-12) in the picker of the row, or 长期 when year is 0. */
    static void date(Activity a, int row, int year, int month, int day) {
        click(a, row);
        Dialog d = shown();
        if (year == 0) {
            // Year 0 picks the long-term button; the first submission stores that choice as
            // 9999-12-31 23:59:59.
            d.findViewById(R.id.datePickLong).performClick();
        } else {
            ((DatePicker) d.findViewById(R.id.datePicker)).updateDate(year, month - 1, day);
            d.findViewById(R.id.datePickSure).performClick();
        }
        settle();
    }

    /** Taps the item showing text in the open selection dialog. */
    static ItemSelectDialog<?> choose(String text) {
        ItemSelectDialog<?> d = (ItemSelectDialog<?>) shown();
        for (int i = 0; i < d.adapter.getCount(); i++) {
            if (texts(d.adapter.getView(i, null, d.gridView)).contains(text)) {
                // The item is clicked with position and id both set to i. The dialog stays open
                // and is returned so the caller can press its sure button.
                d.gridView.performItemClick(null, i, i);
                settle();
                return d;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** Confirms the open alert; returns its message. */
    static String confirm() {
        Dialog d = shown();
        String message = texts(d.findViewById(R.id.dContent)).get(0);
        d.findViewById(R.id.rightTv).performClick();
        settle();
        return message;
    }

    static int value(JsonObject o, String key) {
        // Enum-like fields are stored as objects whose value member holds the number, as
        // qualificationStatus is.
        return o.getAsJsonObject(key).get("value").getAsInt();
    }

    JsonObject driver(String username) {
        // Throws with the username as message when the fake server has no such driver.
        for (JsonObject d : server.records("drivers")) if (username.equals(d.get("username").getAsString())) return d;
        throw new AssertionError(username);
    }

    static Activity openAuth(MainActivity main) {
        main.findViewById(R.id.authItemBg).performClick();
        // Which screen opens differs by driver: DriverAuthActivity for a new one,
        // DriverAuthInfoActivity once approved, EditDriverAuthActivity after a rejection. The
        // start is therefore awaited rather than taken at once.
        waitFor("auth screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main);
    }

    static void uploadAll(Activity a) throws Exception {
        photo(a, R.id.image_add0, R.id.image0);
        photo(a, R.id.image_add1, R.id.image1);
        photo(a, R.id.image_add2, R.id.image2);
        photo(a, R.id.image_add3, R.id.image3);
    }

    @Test
    public void newDriverSubmitsQualification() throws Exception {
        MainActivity main = logIn("driver04", "Driver@123");
        click(main, R.id.tabMe);
        assertTrue(texts(main.findViewById(R.id.authItemView)).contains("未认证"));
        DriverAuthActivity auth = (DriverAuthActivity) openAuth(main);
        click(auth, R.id.submit);
        // An empty form fails first on the driver name.
        assertEquals("请输入司机姓名", lastToast());

        uploadAll(auth);
        assertEquals("", auth.idNoInput.getValue());
        type(auth, R.id.driverName, "赵六");
        type(auth, R.id.et_id_no, "110101199505054321");
        type(auth, R.id.driverLicenseSend, "北京市公安局交通管理局");
        type(auth, R.id.et_congye_no, "110101199505054321");
        click(auth, R.id.selectCarType);
        // choose returns the open selection dialog, whose sure button then confirms the B2 choice.
        choose("B2").sureView.performClick();
        date(auth, R.id.select_valid_time_start, 2021, 3, 1);
        date(auth, R.id.select_valid_time_end, 2031, 3, 1);
        date(auth, R.id.idCardCheckValidTime, 0, 0, 0);
        date(auth, R.id.congyeCheckValidTime, 2030, 6, 30);
        // The licence number was never typed, yet it equals the ID number typed above.
        assertEquals("110101199505054321", auth.licenseNoInput.getValue());
        click(auth, R.id.submit);
        waitFor("submitted", auth::isFinishing);
        assertEquals("认证提交成功,请等待审核", lastToast());

        JsonObject d = driver("driver04");
        assertEquals(1, value(d, "qualificationStatus"));
        // B2 is stored as drivingModel 4, and dates are stored with the end of the day appended:
        // 2031-03-01 becomes 2031-03-01 23:59:59.
        assertEquals(4, value(d, "drivingModel"));
        assertEquals("赵六", d.get("driverName").getAsString());
        assertEquals("2031-03-01 23:59:59", d.get("licenceEndDate").getAsString());
        assertEquals("9999-12-31 23:59:59", d.get("idcardEndDate").getAsString());
        for (String pic : new String[]{"idcardPic", "idcardPicBack", "licensePic", "qualifiedPic"}) {
            assertTrue(pic, d.get(pic).getAsString().startsWith(server.baseUrl() + "files/"));
        }
        // Resuming the main activity lets the Me tab reload the status, which changes from 未认证 to
        // 认证中.
        resume(main);
        waitFor("认证中 on the Me tab", () -> texts(main.findViewById(R.id.authItemView)).contains("认证中"));
    }

    @Test
    public void viewsQualificationAndEditsItAfterRejection() throws Exception {
        MainActivity main = logInOnMeTab();
        DriverAuthInfoActivity info = (DriverAuthInfoActivity) openAuth(main);
        waitFor("details", () -> "张三".equals(info.driverNameInput.getValue()));
        // An approved driver gets the read-only screen, with the ID number masked and no submit
        // button.
        assertTrue(screen(info).containsAll(Arrays.asList("审核通过", "110101********1234", "A2", "2032-01-01", "顺达物流有限公司")));
        assertEquals(View.GONE, info.submitButton.getVisibility());
        info.finish();

        server.reviewDriver("driver01", false, "驾驶证照片不清晰");
        EditDriverAuthActivity edit = (EditDriverAuthActivity) openAuth(main);
        // The edit screen shows the ID number in full, unlike the masked view above.
        waitFor("plain values", () -> "110101199001011234".equals(edit.idNoInput.getValue()));
        assertTrue(screen(edit).contains("未通过（驾驶证照片不清晰）"));
        type(edit, R.id.driverLicenseSend, "北京市公安局公安交通管理局");
        click(edit, R.id.submit);
        // Photos are not carried over into the edit form: submitting before new uploads fails on
        // the ID card front picture.
        assertEquals("请上传身份证正面照片", lastToast());
        uploadAll(edit);
        click(edit, R.id.submit);
        // Submitting an edit asks for confirmation first; confirm returns the message and taps
        // through.
        assertEquals("司机信息编辑后提交将重新发起审核\n是否确认提交？", confirm());
        waitFor("submitted", edit::isFinishing);

        JsonObject d = driver("driver01");
        // The edit sets the status value back to 1 and keeps the untouched ID number and licence
        // end date.
        assertEquals(1, value(d, "qualificationStatus"));
        assertEquals("北京市公安局公安交通管理局", d.get("licenceIssuanceOrgan").getAsString());
        assertEquals("110101199001011234", d.get("idcardNo").getAsString());
        assertEquals("2032-01-01 23:59:59", d.get("licenceEndDate").getAsString());
    }

    @Test
    public void expiredLicenceBadgeOpensTheEditScreen() {
        MainActivity main = logIn("driver09", "Driver@123");
        click(main, R.id.tabMe);
        View badge = main.findViewById(R.id.zhengExpired);
        // driver09's licence end date, 2025-01-01, has passed, which makes the badge visible on
        // the Me tab.
        waitFor("expired badge", () -> badge.getVisibility() == View.VISIBLE);
        badge.performClick();
        EditDriverAuthActivity edit = (EditDriverAuthActivity) next(main);
        waitFor("details", () -> "孙七".equals(edit.driverNameInput.getValue()));
        assertTrue(edit.authFailLayout.isShown());
        assertEquals("证件已过期", edit.failTextView.getText().toString());
        assertEquals("2025-01-01", edit.licenseEndTimeView.getValue());
    }

    /** Picks a licence photo and waits until its recognition has answered. */
    static void licencePhoto(Activity a) throws Exception {
        photo(a, R.id.image_add2, R.id.image2);
        waitForRequests(); // the recognition is a silent request: no loading dialog to wait on
    }

    @Test
    public void licenceRecognitionFillsOnlyWhatItRecognised() throws Exception {
        MainActivity main = logIn("driver04", "Driver@123");
        click(main, R.id.tabMe);
        DriverAuthActivity auth = (DriverAuthActivity) openAuth(main);
        type(auth, R.id.driverLicenseSend, "北京市公安局交通管理局");
        // The typed issuer is the value both answers must leave alone: the first is not recognised
        // and the second carries no issuer.
        JsonObject misread = new JsonObject();
        misread.addProperty("ocrResult", false);
        misread.addProperty("issuingAuthority", "北京市公安局");
        server.ocrAnswer(misread); // not recognised: what it misread stays out of the form
        licencePhoto(auth);
        JsonObject read = new JsonObject();
        read.addProperty("ocrResult", true);
        read.addProperty("name", "赵六");
        read.addProperty("quasiDriveType", "D"); // a one-letter class
        server.ocrAnswer(read);
        licencePhoto(auth);
        // Name and class come from the second answer; the issuer is still the typed one, not the
        // misread 北京市公安局.
        assertEquals("赵六|D|北京市公安局交通管理局", String.join("|", auth.driverNameInput.getValue(), auth.carTypeView.getValue(),
                auth.licenseIssuerInput.getValue()));
    }
}
