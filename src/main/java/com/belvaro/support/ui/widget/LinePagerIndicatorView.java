/*
 * Builds one TextView tab per adapter page in setViewPager and then listens to that pager.
 * onPageScrolled stores the current page and the scroll fraction and asks for a redraw, and
 * dispatchDraw paints the underline from that state after the children are drawn. The line's
 * centre and width are both blended between the current tab and the next by the same fraction, so
 * the line slides and resizes during a swipe. Title colours change only in onPageSelected, while
 * the line moves on every scroll frame. Tabs exist only after setViewPager has been called.
 */
package com.belvaro.support.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belvaro.support.ui.R;

/**
 * Row of tab titles (the pager adapter's page titles) with a line under the current one that
 * follows the pager's scrolling; tapping a tab switches the pager.
 * Modes: WEIGHT tabs share the width equally, NOWEIGHT tabs wrap their titles; EXPAND lines span
 * the whole tab, otherwise they span the title (SAME: the widest title, NOSAME: each title).
 */
public class LinePagerIndicatorView extends LinearLayout implements ViewPager.OnPageChangeListener {

    public enum IndicatorMode {
        MODE_WEIGHT_NOEXPAND_SAME, MODE_WEIGHT_NOEXPAND_NOSAME, MODE_NOWEIGHT_EXPAND_SAME
    }

    public interface OnTabChangeListener {
        void onTabChange(int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both are fixed at construction: the theme colour paints the selected title and the line, and
     * the line is 2dp tall.
     */
    private final int selectedColor, lineHeight;
    private ViewPager viewPager;
    private IndicatorMode mode = IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME;
    private OnTabChangeListener tabChangeListener;
    /**
     * Index of the page at the left edge of the current scroll, and the fraction from 0 to 1
     * already scrolled toward the page after it; dispatchDraw reads both.
     */
    private int position;
    private float offset;

    public LinePagerIndicatorView(Context context) {
        this(context, null);
    }

    public LinePagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        selectedColor = getResources().getColor(R.color.colorTheme);
        paint.setColor(selectedColor);
        lineHeight = dp(2);
    }

    /**
     * Rounds to the nearest pixel: at density 2.625, 2dp gives 5.25 + 0.5 = 5.75, truncated to 5.
     */
    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setViewPager(ViewPager pager) {
        // Detaching from the previous pager keeps it from moving the line once this view follows
        // another one.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter yields no tabs, and dispatchDraw then draws nothing because
        // position 0 is not below a count of 0.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(dp(16), dp(12), dp(16), dp(12));
            final int index = i;
            // The tap only moves the pager; the colours, the line and the tab listener then follow
            // through onPageSelected.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(index));
            addView(tab);
        }
        position = pager.getCurrentItem();
        offset = 0;
        // Re-applying the mode gives the new tabs their layout params, which addView alone left at
        // the defaults.
        setIndicatorMode(mode);
        showSelected(position);
    }

    public void setIndicatorMode(IndicatorMode mode) {
        this.mode = mode;
        // Only MODE_NOWEIGHT_EXPAND_SAME lets tabs wrap their content; the other two give every
        // tab width 0 and weight 1, so the tabs split the row equally.
        boolean weight = mode != IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(new LayoutParams(weight ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, weight ? 1 : 0));
        }
        invalidate();
    }

    public void setOnTabChangeListener(OnTabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    private void showSelected(int selected) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == selected ? selectedColor : 0xFF666666);
        }
    }

    private float lineWidth(int index) {
        // Text widths come from measureText and leave out the tab's 16dp side padding; the tab
        // width from getWidth is 0 until the first layout.
        TextView tab = (TextView) getChildAt(index);
        if (mode == IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME) {
            return tab.getWidth();
        }
        if (mode == IndicatorMode.MODE_WEIGHT_NOEXPAND_NOSAME) {
            return tab.getPaint().measureText(tab.getText().toString());
        }
        // In SAME mode every tab gets the width of the widest title, so the line keeps one length
        // while sliding.
        float max = 0;
        for (int i = 0; i < getChildCount(); i++) {
            TextView t = (TextView) getChildAt(i);
            max = Math.max(max, t.getPaint().measureText(t.getText().toString()));
        }
        return max;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children puts the line on top of them at the bottom edge.
        super.dispatchDraw(canvas);
        int count = getChildCount();
        // Covers an empty row, and a position carried over from a pager that has more pages than
        // there are tabs now.
        if (position >= count) {
            return;
        }
        // On the last page next equals position, so the line stays under that tab whatever the
        // offset.
        int next = Math.min(position + 1, count - 1);
        // Linear blend: with centres at 150 and 250 px and an offset of 0.25, center is 150 + 100
        // * 0.25 = 175; the width is blended the same way.
        float center = centerOf(position) + (centerOf(next) - centerOf(position)) * offset;
        float half = (lineWidth(position) + (lineWidth(next) - lineWidth(position)) * offset) / 2;
        canvas.drawRect(center - half, getHeight() - lineHeight, center + half, getHeight(), paint);
    }

    private float centerOf(int index) {
        return (getChildAt(index).getLeft() + getChildAt(index).getRight()) / 2f;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        // Resetting the offset puts the line fully under the selected tab even before the next
        // scroll callback.
        offset = 0;
        invalidate();
        showSelected(position);
        if (tabChangeListener != null) {
            tabChangeListener.onTabChange(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
