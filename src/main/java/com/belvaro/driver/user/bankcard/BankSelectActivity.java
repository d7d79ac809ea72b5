/*
 * Lets the user search for and pick a bank from a paged server list, then returns the chosen bank
 * to the caller. The base RefreshLoadListViewActivity drives the paging: bindView gives it the
 * refresh layout, the list view and bankList, and it calls getData with a page number, whose
 * results come back through dealDataRecive or dealError. The search action on the keyword field
 * starts again through refreshData. Tapping a row puts that bank in the result under "selectBank"
 * and finishes; the incoming "selectBank" string only decides which row shows as checked.
 */
package com.belvaro.driver.user.bankcard;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.driver.R;
import com.belvaro.driver.entity.BankDataEntity;
import com.belvaro.driver.service.UserService;
import com.belvaro.driver.utils.AppUtils;
import com.belvaro.driver.utils.ImageUtils;
import com.belvaro.support.engine.entity.PaginationResp;
import butterknife.BindView;
import butterknife.OnClick;
import com.belvaro.support.engine.retrofit.ResponseListener;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.ui.adapter.QuickListViewViewHolder;
import com.belvaro.support.ui.base.RefreshLoadListViewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BankSelectActivity extends RefreshLoadListViewActivity<BankDataEntity, QuickListViewViewHolder> {

    @BindView(R.id.tvKeywords)
    public EditText keywordsEditText;
    @BindView(R.id.list)
    public ListView listView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout refreshLayout;

    public String keyword;
    public String selectedBankName = "";
    public List<BankDataEntity> bankList = new ArrayList<>();
    public UserService userService = RetrofitHelper.createService(UserService.class);

    @Override
    public void getData(int page, boolean isRefresh) {
        // The keyword is read from the field on every page, so later pages use the text currently
        // in the field.
        keyword = keywordsEditText.getText().toString();
        // Requests 20 banks per page. Because the request is silent, failures are reported in
        // onFail below.
        sendSilentRequest(userService.getBankData(page, 20, keyword), new ResponseListener<PaginationResp<BankDataEntity>>() {
            @Override
            public void onSuccess(PaginationResp<BankDataEntity> bankDataEntityPagination) {
                dealDataRecive(bankDataEntityPagination.getData().getRecords(), bankDataEntityPagination.hasMore());
            }

            @Override
            public void onFail(String code, String message) {
                dealError(message);
                // The error toast is skipped for any code that AppUtils.isInterceptorHttpCode
                // flags; dealError runs in both cases.
                if (!AppUtils.isInterceptorHttpCode(code)) {
                    ToastUtils.showError(message);
                }
            }
        });
    }

    @Override
    public QuickListViewViewHolder getViewHolder(View view) {
        return new QuickListViewViewHolder(view);
    }

    @Override
    public void initializeViews(int position, BankDataEntity bank, QuickListViewViewHolder viewHolder) {
        viewHolder.getTextView(R.id.tv_bank_name).setText(bank.getBankName());
        // Rows are matched by bank name. With no "selectBank" extra, selectedBankName is null,
        // equals returns false, and every box stays unchecked.
        viewHolder.getCheckBox(R.id.cb_checkbox).setChecked(bank.getBankName().equals(selectedBankName));
        ImageUtils.setBankIcon(bank.getIcon(), bank.getBankCode(), viewHolder.getImageView(R.id.img_bank));
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_bankcard_catagory;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_wybank_select_bank;
    }

    @Override
    public void initView() {
        selectedBankName = getIntent().getStringExtra("selectBank");
        bindView(refreshLayout, listView, bankList);
        listView.setOnItemClickListener((parent, view, position, id) -> this.onBankItemClick(parent, view, position, id));

        keywordsEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(keywordsEditText);
                refreshData();
                return true;
            }
            return false;
        });
    }

    private void onBankItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Reads from bankList, the list handed to bindView, so the position matches the row that
        // was tapped.
        intent.putExtra("selectBank", this.bankList.get(position));
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    @OnClick(R.id.img_empty_content)
    public void onViewClicked() {
        // This only empties the field and does not reload, so the list keeps its current results
        // until the next refresh, which reads the now-empty field.
        keywordsEditText.setText("");
        keyword = null;
    }
}
