/*
 * Grid view that always measures to its full content height, meant to sit inside a scroll
 * container.
 */
package com.belvaro.support.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

//前提是grid和listview外层，在ScrollView中，如果不用scrollview包裹将不能滚动
public class ScrollGridView extends GridView {

    public ScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Integer.MAX_VALUE >> 2 is the largest size that fits, since MeasureSpec keeps the mode in
     * the top two bits. With AT_MOST the grid measures every row and takes its full content
     * height, so an enclosing ScrollView does the scrolling.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 重写onMeasure方法，得到测量模式不一样
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // Only the height spec is replaced; the parent's width spec passes through unchanged, so
        // the column layout is unaffected.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public ScrollGridView(Context context) {
        super(context);
    }

    public ScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
