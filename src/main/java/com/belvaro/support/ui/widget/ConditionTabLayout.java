/*
 * Horizontal container that turns its ConditionTabView children into a tab strip once inflation
 * finishes. Each tab's click restyles every tab through selectIndex and then reports the tab's
 * index to the optional listener. Non-tab children stay in the layout but get no index. Calling
 * selectIndex directly changes the highlight without notifying the listener.
 */
package com.belvaro.support.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.support.ui.R;

import java.util.ArrayList;
import java.util.List;

public class ConditionTabLayout extends LinearLayout {
    /**
     * Counts every child, tab or not. It only bounds the scan in initTabs.
     */
    public int                       childCount  = 0;
    public List<ConditionTabView> tabViews     = new ArrayList<>();
    public ConditionTabLayoutListener listener;

    public ConditionTabLayout(Context context) {
        this(context, null);
    }

    public ConditionTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs from onFinishInflate, so only children present at inflation become tabs.
     */
    public final void initTabs() {
        childCount = getChildCount();
        for(int i =0 ;i< childCount;i++){
            if(getChildAt(i) instanceof ConditionTabView){
                ConditionTabView view = (ConditionTabView) getChildAt(i);
                tabViews.add(view);
                // tabIndex is the tab's position in tabViews, which selectIndex compares against, so
                // other children such as dividers between tabs are not counted.
                final int tabIndex = tabViews.size() - 1;
                // The tab is restyled before the listener fires, so a listener reading the tabs
                // sees the new selection.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectIndex(tabIndex);
                        if(listener !=null){
                            listener.onConditionSelect(tabIndex);
                        }
                    }
                });
            }
        }
    }

    public final void setRightDrawable(Context context, TextView conditionTv, int rightDrawableId) {
        Drawable drawable = context.getResources().getDrawable(rightDrawableId);
        if (drawable != null) {
            // setCompoundDrawables needs explicit bounds; the drawable's minimum width and height
            // are used.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // Replaces all four compound drawables, so only the arrow remains.
            conditionTv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initTabs();
    }

    public void selectIndex(int checkIndex){
        // Restyles every tab in one pass. Example: selectIndex(1) on three tabs checks tab 1 in
        // the theme colour with the theme arrow, and leaves tabs 0 and 2 unchecked in grey with
        // the down arrow. An index outside 0..size-1, such as -1, leaves every tab unchecked.
        for(int i=0;i<tabViews.size();i++){
            CheckedTextView tv = tabViews.get(i).getCheckedTextView();
            tv.setTextColor( (checkIndex == i) ? (getResources().getColor(R.color.colorTheme)) : Color.parseColor("#7d8698"));
            tv.setChecked((checkIndex == i));
            setRightDrawable(getContext(), tv, (checkIndex == i) ? R.drawable.arrow_bottom_theme : R.drawable.arrow_down);
        }
    }

    public void setConditionTabLayoutListener(ConditionTabLayoutListener listener){
        this.listener = listener;
    }

    public interface ConditionTabLayoutListener{
        void onConditionSelect(int index);
    }
}
