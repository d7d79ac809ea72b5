/*
 * Drives the bank card screens end to end as the seeded driver. The list starts with one default
 * card; a second card is added with a bank picked by search and an SMS code, made default, then
 * unbound with a code typed on the payment keypad. Each step is checked on screen and in the
 * server's stored records, and each child screen's result is handed back through answer so the
 * list reloads.
 */
package com.belvaro.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.belvaro.driver.user.bankcard.AddBankCardActivity;
import com.belvaro.driver.user.bankcard.BankCardDetailActivity;
import com.belvaro.driver.user.bankcard.BankCardsActivity;
import com.belvaro.driver.user.bankcard.BankSelectActivity;
import com.belvaro.support.ui.dialog.PayPassDialog;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class BankCardTest extends AppTestBase {
    /**
     * The server sends codes for both adding and unbinding to this number, not to the reserved
     * phone typed for the new card.
     */
    static final String MOBILE = "13800000001";

    @Test
    public void addsCardWithPickedBankThenSetsDefaultAndUnbinds() {
        Activity main = logInOnMeTab();
        click(main, R.id.bankCardManage);
        BankCardsActivity cards = (BankCardsActivity) next(main);
        waitFor("card list", () -> cards.bankCardList.size() == 1);
        // The seed card's row lists bank name, card number and the default marker.
        assertEquals("中国工商银行|6222020200112233445|默认", row(cards.bankCardsListView, 0));

        click(cards, R.id.submit);
        AddBankCardActivity add = (AddBankCardActivity) next(cards);
        add.keyValueListView.getKeyValueViewEditText(0).setValue("Zhang San");
        // The holder field rejects Latin letters, so its value stays empty.
        assertEquals("the holder's name takes Chinese characters only", "", add.keyValueListView.getValue(0));
        add.keyValueListView.getKeyValueViewEditText(0).setValue("张三");
        add.keyValueListView.getKeyValueViewEditText(1).setValue("110101199001011234");
        // Tapping the bank field opens the bank picker instead of taking typed text.
        add.keyValueListView.getKeyValueViewEditText(2).performClick();
        BankSelectActivity select = (BankSelectActivity) next(add);
        // Waiting for the refresh state to reach None as well makes sure the first load has ended
        // before the search starts another one.
        waitRunning("banks", () -> select.bankList.size() == 4 && select.refreshLayout.getState() == RefreshState.None);
        select.keywordsEditText.setText("建设");
        // The search runs on the keyboard's search action, not when the text changes.
        select.keywordsEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitRunning("search", () -> select.bankList.size() == 1);
        select.listView.performItemClick(null, 0, 0);
        // Passes the picked bank back into the add form.
        answer(add, select);
        assertEquals("中国建设银行", add.keyValueListView.getValue(2));
        click(add, R.id.submit);
        // Submitting without a card number stops at validation, before any request is sent.
        assertEquals("请输入银行卡号", lastToast());
        add.keyValueListView.getKeyValueViewEditText(3).setValue("6217000010001234567");
        add.keyValueListView.getKeyValueViewEditText(4).setValue("13900000009");
        click(add, R.id.getCodeTv);
        waitFor("sms code", () -> server.lastSmsCode(MOBILE, 5) != null);
        add.inputCodeEdit.setText(server.lastSmsCode(MOBILE, 5));
        click(add, R.id.submit);
        waitFor("card added", add::isFinishing);
        List<JsonObject> stored = server.records("bankCards");
        // The seed card plus the new one; the new record is appended at index 1.
        assertEquals(2, stored.size());
        JsonObject card = stored.get(1);
        assertEquals("中国建设银行|6217000010001234567|张三|110101199001011234|13900000009|704", String.join("|", card.get("bankCardName").getAsString(),
                card.get("bankCardNo").getAsString(), card.get("accountName").getAsString(), card.get("idCard").getAsString(),
                card.get("phone").getAsString(), card.get("bankId").getAsString()));

        // Returning the add screen's result makes the list reload.
        answer(cards, add);
        waitFor("list reload", () -> cards.bankCardList.size() == 2);
        // After the reload the new card is in row 0, with no default marker.
        assertEquals("中国建设银行|6217000010001234567", row(cards.bankCardsListView, 0));
        cards.bankCardsListView.performItemClick(null, 0, 0);
        BankCardDetailActivity detail = (BankCardDetailActivity) next(cards);
        waitFor("detail", () -> "13900000009".equals(detail.keyValueListView.getKeyValueViewByKey("预留手机号").getValueText()));
        assertFalse(detail.defaultSwitch.isChecked());
        detail.defaultSwitch.setChecked(true);
        waitForToast("设置成功");
        // The server keeps isDefault as an object whose value field becomes 1.
        assertEquals(1, server.records("bankCards").get(1).getAsJsonObject("isDefault").get("value").getAsInt());
        // On the default card a second tap must not turn the switch off.
        detail.defaultSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the default card's switch can't be turned off", detail.defaultSwitch.isChecked());

        click(detail, R.id.submit);
        assertTrue(dialogTexts().contains("解绑后该银行卡不再可被支付\n是否确认解绑？"));
        // rightTv confirms the unbind, which opens the code dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.rightTv).performClick();
        waitFor("code dialog", () -> ShadowDialog.getLatestDialog() instanceof PayPassDialog);
        PayPassDialog dialog = (PayPassDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts().contains("验证码已发送至" + MOBILE + ",请验证身份"));
        // The keypad maps '1'..'9' to positions 0..8 and '0' to 10; for example the code "305"
        // taps positions 2, 10 and 4.
        for (char digit : server.lastSmsCode(MOBILE, 5).toCharArray()) {
            dialog.keyboardView.getGridView().performItemClick(null, digit == '0' ? 10 : digit - '1', 0);
        }
        waitFor("unbound", detail::isFinishing);
        // Unbinding removes the new card's record, leaving only the seed card.
        assertEquals(1, server.records("bankCards").size());
        answer(cards, detail);
        waitFor("list reload", () -> cards.bankCardList.size() == 1);
        assertEquals("中国工商银行|6222020200112233445|默认", row(cards.bankCardsListView, 0));
    }
}
