/*
 * Base activity for a pull-to-refresh list. bindView checks its three arguments and lays the
 * RecyclerView out as a vertical list. It installs an adapter that forwards item layout, holder
 * creation and row binding to this activity's methods, then hands the refresh layout and list to
 * RefreshLoadActivity. Subclasses supply only the row layout and the per-row binding. After data
 * changes, notifyDataSetChanged passes hasNext to the base class and redraws every row.
 */
package com.belvaro.support.ui.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvaro.support.ui.adapter.QuickRecyclerViewAdapter;
import com.belvaro.support.ui.adapter.QuickRecyclerViewViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public abstract class RefreshLoadRecyclerViewActivity<T, ViewHolder extends QuickRecyclerViewViewHolder>
        extends RefreshLoadActivity<T> {

    protected QuickRecyclerViewAdapter adapter;
    protected RecyclerView recyclerView;

    public abstract int getItemLayout();

    public abstract void initializeViews(int position, T t, ViewHolder holder);

    /**
     * Must run before notifyDataSetChanged, since the adapter field is only set here; a null
     * argument throws RuntimeException before any view is touched.
     */
    public void bindView(SmartRefreshLayout refreshLayout, RecyclerView recyclerView, List<T> list) {
        if (list == null) {
            throw new RuntimeException("mDatas 不能为null");
        }
        if (recyclerView == null) {
            throw new RuntimeException("recyclerView 不能为null");
        }
        if (refreshLayout == null) {
            throw new RuntimeException("smartRefreshLayout 不能为null");
        }
        swipeRefreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(adapter = new QuickRecyclerViewAdapter<T, ViewHolder>(this, list) {

            @Override
            public int getItemLayout() {
                return RefreshLoadRecyclerViewActivity.this.getItemLayout();
            }

            @Override
            public ViewHolder getViewHolder(View itemView) {
                return RefreshLoadRecyclerViewActivity.this.getViewHolder(itemView);
            }

            @Override
            public void initializeViews(int position, T t, ViewHolder holder) {
                RefreshLoadRecyclerViewActivity.this.initializeViews(position,t,holder);
            }
        });
        // the list given to the adapter is the one the base class fills
        super.bindView(swipeRefreshLayout,list);
    }

    public QuickRecyclerViewAdapter getAdapter() {
        return adapter;
    }



    /**
     * The default holder is a plain QuickRecyclerViewViewHolder, and the generic cast is
     * unchecked, so it is not verified against ViewHolder here.
     */
    public ViewHolder getViewHolder(View rootView) {
        return (ViewHolder) new QuickRecyclerViewViewHolder(rootView);
    }

    @Override
    public void notifyDataSetChanged(boolean hasNext) {
        super.notifyDataSetChanged(hasNext);
        adapter.notifyDataSetChanged();
    }
}
