/*
 * Builds a fixed 48dp-high bar in the constructor from four child views stacked in one FrameLayout
 * and placed by gravity. Public setters change the title, show or hide the right-side text and
 * image, and swap click listeners. The back button starts with a listener that finishes the
 * hosting Activity, and any call to setLeftListener replaces it. The title can also come from
 * android:text on the layout tag.
 */
package com.belvaro.support.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.support.ui.R;

/**
 * Title bar: back button on the left (finishes the hosting Activity unless replaced), the title
 * (android:text in layouts) in the centre, and an optional text or image on the right.
 */
public class TitleView extends FrameLayout {
    private final ImageView leftView, rightImageView;
    private final TextView titleView, rightTextView;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = dp(48);
        leftView = new ImageView(context);
        leftView.setScaleType(ImageView.ScaleType.CENTER);
        leftView.setImageResource(R.drawable.ic_web_back);
        // A square 48dp touch target at the start edge, vertically centred.
        addView(leftView, new LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.CENTER);
        // The 64dp side margins keep a long, ellipsized title from running under the 48dp back
        // button or under the right items.
        titleParams.leftMargin = titleParams.rightMargin = dp(64);
        addView(titleView, titleParams);

        rightTextView = new TextView(context);
        rightTextView.setTextColor(0xFF333333);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setPadding(dp(16), 0, dp(16), 0);
        rightTextView.setVisibility(GONE);
        // Stays hidden until setRightText is called; it sits at the end edge with the bar's 48dp
        // height.
        addView(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.END | Gravity.CENTER_VERTICAL));

        rightImageView = new ImageView(context);
        rightImageView.setScaleType(ImageView.ScaleType.CENTER);
        rightImageView.setVisibility(GONE);
        addView(rightImageView, new LayoutParams(height, height, Gravity.END | Gravity.CENTER_VERTICAL));

        // White is only a default for when the layout attributes, already applied by the super
        // constructor, set no background.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        // Reads android:text from the layout attributes as the title; a missing attribute gives
        // null, which shows as empty text, and the array is recycled right after.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleView.setText(typedArray.getText(0));
        typedArray.recycle();

        setLeftListener(view -> {
            Context c = getContext();
            // A view can hold a ContextWrapper around the Activity, so the chain is unwrapped
            // until an Activity turns up; if none is found the tap does nothing.
            while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c instanceof Activity) {
                ((Activity) c).finish();
            }
        });
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel, e.g. 48dp at density 1.5 gives 72 + 0.5, truncated to 72.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setRightText(String text) {
        // Makes the text visible even when it is null or empty; hideRight hides it again.
        rightTextView.setText(text);
        rightTextView.setVisibility(VISIBLE);
    }

    /**
     * A resource id of 0 or less hides the image.
     */
    public void setRightImg(int resId) {
        // Ids of 0 or less are never loaded, so the previous image stays set but hidden.
        if (resId > 0) {
            rightImageView.setImageResource(resId);
        }
        rightImageView.setVisibility(resId > 0 ? VISIBLE : GONE);
    }

    public void hideRight() {
        rightTextView.setVisibility(GONE);
        rightImageView.setVisibility(GONE);
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public void setLeftListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    /**
     * The listener serves both the right text and the right image; null removes it.
     */
    public void setOnClickRightListener(View.OnClickListener listener) {
        rightTextView.setOnClickListener(listener);
        rightImageView.setOnClickListener(listener);
    }
}
