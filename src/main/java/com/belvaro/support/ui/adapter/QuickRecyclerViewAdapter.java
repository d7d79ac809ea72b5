/*
 * RecyclerView adapter base over the list passed in by the caller. onCreateViewHolder inflates
 * getItemLayout and wraps the row through getViewHolder. onBindViewHolder hands the item at each
 * position to initializeViews.
 */
package com.belvaro.support.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class QuickRecyclerViewAdapter<T, ViewHolder extends QuickRecyclerViewViewHolder>
        extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;

    public QuickRecyclerViewAdapter(Context context, List<T> data) {
        mContext = context;
        mDatas = data;
    }

    public abstract int getItemLayout();
    public ViewHolder getViewHolder(View view) {
        // The default wraps a plain QuickRecyclerViewViewHolder. When ViewHolder is a subclass,
        // override this method, or the unchecked cast fails where the holder is used as that
        // subclass.
        return (ViewHolder) new QuickRecyclerViewViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public abstract void initializeViews(int position, T data, ViewHolder viewHolder);

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        initializeViews(position, mDatas.get(position), holder);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView add the row itself while still applying the
        // parent's layout params.
        View view = LayoutInflater.from(mContext).inflate(getItemLayout(), parent, false);

        return getViewHolder(view);
    }
}
