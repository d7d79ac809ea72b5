/*
 * Takes waybill bills through their screens as the logged-in driver, using WaybillTest's helpers
 * to open tabs, find rows and read or change the server's waybill records. The first test uploads
 * the loading bill and then the unloading bill, checking validation, a refused submit and the
 * status after each step. Other tests change the freight rule so the loading bill needs nothing,
 * read the bill and payment info of a paid waybill, and resubmit a bill that failed audit. Photos
 * go through the picker via answerPick, and each submit passes through a confirmation dialog.
 */
package com.belvaro.driver;

import static com.belvaro.driver.WaybillTest.back;
import static com.belvaro.driver.WaybillTest.confirm;
import static com.belvaro.driver.WaybillTest.detail;
import static com.belvaro.driver.WaybillTest.logInHome;
import static com.belvaro.driver.WaybillTest.open;
import static com.belvaro.driver.WaybillTest.rowOf;
import static com.belvaro.driver.WaybillTest.status;
import static com.belvaro.driver.WaybillTest.tab;
import static com.belvaro.driver.WaybillTest.waitRow;
import static com.belvaro.driver.WaybillTest.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.belvaro.driver.activity.MainActivity;
import com.belvaro.driver.bill.BaseBillUploadActivity;
import com.belvaro.driver.bill.BillEditActivity;
import com.belvaro.driver.bill.BillInfoReceiveActivity;
import com.belvaro.driver.bill.BillInfoSendActivity;
import com.belvaro.driver.bill.BillPaymentInfoActivity;
import com.belvaro.driver.bill.BillUploadReceiveActivity;
import com.belvaro.driver.bill.BillUploadSendActivity;
import com.belvaro.driver.fragment.WaybillFragment;
import com.belvaro.driver.view.UploadBillView;
import com.belvaro.driver.waybill.WaybillDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Loading / unloading bills and their info, changing a bill rejected in audit, payment info (issue 12: A7.5, A7.6, A7.9). */
public class BillTest extends AppTestBase {

