/*
 * ListView adapter base in which subclasses supply the row layout, build a holder from an inflated
 * row, and fill that holder for each position. getView keeps the holder as the row's tag and reads
 * it back before calling initializeViews.
 */
package com.belvaro.support.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView 适配器基类，通过 ViewHolder 保存条目中的控件。
 * isDuplicate 为 true 时复用 convertView，否则每次都重新加载布局。
 */
public abstract class BaseListAdapter<T, ViewHolder> extends BaseAdapter {

    protected List<T> mList;
    protected Context mContext;
    protected boolean isDuplicate = true;


    public BaseListAdapter(List<T> list, Context context) {
        mList = list;
        mContext = context;
    }

    public BaseListAdapter(List<T> list, Context context, boolean isDuplicate) {
        mList = list;
        mContext = context;
        this.isDuplicate = isDuplicate;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem has no such guard and relies on the ListView asking
        // only for positions below getCount.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (!isDuplicate) {
            // With a null parent, the layout params declared on the row's root element are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(getItemLayout(), null);
            convertView.setTag(getViewHolder(convertView));
        }else {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(getItemLayout(), null);
                convertView.setTag(getViewHolder(convertView));
            }
        }
        // A reused convertView still carries the holder that was tagged on it when this adapter
        // first inflated it.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        initializeViews(position, getItem(position),viewHolder);
        return convertView;
    }
    public abstract int getItemLayout();
    public abstract ViewHolder getViewHolder(View view);
    public abstract void initializeViews(int position, T t, ViewHolder holder);
}
