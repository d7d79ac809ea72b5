/*
 * Exercises the driver's waybill screens through MainActivity. It covers the three tab lists with
 * paging and the settlement filter, the detail screen's copy, call and map actions, accepting
 * after signing a contract, refusing with a reason, and commenting a delivered waybill. Helpers
 * reach into the home fragment for its tabs and build list rows straight from each adapter. They
 * drive the paused main looper's clock with idle so posted and delayed work runs. Outcomes are
 * read back both from the screens and from the server's stored waybill and comment records.
 */
package com.belvaro.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.model.LatLng;
import com.belvaro.amap.ui.LocationPointActivity;
import com.belvaro.driver.activity.MainActivity;
import com.belvaro.driver.fragment.WaybillFragment;
import com.belvaro.driver.fragment.WaybillHomeFragment;
import com.belvaro.driver.user.contract.ContractDetailActivity;
import com.belvaro.driver.waybill.WaybillDetailActivity;
import com.belvaro.driver.waybill.comment.WaybillCommentAddActivity;
import com.belvaro.driver.waybill.comment.WaybillCommentInfoActivity;
import com.belvaro.driver.waybill.comment.WaybillCommentListActivity;
import com.belvaro.driver.waybill.comment.WaybillCommentListFragment;
import com.belvaro.support.ui.dialog.CustomDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import stubserver.ReplacementServer;

/** Waybill lists, detail, accept / refuse and comments (issue 12: A7.1–4, A7.7) of the seed driver driver01. */
public class WaybillTest extends AppTestBase {

    /**
     * Logs in, then waits until the home fragment has run its tab check. It advances the clock 300
     * ms so any work posted by that check runs before a tab is touched.
     */
    static MainActivity logInHome(AppTestBase t) {
        MainActivity main = t.logIn("driver01", "Driver@123");
        waitRunning("home tab check", () -> home(main).runJudged);
        idle(300);
        return main;
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task that falls due in that span,
        // delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static WaybillHomeFragment home(MainActivity main) {
        // The first fragment in the activity's manager is cast to the home fragment; the cast
        // fails if another fragment comes first.
        return (WaybillHomeFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    /** Taps tab i (接单/执行/完结) and returns its list. */
    static WaybillFragment tab(MainActivity main, int i) {
        ((ViewGroup) home(main).indicatorView).getChildAt(i).performClick();
        // The indicator child and the home fragment's list share the index i, and the 300 ms idle
        // lets the page switch finish.
        idle(300);
        return (WaybillFragment) home(main).fragments.get(i);
    }

    /** The list row (as its adapter draws it) showing that waybill number, or null. */
    static View rowOf(WaybillFragment list, String no) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter rather than read from the list view. Rows
            // outside the visible area are therefore found too, and the returned view is not
            // attached to the list.
            View v = list.getAdapter().getView(i, null, (ViewGroup) list.getListView());
            if (texts(v).contains(no)) return v;
        }
        return null;
    }

    static View waitRow(WaybillFragment list, String no) {
        // Polls until the row exists, then builds it once more for the caller.
        waitRunning("row " + no, () -> rowOf(list, no) != null);
        return rowOf(list, no);
    }

    /** The list's refresh layout once its refresh or load has ended. */
    static SmartRefreshLayout settled(WaybillFragment list) {
        SmartRefreshLayout layout = list.getView().findViewById(R.id.smartRefreshLayout);
        // Callers start a load-more only after the layout is back in the None state.
        waitRunning("list settled", () -> layout.getState() == RefreshState.None);
        return layout;
    }

    @SuppressWarnings("unchecked")
    static <A extends Activity> A open(Activity from, Class<A> type) {
        // Takes the activity started from from and checks its exact class, so the unchecked cast
        // below holds.
        Activity a = next(from);
        assertEquals(type, a.getClass());
        return (A) a;
    }

