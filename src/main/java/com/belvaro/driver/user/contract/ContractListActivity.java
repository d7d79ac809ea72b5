/*
 * Shows the user's contracts as a pull-to-refresh, load-more list built on
 * RefreshLoadListViewActivity. getData asks for one page of ten records at a time and passes the
 * records and the has-more flag to the base class, which fills the contracts list. Each row shows
 * contract number, both parties, expiry time, a coloured status tag and an optional fail reason.
 * Tapping a row opens the detail screen for a result, and a RESULT_OK return refreshes the list.
 */
package com.belvaro.driver.user.contract;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.driver.R;
import com.belvaro.driver.entity.ContractEntity;
import com.belvaro.driver.service.UserService;
import com.belvaro.driver.utils.AppUtils;
import com.belvaro.support.engine.entity.PaginationResp;
import butterknife.BindView;
import com.belvaro.support.engine.retrofit.ResponseListener;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.ui.adapter.QuickListViewViewHolder;
import com.belvaro.support.ui.base.RefreshLoadListViewActivity;
import com.belvaro.support.ui.utils.DialogUtils;
import com.belvaro.support.ui.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContractListActivity extends RefreshLoadListViewActivity<ContractEntity, QuickListViewViewHolder> {

    @BindView(R.id.mTitle)
    public TitleView titleView;
    @BindView(R.id.list)
    public ListView listView;
    @BindView(R.id.noDataView)
    public TextView noDataTextView;
    @BindView(R.id.noDataViewLay)
    public View noDataLayout;
    @BindView(R.id.noDataImage)
    public ImageView noDataImage;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Backing list handed to bindView; the base class fills it from the pages that getData
     * delivers.
     */
    public List<ContractEntity> contracts = new ArrayList<>();


    public UserService userService = RetrofitHelper.createService(UserService.class);

    @Override
    public int getItemLayout() {
        return R.layout.item_contract_list;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_common_refresh_card_list;
    }

    @Override
    public void getData(final int page, boolean isRefresh) {
        Map<String, Object> objectMap = new HashMap<>();
        // The base class supplies the page number; the page size is fixed at 10.
        objectMap.put("page", page);
        objectMap.put("limit", 10);

        // Automatic error toasts are turned off, so onFail alone decides whether an error is
        // shown.
        sendSilentRequest(userService.getContractList(objectMap), new ResponseListener<PaginationResp<ContractEntity>>() {
            @Override
            public void onSuccess(PaginationResp<ContractEntity> contractEntityPaginationResp) {
                dealDataRecive(contractEntityPaginationResp.getData().getRecords(), contractEntityPaginationResp.hasMore());
            }

            @Override
            public void onFail(String errCode, String errMsg) {

                dealError(errMsg);

                // The toast is skipped for codes that AppUtils.isInterceptorHttpCode reports as
                // true; dealError runs either way.
                if (!AppUtils.isInterceptorHttpCode(errCode)) {
                    ToastUtils.showError(errMsg);
                }
            }
        }.setAutoToastError(false));
    }

    /**
     * Status 1 gets an orange tag, 2 green and 3 red; any other value gets no tag styling and
     * keeps only the plain text set by the caller.
     */
    public void setStatusTag( TextView tvView, int type, String text) {
            if(type==1) {
                AppUtils.setOrangeTag(tvView,text);
            } else if(type== 2) {
                AppUtils.setGreenTag(tvView,text);
            }else if(type== 3) {
                AppUtils.setRedTag(tvView,text);
            }
    }

    @Override
    public void initView() {

        titleView.setTitle("合同管理");
        noDataTextView.setText("暂无合同");
        noDataImage.setImageResource(R.drawable.ic_no_ht);

        setNoDataView(noDataLayout);

        // Ties the refresh layout and list view to the contracts list, with the no-data layout set
        // just before.
        bindView(refreshLayout, listView, contracts);

        // A transparent divider separates the rows by a 10 dp empty gap rather than a line.
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        listView.setDividerHeight(SizeUtils.dp2px(10));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes on any RESULT_OK, whatever the request code, such as the return after signing
        // in the detail screen.
        if (resultCode == RESULT_OK) {
            refreshData();
        }
    }

    public final void openContractDetail(ContractEntity contractEntity) {

        Intent intent = new Intent(this, ContractDetailActivity.class);
        intent.putExtra("id", contractEntity.getId());

        // Request code 1000; onActivityResult does not check it.
        ActivityUtils.startActivityForResult(this, intent, 1000);
    }

    @Override
    public QuickListViewViewHolder getViewHolder(View view) {
        return new QuickListViewViewHolder(view);
    }

    @Override
    public void initializeViews(int position, ContractEntity infoItemBean, QuickListViewViewHolder holder) {
        holder.getTextView(R.id.waybillNo).setText(infoItemBean.getContractNo());
        holder.getTextView(R.id.firstPart).setText(infoItemBean.getFirstCompanyName());
        holder.getTextView(R.id.secondParty).setText(infoItemBean.getSecondCompanyName());
        holder.getTextView(R.id.time).setText(infoItemBean.getExpireTime());
        holder.getTextView(R.id.stateTv).setText(infoItemBean.getContractStatus().getDesc());

        holder.getView(R.id.ll_project_container).setOnClickListener(v -> openContractDetail(infoItemBean));
        holder.setText(R.id.failReason, infoItemBean.getFailReason());

        // StringUtils.isNotEmpty is false for null as well as empty text, so a missing reason
        // hides the field.
        holder.setVisibility(R.id.failReason, StringUtils.isNotEmpty(infoItemBean.getFailReason()) ? View.VISIBLE : View.GONE);

            setStatusTag( holder.getTextView(R.id.stateTv), infoItemBean.getContractStatus().getValue(), infoItemBean.getContractStatus().getDesc());

        // With a fail reason, tapping the status tag shows the reason dialog; without one, tapping
        // it opens the contract detail.
        if (StringUtils.isNotEmpty(infoItemBean.getFailReason())) {


            holder.getTextView(R.id.failReason).setOnClickListener(v -> showFailReason(infoItemBean));

            holder.getTextView(R.id.stateTv).setOnClickListener(v -> showFailReason(infoItemBean));


        } else {

            holder.getTextView(R.id.failReason).setOnClickListener(v -> showFailReason(infoItemBean));

            holder.getTextView(R.id.stateTv).setOnClickListener(v -> openContractDetail(infoItemBean));
        }
    }

    private void showFailReason(ContractEntity info) {
        // Only the dialog's content text is coloured red.
        DialogUtils.alertSure(getActivity(), "失败原因", info.getFailReason()).getContentTextView().setTextColor(getResources().getColor(R.color.red));

    }
}
