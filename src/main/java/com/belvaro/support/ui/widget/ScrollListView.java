/*
 * Extends ListView so it lays out every row at full height inside a scrolling parent, replacing
 * the height spec with a very large AT_MOST bound.
 */
package com.belvaro.support.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

//前提是grid和listview外层，在ScrollView中，如果不用scrollview包裹将不能滚动
public class ScrollListView extends ListView {

    public ScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListView(Context context) {
        super(context);
    }

    public ScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 重写onMeasure方法，得到测量模式不一样
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // The caller's height spec is discarded; shifting MAX_VALUE right by two keeps the size
        // inside the bits MeasureSpec reserves for size, so the mode bits stay intact.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
