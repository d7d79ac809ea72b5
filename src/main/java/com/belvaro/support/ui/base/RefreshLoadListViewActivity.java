/*
 * Adds a ListView and an adapter to the paged list screen. bindView builds a BaseListAdapter over
 * the same list it gives the base class, and the adapter's layout, holder and binding hooks call
 * the activity's abstract methods. Each finished load updates the base state first and then the
 * adapter. refreshData scrolls back to the top before refreshing.
 */
package com.belvaro.support.ui.base;

import android.view.View;
import android.widget.AbsListView;

import com.belvaro.support.ui.adapter.BaseListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * ListView form of the paged list screen. Subclasses supply the item layout, the holder and the
 * binding.
 */
public abstract class RefreshLoadListViewActivity<T, ViewHolder> extends RefreshLoadActivity<T> {
    protected AbsListView listView;
    protected BaseListAdapter<T, ViewHolder> adapter;

    public abstract int getItemLayout();

    public abstract ViewHolder getViewHolder(View view);

    public abstract void initializeViews(int position, T t, ViewHolder holder);

    public void bindView(SmartRefreshLayout swipeRefreshLayout, AbsListView listView, List<T> data) {
        // the adapter is set before the auto refresh posted by the base class runs
        super.bindView(swipeRefreshLayout, data);
        this.listView = listView;
        // An anonymous adapter whose three hooks forward to this activity, so subclasses implement
        // them here instead of writing an adapter.
        adapter = new BaseListAdapter<T, ViewHolder>(data, this) {
            @Override
            public int getItemLayout() {
                return RefreshLoadListViewActivity.this.getItemLayout();
            }

            @Override
            public ViewHolder getViewHolder(View view) {
                return RefreshLoadListViewActivity.this.getViewHolder(view);
            }

            @Override
            public void initializeViews(int position, T t, ViewHolder holder) {
                RefreshLoadListViewActivity.this.initializeViews(position, t, holder);
            }
        };
        listView.setAdapter(adapter);
    }

    public BaseListAdapter<T, ViewHolder> getAdapter() {
        return adapter;
    }

    @Override
    public void notifyDataSetChanged(boolean hasNext) {
        super.notifyDataSetChanged(hasNext);
        // Needs bindView first, because adapter is null until then.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshData() {
        // back to the top first, when there are rows
        if (adapter != null && adapter.getCount() > 0) {
            listView.setSelection(0);
        }
        super.refreshData();
    }
}
