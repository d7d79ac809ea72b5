/*
 * Shows a paged list of past feedback. The RefreshLoadListViewActivity base calls getData with a
 * page number, and each reply's records and has-more flag are passed to dealDataRecive.
 * initializeViews binds one FeedBackEntity into each row of the item layout. initView links the
 * refresh layout, the list view and feedBackList through bindView. Tapping a row opens
 * FeedBackDetailActivity with that entity's id.
 */
package com.belvaro.driver.user.feedback.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaro.driver.R;
import com.belvaro.driver.entity.FeedBackEntity;
import com.belvaro.driver.entity.req.PageMapReq;
import com.belvaro.driver.service.FeedBackService;
import com.belvaro.support.engine.entity.PaginationResp;
import butterknife.BindView;
import com.belvaro.support.engine.retrofit.ResponseListener;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.engine.utils.StringUtils;
import com.belvaro.support.ui.adapter.QuickListViewViewHolder;
import com.belvaro.support.ui.base.RefreshLoadListViewActivity;
import com.belvaro.support.ui.utils.ViewUtils;
import com.belvaro.support.ui.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FeedbackHistoryActivity extends RefreshLoadListViewActivity<FeedBackEntity, QuickListViewViewHolder> {

    @BindView(R.id.mTitle)
    public TitleView titleView;
    @BindView(R.id.list)
    public ListView listView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.noDataImage)
    public ImageView noDataImage;
    @BindView(R.id.noDataView)
    public TextView noDataView;

    public FeedBackService feedBackService = RetrofitHelper.createService(FeedBackService.class);
    /**
     * Handed to the base class through bindView; this class never adds to it directly.
     */
    public List<FeedBackEntity> feedBackList = new ArrayList<>();

    private void openDetail(FeedBackEntity feedBackEntity, View view) {
        Intent intent = new Intent(FeedbackHistoryActivity.this, FeedBackDetailActivity.class);
        // The "id" key must match the extra that FeedBackDetailActivity.initView reads with
        // getLongExtra.
        intent.putExtra("id", feedBackEntity.getId());
        startActivity(intent);
    }


    @Override
    public void getData(int page, boolean isRefresh) {
        // The request is built only from the page number.
        PageMapReq searchReq = new PageMapReq(page);
        sendSilentRequest(feedBackService.feedBackList(searchReq), new ResponseListener<PaginationResp<FeedBackEntity>>() {
            @Override
            public void onSuccess(PaginationResp<FeedBackEntity> feedBackEntityPaginationResp) {
                // The page's records and the server's has-more flag go to the base class, which
                // decides how to merge them and whether more pages can load.
                dealDataRecive(feedBackEntityPaginationResp.getData().getRecords(), feedBackEntityPaginationResp.hasMore());
            }

            @Override
            public void onFail(String errorCode, String message) {
                // Only the message is passed on to the base class's error handling; the error code
                // is dropped.
                dealError(message);
            }
        });
    }

    @Override
    public void initView() {
        titleView.setTitle("反馈历史");
        // Must run before any data arrives, so that the base class knows the refresh layout and
        // list that feedBackList feeds.
        bindView(smartRefreshLayout, listView, feedBackList);
    }


    @Override
    public QuickListViewViewHolder getViewHolder(View convertView) {
        return new QuickListViewViewHolder(convertView);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_feedback_histroy;
    }

    @Override
    public void initializeViews(int position, FeedBackEntity feedBackEntity, QuickListViewViewHolder holder) {
        // The row title is a fixed label followed by the type's description.
        holder.getTextView(R.id.tvTitle).setText(String.format("反馈类型：%s", feedBackEntity.getSuggestType().getDesc()));
        holder.getTextView(R.id.tvTime).setText(feedBackEntity.getUpdateTime());
        holder.getTextView(R.id.tvContent).setText(feedBackEntity.getSuggestContent());

        // As on the detail screen, the reply line is shown only when the deal content is
        // non-empty.
        ViewUtils.setVisibility(holder.getTextView(R.id.replyContent), StringUtils.isNotEmpty(feedBackEntity.getDealContent()));
        holder.getTextView(R.id.replyContent).setText(feedBackEntity.getDealContent());

        // The listener is set again on each bind, so a reused row view always opens the entity it
        // currently shows.
        holder.getView(R.id.rootView).setOnClickListener(v -> openDetail(feedBackEntity, v));
    }


    @Override
    public int getLayout() {
        return R.layout.activity_common_refresh_card_list;
    }
}
