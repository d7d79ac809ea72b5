/*
 * Pages through the driver's contract list from the Me tab and signs the one still pending. The
 * list is waited on for a full first page and then for the loaded-more row. The pending row is
 * opened, read past its countdown and signed. The result is checked on the fake server and, after
 * the detail's result is handed back, in the list itself.
 */
package com.belvaro.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.belvaro.driver.user.contract.ContractDetailActivity;
import com.belvaro.driver.user.contract.ContractListActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;

import java.time.Duration;

public class ContractTest extends AppTestBase {

    @Test
    public void pagesContractsThenSignsOneAfterTheCountdown() {
        // Nine contracts issued here plus two the server already holds make 11: a first page of
        // 10, then one more after loading more.
        for (int i = 1; i <= 9; i++) {
            server.issueContract("driver01", "物流公司" + i);
        }
        Activity main = logInOnMeTab();
        click(main, R.id.htManage);
        ContractListActivity list = (ContractListActivity) next(main);
        // Waiting for the refresh layout to return to None as well as for 10 rows keeps
        // autoLoadMore from being asked while the first load is still running.
        waitRunning("page 1", () -> list.contracts.size() == 10 && list.refreshLayout.getState() == RefreshState.None);
        list.refreshLayout.autoLoadMore();
        waitRunning("page 2", () -> list.contracts.size() == 11);
        assertEquals("HT202606010031|已签署|甲方|顺达物流有限公司|乙方|张三|到期时间|2027-06-01 10:00:00", row(list.listView, 10));
        assertEquals("HT202612010032|待签署|甲方|恒通物流有限公司|乙方|张三|到期时间|2027-12-01 10:00:00", row(list.listView, 9));

        list.listView.getAdapter().getView(9, null, list.listView).findViewById(R.id.ll_project_container).performClick();
        ContractDetailActivity detail = (ContractDetailActivity) next(list);
        waitFor("pdf", () -> "1 页".equals(detail.pdfView.getText().toString()));
        assertEquals(View.VISIBLE, detail.submitLayout.getVisibility());
        assertFalse(detail.submitButton.isEnabled());
        assertTrue(detail.submitButton.getText().toString().startsWith("我已阅读合同内容并同意（"));
        // Advancing the main looper's clock by 11 seconds runs the countdown's delayed messages at
        // once. Until then the button stays disabled and its label carries the bracketed
        // remainder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(detail.submitButton.isEnabled());
        assertEquals("我已阅读合同内容并同意", detail.submitButton.getText().toString());

        click(detail, R.id.submit);
        assertEquals("请先勾选阅读并同意《CFCA数字证书服务合同（安心签版）》", lastToast());
        detail.readCheckbox.setChecked(true);
        click(detail, R.id.submit);
        waitForToast("合同签署成功");
        assertTrue(detail.isFinishing());
        assertEquals(2, server.records("contracts").get(1).getAsJsonObject("contractStatus").get("value").getAsInt());
        answer(list, detail);
        waitRunning("signed in the list", () -> row(list.listView, 9).contains("已签署"));
    }
}
