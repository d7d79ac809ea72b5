/*
 * Edit text with a clear icon in the right compound-drawable slot, shown only while the field is
 * focused, has text and the icon is allowed. Focus changes and text changes both go through
 * updateClearIcon, which rewrites just the right slot and passes the left, top and bottom
 * drawables back unchanged. Lifting a finger inside the icon's horizontal span empties the field.
 * setEnabled links icon visibility and focusability to the enabled state. A static helper builds a
 * one-second horizontal shake.
 */
package com.belvaro.support.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

import com.belvaro.support.ui.R;

import java.util.Objects;

/**
 * <p>功能: 带删除按钮的EditText</p>
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    public Drawable clearDrawable;
    public boolean   clearIconVisible = true;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 晃动动画
     *
     * @param counts 1秒钟晃动多少下
     */
    public static Animation shakeAnimation(int counts) {
        // Moves 0 to 10 px along X. CycleInterpolator(counts) runs a sine over the fraction, so
        // the view swings between -10 and +10 px. Five cycles in 1000 ms gives five shakes a
        // second.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    public final void initView() {
        // Index 2 is the right drawable. One set in layout XML is reused; otherwise the bundled
        // cancel icon is loaded.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.emotionstore_progresscancelbtn);
        }
        // setCompoundDrawables draws with the drawable's own bounds. Without intrinsic bounds
        // here, the icon would have zero size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // 初始化清除按钮为隐藏
        updateClearIcon(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * The icon shows only when all three hold: clearIconVisible, focus, and hasValue. In every
     * other case the right slot is set to null.
     */
    public final void updateClearIcon(boolean hasValue) {
        if (clearIconVisible) {
            Drawable currentDrawable = null;
            if (hasFocus()) {
                currentDrawable = hasValue ? clearDrawable : null;
            }
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], currentDrawable, getCompoundDrawables()[3]);
        } else {
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Throws NullPointerException instead of reading length() of a null Editable.
            Objects.requireNonNull(getText());
            updateClearIcon(getText().length() > 0);
        } else {
            updateClearIcon(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, including setText("") from a tap on the icon, so the icon hides as
        // soon as the field empties.
        updateClearIcon(s.length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only reacts while the icon is actually shown in the right slot.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Hit test uses X only. Example: width 600, right padding 20 and icon width 48
                // accept 532 < x < 580 at any height.
                boolean isInnerWidth = (event.getX() > (getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth())) && (event.getX() < (getWidth() - getPaddingRight()));
                if (isInnerWidth) {
                    setText("");
                }
            }
        }
        // The event still reaches the superclass, so cursor placement and focus behave as usual
        // after a clear.
        return super.onTouchEvent(event);
    }

    /**
     * 设置清除图标显隐
     */
    public void setClearIconVisible(boolean visible) {
        clearIconVisible = visible;
        // The icon is re-evaluated at once from the current text length, so toggling takes effect
        // without waiting for an edit.
        updateClearIcon(length() > 0);
    }

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation() {
        this.setAnimation(shakeAnimation(5));
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // Disabling also hides the icon and removes focusability both by key and by touch.
        // Re-enabling restores all three.
        super.setEnabled(isEnabled);
        setClearIconVisible(isEnabled);
        setFocusable(isEnabled);
        setFocusableInTouchMode(isEnabled);
    }

    @Override
    public void setGravity(int gravity) {
        super.setGravity(gravity);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
