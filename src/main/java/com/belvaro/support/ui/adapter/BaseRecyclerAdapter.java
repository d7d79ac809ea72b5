/*
 * RecyclerView adapter base that owns its backing list and reports each change with the narrowest
 * notify call it can. Subclasses create holders in onCreateDefaultViewHolder and bind typed items
 * in the three-argument onBindViewHolder. onCreateViewHolder tags each item view with its holder
 * and gives it one shared click listener. That listener turns a tap into the holder's adapter
 * position and item id and forwards them to itemClickListener if one is set.
 */
package com.belvaro.support.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter  {
    protected LayoutInflater mInflater;

    protected List<T> mItems = new ArrayList<>();

    public OnClickListener clickListener;

    public OnItemClickListener itemClickListener;

    public BaseRecyclerAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        // The shared listener reads itemClickListener at click time, so setItemClickListener works
        // whether it is called before or after holders exist.
        clickListener = new OnClickListener() {
            @Override
            public void onItemClick(int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, id);
                }
            }
        };
    }

    public void addItems(List<T> items) {
        if (items != null && items.size() > 0) {
            // start is taken before addAll. With 3 items held and 2 added, rows 3 and 4 are
            // reported as inserted.
            int start = mItems.size();
            mItems.addAll(items);
            notifyItemRangeInserted(start, items.size());
        }
    }

    public final void clear() {
        mItems.clear();
        // A full refresh is used because every row disappears at once.
        notifyDataSetChanged();
    }

    public final void addItem(T entity) {
        if (entity != null) {
            mItems.add(entity);
            notifyItemInserted(mItems.size() - 1);
        }
    }

    public final List<T> getItems() {
        return mItems;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public final T getItem(int position) {
        if (position >= 0 && position < mItems.size()) {
            return mItems.get(position);
        }
        // Out-of-range positions, including -1, return null instead of throwing.
        return null;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, mItems.get(position), position);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = onCreateDefaultViewHolder(parent, viewType);
        // The tag lets OnClickListener.onClick recover the holder from the clicked view. Without
        // it, the cast there fails.
        viewHolder.itemView.setTag(viewHolder);
        viewHolder.itemView.setOnClickListener(clickListener);
        return viewHolder;
    }

    public abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent,
                                                                      int viewType);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, T item, int position);


    public final void removeItem(T item) {
        if (mItems.contains(item)) {
            // The index is read before removal because notifyItemRemoved needs the old position.
            // With equal duplicates, only the first one is removed and reported.
            int index = mItems.indexOf(item);
            mItems.remove(item);
            notifyItemRemoved(index);
        }
    }

    public final void removeItem(int position) {
        if (getItemCount() > position) {
            mItems.remove(position);
            notifyItemRemoved(position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, long id);
    }

    public static abstract class OnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a layout is pending.
            // getItemId is not overridden here, so RecyclerView.NO_ID is passed unless a subclass
            // supplies ids.
            onItemClick(holder.getAdapterPosition(), holder.getItemId());
        }

        public abstract void onItemClick(int position, long id);
    }
}
