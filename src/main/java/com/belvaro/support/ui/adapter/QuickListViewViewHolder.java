/*
 * Row holder that finds child views by id once and caches them in a SparseArray keyed by id, so
 * later lookups skip findViewById. The typed getters cast the cached view. Each set method looks
 * its view up through the same cache, changes it, and returns this, so calls can be chained, as in
 * holder.setText(a, x).setVisibility(b, View.GONE).
 */
package com.belvaro.support.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

public class QuickListViewViewHolder {

    /**
     * Keyed by view id. An id with no matching child is stored as null, so it is searched again on
     * every request.
     */
    public final SparseArray<View> views;
    public View itemView;

    /**
     * itemView is the row root, and every child lookup searches inside it.
     */
    public QuickListViewViewHolder(View itemView) {
        views = new SparseArray<>();
        this.itemView = itemView;
    }

    public Button getButton(@IdRes int id) {
        return getView(id);
    }

    public CheckBox getCheckBox(@IdRes int id) {
        return getView(id);
    }

    public EditText getEditText(@IdRes int id) {
        // This is the same cache lookup as getView followed by a direct cast. A cached view of
        // another type under this id throws ClassCastException.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }

        return (EditText) view;
    }

    public ImageView getImageView(@IdRes int id) {
        return getView(id);
    }

    public ProgressBar getProgressBar(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }

        return (ProgressBar) view;
    }

    public TextView getTextView(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }

        return (TextView) view;
    }

    /**
     * T is inferred from the caller, so the cast here is unchecked and only fails where the result
     * is used. For example, assigning the result for a TextView id to an ImageView variable fails
     * at that assignment.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }

        return (T) view;
    }

    /**
     * Every setter dereferences the view it looks up, so an id absent from itemView throws
     * NullPointerException.
     */
    public QuickListViewViewHolder setBackgroundColor(@IdRes int id, @ColorInt int color) {
        View view = getView(id);
        view.setBackgroundColor(color);
        return this;
    }

    public QuickListViewViewHolder setBackgroundRes(@IdRes int id, @DrawableRes int resId) {
        View view = getView(id);
        view.setBackgroundResource(resId);
        return this;
    }

    public QuickListViewViewHolder setImageBitmap(@IdRes int id, Bitmap bitmap) {
        getImageView(id).setImageBitmap(bitmap);

        return this;
    }

    public QuickListViewViewHolder setImageDrawable(@IdRes int id, Drawable drawable) {
        getImageView(id).setImageDrawable(drawable);

        return this;
    }

    public QuickListViewViewHolder setImageResource(@IdRes int id, @DrawableRes int resId) {
        getImageView(id).setImageResource(resId);

        return this;
    }

    public QuickListViewViewHolder setOnClickListener(@IdRes int id,
                                                      View.OnClickListener listener) {
        View view = getView(id);

        view.setOnClickListener(listener);
        return this;
    }

    public QuickListViewViewHolder setText(@IdRes int id, CharSequence text) {
        getTextView(id).setText(text);

        return this;
    }

    /**
     * This overload takes a string resource id. An int argument picks this overload, not the
     * CharSequence one.
     */
    public QuickListViewViewHolder setText(@IdRes int id, @StringRes int textResId) {
        getTextView(id).setText(textResId);

        return this;
    }

    public QuickListViewViewHolder setTextColor(@IdRes int id, @ColorInt int color) {
        getTextView(id).setTextColor(color);

        return this;
    }

    /**
     * visible takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public QuickListViewViewHolder setVisibility(@IdRes int id, int visible) {
        View view = getView(id);
        view.setVisibility(visible);
        return this;
    }
}
