/*
 * Bare RecyclerView holder: it adds no fields and only passes the item view to the base class.
 */
package com.belvaro.support.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class QuickRecyclerViewViewHolder extends RecyclerView.ViewHolder {

    public QuickRecyclerViewViewHolder(View itemView) {
        super(itemView);
    }
}
