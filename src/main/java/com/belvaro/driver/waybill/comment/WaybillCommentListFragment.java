/*
 * Pages a driver's comment log from the server into a pull-to-refresh list, with one instance per
 * tab. The type set on the fragment before it is shown is sent as driverLogType with every page
 * request, which is how the two tabs get different logs. The base class calls getData for each
 * page and draws rows from the shared comments list through initializeViews. A failed load is
 * passed to the base class and, for most error codes, shown as a toast.
 */
package com.belvaro.driver.waybill.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.driver.R;
import com.belvaro.driver.entity.CommentEntity;
import com.belvaro.driver.entity.req.PageMapReq;
import com.belvaro.driver.service.CommentService;
import com.belvaro.driver.utils.AppUtils;
import com.belvaro.support.engine.entity.PaginationResp;
import butterknife.BindView;
import com.belvaro.support.engine.retrofit.ResponseListener;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.ui.adapter.QuickListViewViewHolder;
import com.belvaro.support.ui.fragment.RefreshLoadListViewFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class WaybillCommentListFragment extends RefreshLoadListViewFragment<CommentEntity, QuickListViewViewHolder> {
    @BindView(R.id.list)
    public ListView listView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.noDataView)
    public TextView noDataText;
    @BindView(R.id.noDataViewLay)
    public View noDataLayout;
    @BindView(R.id.noDataImage)
    public ImageView noDataImage;
    /**
     * Stays 0 until setType is called, so set it before the fragment's first load.
     */
    public int type;

    public CommentService commentService = RetrofitHelper.createService(CommentService.class);

    public List<CommentEntity> comments = new ArrayList<>();

    @Override
    public void getData(int currentPage, boolean isRefresh) {
        // Each call requests a single page. dealDataRecive receives the records together with
        // hasMore, so the base class knows whether more pages remain.
        PageMapReq req = new PageMapReq(currentPage);
        req.put("driverLogType", type);

        sendSilentRequest(commentService.commentLogList(req), new ResponseListener<PaginationResp<CommentEntity>>() {
            @Override
            public void onSuccess(PaginationResp<CommentEntity> pageResp) {
                dealDataRecive(pageResp.getData().getRecords(), pageResp.hasMore());
            }

            @Override
            public void onFail(String errorCode, String message) {
                // The failure goes to the base class first. Automatic toasts are off for this
                // request, so the toast below is the only message shown, and it is skipped for
                // codes that AppUtils.isInterceptorHttpCode reports.
                dealError(message);
                if (!AppUtils.isInterceptorHttpCode(errorCode)) {
                    ToastUtils.showError(message);
                }
            }
        }.setAutoToastError(false));
    }

    public int getType() {
        return type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_refresh_card_list;
    }

    @Override
    public void initView(View view) {
        noDataImage.setImageResource(R.drawable.ic_no_comment);
        noDataText.setText("\u6682\u65e0\u8bc4\u4ef7");
        setNoDataView(noDataLayout);
        // Binds the refresh layout and list to comments, the list the base class fills and the
        // adapter reads.
        bindView(refreshLayout, listView, comments);
    }

    /**
     * Returns this so the call can be chained onto construction, as the list activity does.
     */
    public WaybillCommentListFragment setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public QuickListViewViewHolder getViewHolder(View convertView) {
        return new QuickListViewViewHolder(convertView);
    }

    @Override
    public void initializeViews(int i, CommentEntity comment, QuickListViewViewHolder quickViewHolder) {
        quickViewHolder.getTextView(R.id.waybillNo).setText(String.format("\u8fd0\u5355\u53f7\uff1a%s", comment.getWaybillNo()));
        quickViewHolder.getTextView(R.id.plateNo).setText(comment.getPlateNo());
        quickViewHolder.getTextView(R.id.commentContent).setText(comment.getCommentContent());

        ((AppCompatRatingBar) quickViewHolder.getView(R.id.rating)).setRating(comment.getCommentStarLevel());
        ((AppCompatRatingBar) quickViewHolder.getView(R.id.rating)).setIsIndicator(true);

        quickViewHolder.getTextView(R.id.commentTime).setText(comment.getCreateTime());
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_waybill_comment;
    }
}
