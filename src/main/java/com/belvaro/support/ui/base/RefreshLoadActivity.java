/*
 * Base for a paged list screen driven by a SmartRefreshLayout. bindView takes the layout and the
 * shared list, wires pull-to-refresh to page 1 and load-more to page + 1, and keeps load-more off
 * until a refresh reports a next page. The subclass's getData answers through dealDataRecive or
 * dealError. dealDataRecive fills mData after a short delay and then calls notifyDataSetChanged.
 * load sets page and mLastLoadingTime, and those callbacks read them.
 */
package com.belvaro.support.ui.base;

import android.view.View;

import com.belvaro.support.ui.utils.CollectionUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Paged list screen (RefreshLoadFragment for activities). page starts at 1; getData fetches a
 * page and answers through dealDataRecive or dealError.
 */
public abstract class RefreshLoadActivity<T> extends BaseActivity {
    protected SmartRefreshLayout swipeRefreshLayout;
    /**
     * The list handed to bindView; dealDataRecive clears it and fills it in place.
     */
    protected List<T> mData;
    protected View noData;
    protected int page = 1;
    protected long mLastLoadingTime = 0;
    /** Refresh once as soon as bindView has run. Set before bindView. */
    public boolean isAutoGetData = true;
    private boolean enableRefresh = true;

    public abstract void getData(int page, boolean isRefresh);

    public void bindView(SmartRefreshLayout swipeRefreshLayout, List<T> data) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.mData = data;
        swipeRefreshLayout.setEnableRefresh(enableRefresh);
        swipeRefreshLayout.setOnRefreshListener(layout -> load(1, true));
        swipeRefreshLayout.setOnLoadMoreListener(layout -> load(page + 1, false));
        // load-more stays off until a refresh reports a next page
        swipeRefreshLayout.setEnableLoadMore(false);
        if (isAutoGetData) {
            swipeRefreshLayout.post(() -> this.swipeRefreshLayout.autoRefresh(200));
        }
    }

    private void load(int page, boolean isRefresh) {
        // page is set before getData, so dealError can step it back if this load fails.
        mLastLoadingTime = System.currentTimeMillis();
        this.page = page;
        getData(page, isRefresh);
    }

    /** Pull-to-refresh on or off; may be called before bindView. */
    public void supportRefresh(boolean enable) {
        enableRefresh = enable;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnableRefresh(enable);
        }
    }

    public void dealDataRecive(final List<T> data, final boolean hasNext) {
        // Read now, before the delay, because the refresh state decides whether the old rows are
        // cleared.
        final boolean isRefresh = swipeRefreshLayout.isRefreshing();
        // Keeps at least 50 ms between load and update: an answer after 20 ms waits 30 ms, and one
        // after 80 ms runs at once.
        int waitTime = Math.max(0, 50 - (int) (System.currentTimeMillis() - mLastLoadingTime));
        swipeRefreshLayout.postDelayed(() -> {
            if (isRefresh) {
                mData.clear();
            }
            if (!CollectionUtils.isEmpty(data)) {
                mData.addAll(data);
            }
            notifyDataSetChanged(hasNext);
        }, waitTime);
    }

    public void dealError(String msg) {
        // When a load-more fails, page goes back by one: a failed page 3 leaves page at 2, so the
        // next load-more asks for page 3 again.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.finishRefresh();
        } else {
            // a failed load-more gives its page back
            --page;
            swipeRefreshLayout.finishLoadMore();
        }
    }

    public void notifyDataSetChanged(boolean hasNext) {
        if (noData != null) {
            noData.setVisibility(mData != null && mData.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.finishRefresh();
            if (hasNext) {
                // Clears a no-more-data state left by an earlier load-more, so the footer works
                // again after a refresh.
                swipeRefreshLayout.setNoMoreData(false);
                swipeRefreshLayout.setEnableLoadMore(true);
            } else {
                swipeRefreshLayout.setEnableLoadMore(false);
            }
        } else if (hasNext) {
            swipeRefreshLayout.finishLoadMore();
        } else {
            // Marks the list as complete; the refresh branch above clears that mark with
            // setNoMoreData(false).
            swipeRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /** Shown while the list is empty. */
    public void setNoDataView(View noData) {
        this.noData = noData;
    }

    public void refreshData() {
        // Needs bindView first, because swipeRefreshLayout is used directly.
        swipeRefreshLayout.postDelayed(() -> {
            if (noData != null) {
                noData.setVisibility(View.GONE);
            }
            swipeRefreshLayout.autoRefresh();
        }, 50L);
    }
}
