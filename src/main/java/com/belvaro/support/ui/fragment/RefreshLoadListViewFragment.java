/*
 * Adds an AbsListView to RefreshLoadFragment. bindView builds an inner ListAdapter over the same
 * data list, and that adapter hands layout, holder creation and item binding back to the
 * subclass's abstract methods. The adapter is notified after each data change, and refreshData
 * scrolls to the top before the delayed refresh.
 */
package com.belvaro.support.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import com.belvaro.support.ui.adapter.BaseListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public abstract class RefreshLoadListViewFragment <T , ViewHolder> extends RefreshLoadFragment<T> {

	public AbsListView listView ;
	public BaseListAdapter adapter;
	/**
	 * Cached from getItemLayout in bindView before the adapter is built; ListAdapter returns this
	 * value.
	 */
	public int itemLayout ;
	
	// 一般为布局的 R.id.swipeRefreshLayout  R.id.swipeTarget 逐层传递
	public void bindView(SmartRefreshLayout swipeRefreshLayout, AbsListView listView, List<T> data) {
		super.bindView(swipeRefreshLayout, data);
		this.listView = listView;
		this.itemLayout = getItemLayout();
		// The adapter and mData share one list, so items merged by dealDataRecive appear once
		// notifyDataSetChanged runs.
		this.adapter = new ListAdapter(getContext() , data);
		this.listView.setAdapter(adapter);
	}

	public abstract void initializeViews(int pos ,T t ,  ViewHolder holder);

	public abstract ViewHolder getViewHolder(View v);

	public abstract int getItemLayout() ;

	@Override
	public void dealError(String error){
		super.dealError(error);
	}

	@Override
	public void notifyDataSetChanged(boolean hasNext){
		super.notifyDataSetChanged(hasNext);
		// Indicators and the no-data view are updated first, then the list redraws from the shared
		// list.
		this.adapter.notifyDataSetChanged();
	}

	public class ListAdapter extends BaseListAdapter<T, ViewHolder>{

		public ListAdapter(Context context , List<T> data) {
			super(data, context);
		}

		@Override
		public int getItemLayout() {
			return itemLayout;
		}

		@Override
		public ViewHolder getViewHolder(View v) {
			return RefreshLoadListViewFragment.this.getViewHolder(v);
		}

		@Override
		public void initializeViews(int position, T object, ViewHolder holder) {
			RefreshLoadListViewFragment.this.initializeViews(position, object , holder);
		}
	}

	public AbsListView getListView(){
		return this.listView;
	}

	public BaseListAdapter getAdapter(){
		return this.adapter;
	}

	@Override
	public void refreshData(){
		// Does nothing before bindView has created the adapter.
		if(adapter==null){
			return;
		}
		// Scrolls to the first row unless the adapter is empty and mData is null or empty.
		if(adapter.getCount() == 0){
			if (mData != null && !mData.isEmpty()){
				listView.setSelection(0);
			}
		} else {
			listView.setSelection(0);
		}
		super.refreshData();
	}

	
}