    @Before
    public void grantPermissions() {
        // Granted before every test, so the location, camera and image steps don't halt on a
        // permission request.
        WaybillTest.grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps a photo slot, picks 相册 and answers the picker with a small PNG. */
    static void pickPhoto(Activity screen, View slot) throws Exception {
        slot.performClick();
        // Item 0 of the chooser starts the picker whose intent is answered next.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        // Taking the next started activity consumes the picker intent, which answerPick then
        // answers with a PNG.
        answerPick(screen, shadowOf(screen).getNextStartedActivity());
    }

    /** Submit → (location granted) confirm "提交后凭证信息不可再修改…". */
    static void submit(BaseBillUploadActivity screen) {
        click(screen, R.id.submit);
        // Checks that the confirmation text is showing before confirm accepts it.
        assertTrue(dialogTexts().contains("提交后凭证信息不可再修改\n是否确认提交?"));
        confirm();
    }

    @Test
    public void uploadsTheLoadingThenTheUnloadingBill() throws Exception {
        MainActivity main = logInHome(this);
        WaybillFragment running = tab(main, 1);
        waitRow(running, "YD202612090303").findViewById(R.id.uploadSendBill).performClick();
        BillUploadSendActivity load = open(main, BillUploadSendActivity.class);
        // waitRunning, because the form loads the waybill detail with a request.
        waitRunning("loading form", () -> load.waybillDetail != null);
        submit(load);
        // With all fields empty, net weight is the first thing checked.
        assertEquals("请输入净重", lastToast());
        load.grossEdit.setValue("46.5");
        load.tareEdit.setValue("15");
        // The net weight is derived: 46.5 - 15 = 31.5, shown with three decimals.
        assertEquals("31.500", load.netEdit.getValue());
        load.tareEdit.setValue("1.");
        // Typing "1." and deleting the first character leaves ".", which is not a number, so net
        // weight clears.
        load.tareEdit.getClearEditText().getText().delete(0, 1); // "." is left: no number yet
        assertEquals("", load.netEdit.getValue());
        load.tareEdit.setValue("15");
        submit(load);
        // Once the weights are valid, the photo is the next thing checked.
        assertEquals("请上传装货凭证", lastToast());
        pickPhoto(load, load.firstImageView);
        // Photo URLs are keyed by slot: "1" for the first slot, "2" for the second.
        waitRunning("photo uploaded", () -> load.uploadedImages.containsKey("1"));
        // Marking the waybill deleted in the server record makes the next submit get refused.
        record(this, 303).getAsJsonObject("waybill").addProperty("deleted", 1); // withdrawn meanwhile: the server refuses
        submit(load);
        waitForToast("运单状态已变更，请刷新后重试");
        // After a refusal the submit button must be usable again.
        assertTrue("提交 works again after a refusal", load.submitButton.isEnabled());
        record(this, 303).getAsJsonObject("waybill").addProperty("deleted", 0);
        submit(load);
        waitForToast("装货凭证上传成功");
        // Status becomes 3 after the loading bill is accepted.
        assertEquals(3, status(this, 303));
        JsonObject bill = record(this, 303).getAsJsonObject("bill");
        assertEquals(load.uploadedImages.get("1"), bill.get("sendBillImg").getAsString());
        // The server stores the typed gross and tare as entered, together with the derived net.
        assertEquals(Arrays.asList("46.5", "15", "31.500"), Arrays.asList(bill.get("sendGrossWeight").getAsString(),
                bill.get("sendTareWeight").getAsString(), bill.get("sendNetWeight").getAsString()));
        back(main, load);

        // The unload button appears only once the list has refreshed after the screen returns.
        waitRunning("unload button", () -> rowOf(running, "YD202612090303") != null
                && rowOf(running, "YD202612090303").findViewById(R.id.uploadReceiveBill).getVisibility() == View.VISIBLE);
        WaybillTest.settled(running);
        rowOf(running, "YD202612090303").findViewById(R.id.uploadReceiveBill).performClick();
        BillUploadReceiveActivity unload = open(main, BillUploadReceiveActivity.class);
        waitRunning("unloading form", () -> unload.waybillDetail != null);
        unload.netEdit.setValue("31.2");
        // "31.2" is four characters long, so replace(0, 4, …) swaps the whole text the way a paste
        // over a selection would; the value must follow.
        unload.netEdit.getClearEditText().getText().replace(0, 4, "31.25"); // pasted over the whole value, selected
        assertEquals("31.25", unload.netEdit.getValue());
        submit(unload);
        assertEquals("请上传卸货凭证", lastToast());
        pickPhoto(unload, unload.secondImageView);
        waitRunning("photo uploaded", () -> unload.uploadedImages.containsKey("2"));
        submit(unload);
        waitForToast("卸货凭证上传成功");
        // Status becomes 4 after the unloading bill is accepted.
        assertEquals(4, status(this, 303));
        assertEquals("31.25", record(this, 303).getAsJsonObject("bill").get("receiveNetWeight").getAsString());
        back(main, unload);
        // Once unloaded, the waybill leaves this tab's list.
        waitRunning("row moved on", () -> rowOf(running, "YD202612090303") == null);
    }

    @Test
    public void aLoadingBillThePlanDoesNotAskForIsSentEmpty() {
        // Changed before login, so the form reads the rule. With this mode the required marker is
        // hidden, and a submit with no weights or photo succeeds.
        record(this, 303).getAsJsonObject("waybill").getAsJsonObject("freightRule").add("perfectBillMode", new Gson().toJsonTree(new int[]{2}));
        MainActivity main = logInHome(this);
        waitRow(tab(main, 1), "YD202612090303").findViewById(R.id.uploadSendBill).performClick();
        BillUploadSendActivity load = open(main, BillUploadSendActivity.class);
        waitRunning("loading form", () -> load.waybillDetail != null);
        assertEquals(View.GONE, load.requiredText.getVisibility());
        submit(load);
        waitForToast("装货凭证上传成功");
        assertEquals(3, status(this, 303));
    }

    @Test
    public void showsLoadingUnloadingAndPaymentInfoOfAPaidWaybill() {
        MainActivity main = logInHome(this);
        WaybillDetailActivity d = detail(main, 2, "YD202612010305");
        click(d, R.id.uploadInfo);
        BillInfoSendActivity sent = open(d, BillInfoSendActivity.class);
        assertTrue(texts(sent.getWindow().getDecorView()).contains("装货信息"));
        // Weights of a finished bill are shown with two decimals.
        assertEquals(Arrays.asList("47.00", "15.00", "32.00"), Arrays.asList(sent.grossEdit.getValue(), sent.tareEdit.getValue(), sent.netEdit.getValue()));
        assertEquals("2026-12-01 10:00:00", sent.billTimeText.getText().toString());
        click(d, R.id.unUploadInfo);
        BillInfoReceiveActivity received = open(d, BillInfoReceiveActivity.class);
        assertEquals(Arrays.asList("46.80", "15.00", "31.80"), Arrays.asList(received.grossEdit.getValue(), received.tareEdit.getValue(), received.netEdit.getValue()));
        assertEquals("2026-12-01 18:00:00", received.billTimeText.getText().toString());

        click(d, R.id.returnMoneyInfo);
        BillPaymentInfoActivity pay = open(d, BillPaymentInfoActivity.class);
        // The payment status text is read from the server record rather than written out in the
        // test.
        assertTrue(texts(pay.getWindow().getDecorView()).containsAll(Arrays.asList("YD202612010305", "PAY20261203000305", "3080.0元",
                "2026-12-03 09:00:00", record(this, 305).getAsJsonObject("waybill").getAsJsonObject("payStatus").get("appDesc").getAsString())));
    }

    @Test
    public void changesABillRejectedInAudit() throws Exception {
        MainActivity main = logInHome(this);
        WaybillFragment done = tab(main, 2);
        waitRow(done, "YD202612050306").findViewById(R.id.billAuthNoPass).performClick();
        // The edit screen starts after a request, so the test waits running until a start is
        // queued.
        waitRunning("edit screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        BillEditActivity edit = open(main, BillEditActivity.class);
        // The audit's rejection reason is shown on the edit screen.
        assertTrue(texts(edit.getWindow().getDecorView()).contains("卸货磅单照片模糊，请重新上传"));
        UploadBillView unload = edit.receiveBillView;
        unload.piEdit.setValue("1.");
        // Same "." case as the loading form: jingEdit empties while piEdit holds only a dot.
        unload.piEdit.getClearEditText().getText().delete(0, 1); // "." is left: no number yet
        assertEquals("", unload.jingEdit.getValue());
        unload.piEdit.setValue("15.00");
        unload.jingEdit.setValue("29.90");
        click(edit, R.id.submit);
        // With weights filled in, the missing photo is the only thing that blocks the submit.
        assertEquals("请上传卸货凭证", lastToast());
        pickPhoto(edit, edit.receiveBillView.image1View);
        // On this view the first image is keyed "0", not "1" as on the upload screens.
        waitRunning("photo uploaded", () -> edit.receiveBillView.imageUrls.containsKey("0"));
        click(edit, R.id.submit);
        waitRunning("sent", edit::isFinishing);
        // Resubmitting clears the rejection reason on the server.
        assertEquals("", record(this, 306).getAsJsonObject("waybill").get("verifyRejectReason").getAsString());
        JsonObject bill = record(this, 306).getAsJsonObject("bill");
        assertEquals(edit.receiveBillView.imageUrls.get("0"), bill.get("receiveBillImg").getAsString());
        assertEquals("29.90", bill.get("receiveNetWeight").getAsString());
        // The edit screen finishes with result code 101.
        assertEquals(101, shadowOf(edit).getResultCode());
        back(main, edit);
        // After the change the reject link on the row is hidden.
        waitRunning("change link gone", () -> rowOf(done, "YD202612050306").findViewById(R.id.billAuthNoPass).getVisibility() == View.GONE);
    }
}