    /** The closed screen's result goes back to its starter. */
    static void back(Activity from, Activity child) {
        // The child must already be finishing. Its result is passed back, and the clock is
        // advanced so the starter's reaction runs.
        assertTrue(child.isFinishing());
        answer(from, child);
        idle(300);
    }

    /** Taps the right (confirm) button of the dialog on top. */
    static void confirm() {
        ((CustomDialog) ShadowDialog.getLatestDialog()).rightTv.performClick();
        // Drains the main looper so the work posted by the button has run by the time confirm
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The server's record {waybill, bill, waybillPayment} of a waybill. */
    static JsonObject record(AppTestBase t, long id) {
        // Matches on waybill.id; get() throws when no stored record has that id.
        return t.server.records("waybills").stream().filter(r -> r.getAsJsonObject("waybill").get("id").getAsLong() == id).findFirst().get();
    }

    static int status(AppTestBase t, long id) {
        // The status is the number under waybill.waybillStatus.value. The tests check it for 2
        // after accepting and 5 after refusing.
        return record(t, id).getAsJsonObject("waybill").getAsJsonObject("waybillStatus").get("value").getAsInt();
    }

    static WaybillDetailActivity detail(MainActivity main, int tab, String no) {
        waitRow(tab(main, tab), no).performClick();
        WaybillDetailActivity d = open(main, WaybillDetailActivity.class);
        waitRunning("detail", () -> d.waybillDetail != null);
        return d;
    }

    static void grant(String... permissions) {
        // Grants the permissions on the application shadow before the actions that use them are
        // tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void listsByTabPagesOnAndFiltersBySettlement() throws Exception {
        // 11 more delivered, unpaid waybills: 完结 then holds two pages.
        JsonObject seed = JsonParser.parseString(Files.readString(Paths.get("stubs/stubserver/seed.json"))).getAsJsonObject();
        // The seed file is read and extended in memory; the file on disk is left unchanged.
        JsonArray rows = seed.getAsJsonArray("waybills");
        for (int i = 0; i < 11; i++) {
            // Each copy is the sixth seed row with a new id from 900 to 910 and a number from
            // YD9100 to YD9110.
            JsonObject w = rows.get(5).getAsJsonObject().deepCopy();
            w.addProperty("id", 900 + i);
            w.addProperty("waybillNo", "YD9" + (100 + i));
            rows.add(w);
        }
        Path file = Files.createTempFile("seed", ".json");
        Files.writeString(file, seed.toString());
        // The server restarts on the same port with the temporary seed named by the
        // stubserver.seed property. The property is cleared right after the start.
        server.stop();
        System.setProperty("stubserver.seed", file.toString());
        server = ReplacementServer.start(PORT);
        System.clearProperty("stubserver.seed");

        MainActivity main = logInHome(this);
        // The home screen opens on the middle tab, at index 1.
        assertEquals(1, home(main).viewPager.getCurrentItem());
        WaybillFragment pending = tab(main, 0);
        assertTrue(texts(waitRow(pending, "YD202612100302")).containsAll(Arrays.asList("京A12345", "待接单", "大同煤矿", "京能热电厂",
                "煤炭", "32.0吨", "100.0元/吨", "拒单", "接单")));
        assertEquals(2, pending.getAdapter().getCount());
        WaybillFragment running = tab(main, 1);
        assertTrue(texts(waitRow(running, "YD202612080304")).contains("上传卸货凭证"));
        assertTrue(texts(rowOf(running, "YD202612090303")).contains("上传装货凭证"));

        WaybillFragment done = tab(main, 2);
        waitRow(done, "YD9110");
        // The completed tab shows 10 rows on its first page. With the second page it reaches 14:
        // the 11 copies plus 3 rows from the seed.
        assertEquals(10, done.getAdapter().getCount());
        server.failNext("waybill/driver/pages"); // the first try at page 2 fails; the next one fetches page 2
        // Each load-more starts from a settled layout. The first one fails with a toast, and the
        // second fetches page 2.
        settled(done).autoLoadMore();
        waitForToast("Service Unavailable");
        settled(done).autoLoadMore();
        waitRunning("page 2", () -> done.getAdapter().getCount() == 14);
        assertTrue(texts(rowOf(done, "YD202611280307")).contains("已拒单"));
        settled(done);

        WaybillHomeFragment home = home(main);
        ((ViewGroup) home.titleView).getChildAt(3).performClick();
        assertEquals(View.VISIBLE, home.filterLay.getVisibility());
        // Grid item 2 is the paid option. Tapping its content closes the panel and reloads the
        // completed list, which then holds only the one paid waybill.
        View paid = home.gridView.getAdapter().getView(2, null, home.gridView);
        assertEquals("[已收款]", texts(paid).toString());
        paid.findViewById(R.id.content).performClick();
        assertEquals(View.GONE, home.filterLay.getVisibility());
        idle(300);
        waitRunning("paid only", () -> done.getAdapter().getCount() == 1);
        assertTrue(rowOf(done, "YD202612010305") != null);
    }

    @Test
    public void detailShowsPartiesCopiesCallsAndPinsTheMap() {
        MainActivity main = logInHome(this);
        WaybillDetailActivity d = detail(main, 2, "YD202612010305");
        assertTrue(texts(d.getWindow().getDecorView()).containsAll(Arrays.asList("YD202612010305", "已运达", "大同煤矿",
                "山西省大同市平城区 / 矿区路1号", "京能热电厂", "大同煤业有限公司", "赵经理", "钱主任", "张三", "京A12345", "3,080.00元")));

        click(d, R.id.copyWaybill);
        assertEquals("复制成功", lastToast());
        assertEquals("YD202612010305", ((ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        // Calls and the map are tried with the phone and location permissions granted. Each action
        // is read back as the next started intent.
        grant(Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        click(d, R.id.call1);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());
        click(d, R.id.call2);
        assertEquals("tel:13900000002", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        click(d, R.id.location2);
        LocationPointActivity map = open(d, LocationPointActivity.class);
        assertEquals("热电路8号", map.getIntent().getStringExtra("address"));
        // The map screen gets the address and the point as extras, and the coordinates are
        // compared to within 1e-6.
        LatLng point = map.getIntent().getParcelableExtra("point");
        assertEquals(39.921, point.latitude, 1e-6);
        assertEquals(116.486, point.longitude, 1e-6);
    }

    @Test
    public void acceptsAfterSigningTheContractAndRefusesWithAReason() {
        MainActivity main = logInHome(this);
        WaybillFragment pending = tab(main, 0);
        // The first accept is refused because no transport contract is signed. Confirming that
        // dialog opens the contract screen.
        waitRow(pending, "YD202612100301").findViewById(R.id.acceptWaybill).performClick();
        waitRunning("sign dialog", () -> dialogTexts().contains("接单失败，请先签署运输合同！"));
        confirm();
        ContractDetailActivity contract = open(main, ContractDetailActivity.class);
        waitRunning("contract", () -> contract.countDownTimer != null);
        // The contract's countdown timer runs on the looper clock, so 11 seconds of idle time pass
        // before the read box is ticked.
        idle(11000);
        contract.readCheckbox.setChecked(true);
        click(contract, R.id.submit);
        waitRunning("signed", contract::isFinishing);
        back(main, contract);
        // After the signed contract returns, the pending list finishes reloading before the second
        // accept.
        settled(pending);
        waitRow(pending, "YD202612100301").findViewById(R.id.acceptWaybill).performClick();
        waitForToast("接单成功");
        // Accepting moves waybill 301 to status 2 and removes its row from the pending tab.
        assertEquals(2, status(this, 301));
        waitRunning("accepted row gone", () -> rowOf(pending, "YD202612100301") == null);

        rowOf(pending, "YD202612100302").findViewById(R.id.rejectWaybill).performClick();
        // Refusing asks for a reason in the dialog's input. The typed reason is stored with
        // waybill 302, whose status becomes 5.
        assertTrue(dialogTexts().contains("拒单后该运单不可再被执行\n是否确认拒绝接单？"));
        CustomDialog refuse = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals("请输入拒单原因", refuse.getInputContentEditText().getHint().toString());
        refuse.getInputContentEditText().setText("车辆故障");
        confirm();
        waitRunning("refused", () -> status(this, 302) == 5);
        assertEquals("车辆故障", record(this, 302).getAsJsonObject("waybill").get("rejectReason").getAsString());
    }

    @Test
    public void commentsADeliveredWaybillThenViewsItAndTheLists() {
        MainActivity main = logInHome(this);
        WaybillDetailActivity d = detail(main, 2, "YD202612010305");
        click(d, R.id.commentWaybill);
        WaybillCommentAddActivity add = open(d, WaybillCommentAddActivity.class);
        assertTrue(texts(add.getWindow().getDecorView()).containsAll(Arrays.asList("YD202612010305", "京A12345")));
        // A progress of 4 is sent to the server as the star level "4".
        add.ratingBar.setProgress(4);
        add.commentInput.setText("装卸顺利，结算及时");
        click(add, R.id.submit);
        assertTrue(dialogTexts().contains("完成评价后不可修改\n是否确认评价？"));
        confirm();
        waitRunning("comment sent", add::isFinishing);
        // Index 1 is the comment just sent; it comes after the comment already held by the server.
        JsonObject sent = server.records("comments").get(1);
        assertEquals(Arrays.asList("装卸顺利，结算及时", "4", "YD202612010305"), Arrays.asList(sent.get("commentContent").getAsString(),
                sent.get("commentStarLevel").getAsString(), sent.get("waybillNo").getAsString()));
        back(d, add);
        // Back on the detail screen, the waybill reloads as commented and the comment button is
        // hidden.
        waitRunning("commented", () -> d.waybillDetail.isCommented());
        assertEquals(View.GONE, d.commentWaybillBtn.getVisibility());

        ((ViewGroup) d.titleView).getChildAt(3).performClick();
        WaybillCommentInfoActivity info = open(d, WaybillCommentInfoActivity.class);
        assertEquals("装卸顺利，结算及时", info.commentInput.getText().toString());
        assertEquals(4f, info.ratingBar.getRating(), 0);
        assertEquals(View.GONE, info.submitButton.getVisibility());

        click(main, R.id.tabMe);
        click(main, R.id.commentManage);
        WaybillCommentListActivity lists = open(main, WaybillCommentListActivity.class);
        // The list screen keeps received comments at index 0 and given ones at index 1. Switching
        // the indicator to child 1 loads the given list.
        WaybillCommentListFragment received = lists.fragments.get(0), given = lists.fragments.get(1);
        waitRunning("received", () -> received.comments.size() == 1);
        assertTrue(row(received.listView, 0).startsWith("运单号：YD202612010305|京A12345|准时送达，服务很好。"));
        ((ViewGroup) lists.indicator).getChildAt(1).performClick();
        waitRunning("sent", () -> given.comments.size() == 1);
        assertTrue(row(given.listView, 0).contains("装卸顺利，结算及时"));
    }

    @Test
    public void copyAndCallDoNothingBeforeTheDetailHasLoaded() {
        MainActivity main = logInHome(this);
        View row = waitRow(tab(main, 2), "YD202612010305");
        // With the server stopped, the row still opens the detail screen, but its waybill never
        // loads.
        server.stop(); // the detail does not arrive
        row.performClick();
        WaybillDetailActivity d = open(main, WaybillDetailActivity.class);
        grant(Manifest.permission.CALL_PHONE);
        click(d, R.id.copyWaybill);
        click(d, R.id.call1);
        // Without a loaded detail, neither copy nor call has any effect: the clipboard stays empty
        // and no activity starts.
        assertNull(((ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE)).getText());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The server is started again on the same port after the checks.
        server = ReplacementServer.start(PORT);
    }
}
