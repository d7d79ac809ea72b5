/*
 * Base for paged lists driven by a SmartRefreshLayout. bindView wires pull-to-refresh to page 1
 * and load-more to the next page, and both call the subclass's getData. The subclass reports back
 * through dealDataRecive or dealError. Results are merged into the shared mData list, and
 * notifyDataSetChanged then closes the running indicator, toggles load-more and sets the no-data
 * view.
 */
package com.belvaro.support.ui.fragment;

import android.view.View;

import com.belvaro.support.ui.base.BaseFragment;
import com.belvaro.support.ui.utils.CollectionUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public abstract class RefreshLoadFragment <T> extends BaseFragment {
	protected SmartRefreshLayout swipeRefreshLayout;
	/**
	 * Page number starting at 1: refresh resets it, load-more increments it before the request,
	 * and a failed load-more decrements it.
	 */
	protected int page=1;
	/**
	 * Set when a refresh or load-more starts, so that dealDataRecive can hold results until 50 ms
	 * after that start.
	 */
	protected long mLastLoadingTime=0 ;
	protected View noData;
	/**
	 * Kept by reference, so results are cleared from and appended to the caller's own list.
	 */
	protected List<T> mData;
	protected int pageSize=10;
	/**
	 * Read only in bindView, so it must be set before that call to suppress the first automatic
	 * refresh.
	 */
	public boolean autoRefresh=true;
	// 一般为布局的 R.id.swipeRefreshLayout 逐层传递
	public void bindView(SmartRefreshLayout swipeRefreshLayout ,List<T> data){
		this.swipeRefreshLayout = swipeRefreshLayout;
		this.mData = data;
		if(autoRefresh){
			// 初始数据 自动刷新
			swipeRefreshLayout.post(new Runnable() {
				@Override
				public void run() {
					RefreshLoadFragment.this.swipeRefreshLayout.autoRefresh(200);
				}
			});
		}
		swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// 刷新开始时间
				mLastLoadingTime = System.currentTimeMillis();
				page = 1;
				getData(page , true);
			}
		});
		swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// 加载开始时间
				mLastLoadingTime = System.currentTimeMillis();
				++page;
				getData(page , false);
			}
		});
		// Load-more stays off until a refresh reports hasNext in notifyDataSetChanged.
		swipeRefreshLayout.setEnableLoadMore(false);
	}
	
	public void dealDataRecive(final List<T> data , final boolean hasNext){
		// Captured before the delay because the post runs later; true means this data replaces
		// mData instead of extending it.
		final boolean isRefresh=swipeRefreshLayout.isRefreshing();

		// 等待一段时间再处理
		int waitTime=Math.max(0, 50-(int)(System.currentTimeMillis()-mLastLoadingTime));

		// waitTime is 50 ms minus the time since loading began, floored at 0: a reply after 20 ms
		// waits 30 ms, and one after 80 ms runs at once.
		swipeRefreshLayout.postDelayed(new Runnable() {

			@Override
			public void run() {
				// A refresh drops the old items first, and the no-data view shows for a null or
				// empty result.
				if(isRefresh){
					mData.clear();
					if(noData!=null){
						noData.setVisibility(data==null || data.isEmpty()?View.VISIBLE:View.GONE);
					}
				}
				if(!CollectionUtils.isEmpty(data)){
					mData.addAll(data);
				}
				notifyDataSetChanged(hasNext);
			}
		}, waitTime);
	}

	public void dealError(String msg){
		// Ends whichever indicator is running; a failed load-more gives its page back.
		if (swipeRefreshLayout.isRefreshing()) {
			swipeRefreshLayout.finishRefresh();
		} else {
			--page;
			swipeRefreshLayout.finishLoadMore();
		}
	}

	/**
	 * Runs after mData is updated; a null mData counts as non-empty and hides the no-data view.
	 */
	public void notifyDataSetChanged(boolean hasNext){
		if(mData!=null && mData.isEmpty()){
			if(noData!=null)noData.setVisibility(View.VISIBLE);
		} else {
			if(noData!=null)noData.setVisibility(View.GONE);
		}
		if(swipeRefreshLayout.isRefreshing()){
			swipeRefreshLayout.finishRefresh();
			// A refresh with no next page turns load-more off.
			if(hasNext){
				swipeRefreshLayout.setNoMoreData(false);
				swipeRefreshLayout.setEnableLoadMore(true);
			} else {
				swipeRefreshLayout.setEnableLoadMore(false);
			}
		} else {
			// For a load-more, hasNext false marks the list complete so no further load-more is
			// offered.
			if(hasNext){
				swipeRefreshLayout.finishLoadMore();
			} else {
				swipeRefreshLayout.finishLoadMoreWithNoMoreData();
			}
		}
	}

	/**
	 * The subclass fetches the 1-based page and answers with dealDataRecive or dealError;
	 * isRefresh is true for the page-1 pull-to-refresh.
	 */
	public abstract void getData(int page,boolean isRefresh);

	/**
	 * 显示无数据 图标
	 * @param noData
	 */
	public void setNoDataView(View noData){
		this.noData = noData;
	}
	
	/**
	 * After 50 ms this hides the no-data view, resets page and starts the layout's refresh, which
	 * goes through onRefresh and getData again.
	 */
	public void refreshData(){
		swipeRefreshLayout.postDelayed(() -> resetAndRefresh() ,50L);
	}
	
	private void resetAndRefresh(){
		if(noData!=null){
			noData.setVisibility(View.GONE);
		}
		page=1;
		swipeRefreshLayout.autoRefresh();
	}

	public void setAutoRefresh(boolean autoRefresh) {
		this.autoRefresh = autoRefresh;
	}

	
}
