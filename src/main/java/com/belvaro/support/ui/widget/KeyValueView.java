/*
 * Builds a form row in code: a hidden required mark, the key text, value text that takes the
 * remaining width and a hidden right image, with default sizes, colors and padding. When the row
 * is inflated from XML, the constructor then overrides those defaults from the keyValueView
 * attributes. The setters change single parts later.
 */
package com.belvaro.support.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.support.ui.R;

/**
 * One form row: optional red "*" required mark, key label, value text and an optional right
 * image. In layouts it reads the keyValueView attributes (kvrequired defaults to true); built from
 * code the required mark starts hidden.
 */
public class KeyValueView extends LinearLayout {

    public enum ValueGravity {
        LEFT, RIGHT
    }

    private final TextView requiredTv, keyTv, valueTv;
    private final ImageView rightImage;

    public KeyValueView(Context context) {
        this(context, null);
    }

    public KeyValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Default padding is 16 dp left and right and 14 dp top and bottom; the XML padding
        // attributes below can replace it.
        int p = dp(16);
        setPadding(p, dp(14), p, dp(14));
        // Children are added in row order: required mark, key, value, image.
        requiredTv = addText(context, 0);
        requiredTv.setText("*");
        requiredTv.setTextColor(getResources().getColor(R.color.red));
        requiredTv.setVisibility(GONE);
        keyTv = addText(context, 0);
        // Weight 1 makes the value fill the space the key and image leave, and ellipsize END cuts
        // long single-line values.
        valueTv = addText(context, 1);
        valueTv.setHintTextColor(getResources().getColor(R.color.form_hint_color));
        valueTv.setEllipsize(TextUtils.TruncateAt.END);
        ((LayoutParams) valueTv.getLayoutParams()).leftMargin = dp(12);
        rightImage = new ImageView(context);
        rightImage.setVisibility(GONE);
        LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageParams.leftMargin = dp(8);
        addView(rightImage, imageParams);
        // Start-aligned by default; kvvalueGravity 1 turns it to the right below.
        setValueGravity(ValueGravity.LEFT);
        // Views built from code stop here and keep the defaults, including the hidden required
        // mark; no TypedArray is opened, so none needs recycling.
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.keyValueView);
        keyTv.setText(a.getString(R.styleable.keyValueView_kvkey));
        valueTv.setText(a.getString(R.styleable.keyValueView_kvvalue));
        valueTv.setHint(a.getString(R.styleable.keyValueView_kvvaluehint));
        keyTv.setTextColor(a.getColor(R.styleable.keyValueView_kvkeyColor, Color.BLACK));
        valueTv.setTextColor(a.getColor(R.styleable.keyValueView_kvvalueColor, Color.BLACK));
        // Without kvvaluehintColor, the hint keeps the form_hint_color set above.
        valueTv.setHintTextColor(a.getColor(R.styleable.keyValueView_kvvaluehintColor, valueTv.getCurrentHintTextColor()));
        setRightImageResource(a.getResourceId(R.styleable.keyValueView_kvrightImage, 0));
        // Any value other than 1, or no value, keeps the left gravity.
        if (a.getInt(R.styleable.keyValueView_kvvalueGravity, 0) == 1) {
            setValueGravity(ValueGravity.RIGHT);
        }
        // kvitemPadding sets all four sides; the per-side attributes then override single sides.
        int padding = a.getDimensionPixelSize(R.styleable.keyValueView_kvitemPadding, -1);
        // -1 is the default passed above and means kvitemPadding was not given.
        if (padding != -1) {
            setPadding(padding, padding, padding, padding);
        }
        // Each side defaults to the current padding. Example: kvitemPadding 10 px and
        // kvitemPaddingLeft 20 px give 20, 10, 10, 10; with neither set, the 16 dp and 14 dp
        // defaults stay.
        setItemPadding(a.getDimensionPixelSize(R.styleable.keyValueView_kvitemPaddingLeft, getPaddingLeft()),
                a.getDimensionPixelSize(R.styleable.keyValueView_kvitemPaddingTop, getPaddingTop()),
                a.getDimensionPixelSize(R.styleable.keyValueView_kvitemPaddingRight, getPaddingRight()),
                a.getDimensionPixelSize(R.styleable.keyValueView_kvitemPaddingBottom, getPaddingBottom()));
        // getTextSize returns pixels, so setting the fallback back with COMPLEX_UNIT_PX keeps the
        // 15 sp size.
        keyTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.keyValueView_kvkeyTextSize, keyTv.getTextSize()));
        valueTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.keyValueView_kvvalueTextSize, valueTv.getTextSize()));
        // Single line is the default, and with the END ellipsize it keeps long values on one line.
        valueTv.setSingleLine(a.getBoolean(R.styleable.keyValueView_kvvalueSingleLine, true));
        // The required mark is shown unless kvrequired is false, unlike the hidden default for
        // rows built from code.
        requiredTv.setVisibility(a.getBoolean(R.styleable.keyValueView_kvrequired, true) ? VISIBLE : GONE);
        a.recycle();
    }

    private TextView addText(Context context, float weight) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(Color.BLACK);
        // A positive weight gets width 0, so the weight alone sets the width; weight 0 wraps the
        // content.
        addView(textView, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
        return textView;
    }

    private int dp(int dp) {
        // Same rounding as ViewUtil.dip2px, but with this view's resources.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setKey(String key) {
        keyTv.setText(key);
    }

    public void setValue(String value) {
        valueTv.setText(value);
    }

    public String getValue() {
        return valueTv.getText().toString();
    }

    public String getValueText() {
        return getValue();
    }

    public TextView getTvValue() {
        return valueTv;
    }

    public void setValueHint(String hint) {
        valueTv.setHint(hint);
    }

    public void setKeyTextColor(int color) {
        keyTv.setTextColor(color);
    }

    public void setValueTextColor(int color) {
        valueTv.setTextColor(color);
    }

    /**
     * VISIBLE, INVISIBLE or GONE for the "*" mark.
     */
    public void setRequiredTv(int visibility) {
        requiredTv.setVisibility(visibility);
    }

    /**
     * A resource id of 0 or less hides the image.
     */
    public void setRightImageResource(int resId) {
        if (resId > 0) {
            rightImage.setImageResource(resId);
        }
        // Only positive ids load an image; 0, the XML default, hides it.
        rightImage.setVisibility(resId > 0 ? VISIBLE : GONE);
    }

    public void setValueGravity(ValueGravity gravity) {
        // END and START follow layout direction, so right-to-left layouts mirror the alignment;
        // the value stays vertically centered.
        valueTv.setGravity((gravity == ValueGravity.RIGHT ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL);
    }

    public void setItemPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }
}
