/*
 * Walks the feedback screens: a waybill-related submission with three photos, the reply it gets,
 * the history and detail views, and a complaint. The photo helper drives one slot from tap to
 * upload and waits on the home screen's counter. The test checks the validation toasts in the
 * order the screen raises them, then the record stored on the fake server. It reopens the home
 * screen from the same main activity for each later step.
 */
package com.belvaro.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.belvaro.driver.user.feedback.ui.FeedBackDetailActivity;
import com.belvaro.driver.user.feedback.ui.FeedbackHistoryActivity;
import com.belvaro.driver.user.feedback.ui.FeedbackHomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class FeedbackTest extends AppTestBase {
    static final String TEXT = "运费与约定不符，请核实一下";

    /** Taps a photo slot, picks 相册 and answers the picker with a small PNG; waits for the upload. */
    static void photo(FeedbackHomeActivity home, int slot, int count) throws Exception {
        click(home, slot);
        // Uses a fixed position, so this depends on the first item of the sheet staying the album
        // choice.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        answerPick(home, shadowOf(home).getNextStartedActivity());
        // The counter reaches count/3 only once the upload has answered, e.g. 添加照片2/3 after the
        // second slot, so each call must follow the previous one.
        waitFor("upload", () -> home.imageNumberView.getText().toString().equals("添加照片" + count + "/3"));
    }

    @Test
    public void submitsWaybillFeedbackWithPhotosThenReadsItInTheHistory() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        Activity main = logInOnMeTab();
        click(main, R.id.feedBack);
        FeedbackHomeActivity home = (FeedbackHomeActivity) next(main);
        home.adviseInput.setText(TEXT);
        click(home, R.id.submit);
        // With no type chosen, the type is reported before anything else; choosing tv_feedback
        // then makes the waybill number the next required field.
        assertEquals("请选择反馈类型", lastToast());
        click(home, R.id.tv_feedback);
        click(home, R.id.submit);
        assertEquals("请填写运单号", lastToast());
        home.waybillIdInput.setText("YD202612100301");
        photo(home, R.id.img_first, 1);
        photo(home, R.id.img_second, 2);
        photo(home, R.id.img_third, 3);
        click(home, R.id.submit);
        waitForToast("提交成功");
        // Index 1 is the record this submission added after the one already stored. Its type and
        // platform values are joined with the content and waybill number, so one comparison covers
        // all four.
        JsonObject stored = server.records("feedbacks").get(1);
        assertEquals(TEXT + "|YD202612100301|1|2", String.join("|", stored.get("suggestContent").getAsString(), stored.get("waybillNo").getAsString(),
                stored.getAsJsonObject("suggestType").get("value").getAsString(), stored.getAsJsonObject("suggestPlatform").get("value").getAsString()));
        // suggestPic holds the three uploaded pictures as one comma-separated string.
        assertEquals(3, stored.get("suggestPic").getAsString().split(",").length);
        // The screen closes itself some time after the success toast; 1600 ms of looper time is
        // enough for it to be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(home.isFinishing());

        stored.addProperty("dealContent", "已核实，差额将随下次结算补发"); // the back office replies
        click(main, R.id.feedBack);
        FeedbackHomeActivity again = (FeedbackHomeActivity) next(main);
        again.titleBar.getRightTextView().performClick();
        FeedbackHistoryActivity history = (FeedbackHistoryActivity) next(again);
        // Two entries: the one stored before and the new one, which comes first in the list.
        waitRunning("history", () -> history.feedBackList.size() == 2);
        assertTrue(row(history.listView, 0).matches("反馈类型：运单相关\\|.+\\|" + TEXT + "\\|已核实，差额将随下次结算补发"));
        history.listView.getAdapter().getView(0, null, history.listView).findViewById(R.id.rootView).performClick();
        FeedBackDetailActivity detail = (FeedBackDetailActivity) next(history);
        waitFor("detail", () -> detail.feedBack != null);
        assertEquals("运单相关|YD202612100301|" + TEXT + "|已核实，差额将随下次结算补发|反馈照片（3/3）", String.join("|", detail.feedBackTypeView.getText(),
                detail.waybillNoView.getText(), detail.feedBackContentView.getText(), detail.kefuDealContentView.getText(), detail.feedBackImageNumberView.getText()));

        click(main, R.id.feedBack);
        FeedbackHomeActivity complaint = (FeedbackHomeActivity) next(main);
        // A complaint needs no waybill number: only the content is filled in before submitting,
        // and a third stored record proves it was accepted.
        click(complaint, R.id.tv_complaint);
        complaint.adviseInput.setText(TEXT);
        click(complaint, R.id.submit);
        waitFor("complaint stored", () -> server.records("feedbacks").size() == 3);
        complaint.titleBar.getRightTextView().performClick();
        FeedbackHistoryActivity later = (FeedbackHistoryActivity) next(complaint);
        waitRunning("history", () -> later.feedBackList.size() == 3);
        assertTrue(row(later.listView, 0), row(later.listView, 0).startsWith("反馈类型：投诉举报|"));
    }
}
