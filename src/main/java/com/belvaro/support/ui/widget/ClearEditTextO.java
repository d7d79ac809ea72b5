/*
 * Edit text that places a clear icon in its right compound-drawable slot while it is focused and
 * non-empty. A finger lifted over that icon empties it. updateClearIcon is the single place the
 * right slot is written. It is driven by focus changes, text changes, setClearIconVisible and
 * setEnabled, and it keeps the other three slots as they are. The static shakeAnimation builds a
 * one-second side-to-side translation that setShakeAnimation attaches to the view.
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

/**
 * <p>功能: 带删除按钮的EditText</p>
 */
public class ClearEditTextO extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    public Drawable clearDrawable;
    public boolean clearIconVisible = true;

    public ClearEditTextO(Context context) {
        this(context, null);
    }

    public ClearEditTextO(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditTextO(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 晃动动画
     *
     * @param counts 1秒钟晃动多少下
     */
    public static Animation shakeAnimation(int counts) {
        // The interpolated value moves through a sine cycle, so the view travels between -10 and
        // +10 px. counts sets the number of swings within the 1000 ms duration.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    public final void initView() {
        // Prefers a right drawable declared in XML and falls back to the library's cancel icon.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.emotionstore_progresscancelbtn);
        }
        // Bounds are needed because setCompoundDrawables uses them as they are. An unbounded
        // drawable would not be drawn.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // 初始化清除按钮为隐藏
        updateClearIcon(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * The other slots are read fresh on each call, so left, top and bottom drawables set elsewhere
     * survive icon toggles.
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
            // Gaining focus shows the icon only if text is already present. Losing focus always
            // hides it.
            updateClearIcon(getText().length() > 0);
        } else {
            updateClearIcon(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the text through the icon also passes through here, with length 0, which
        // removes the icon.
        updateClearIcon(s.length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A null right slot means the icon is hidden, so touches there fall through untouched.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Only the horizontal band between the icon's left edge and the right padding
                // counts, with both ends excluded. The vertical position is not checked.
                boolean isInnerWidth = (event.getX() > (getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth())) && (event.getX() < (getWidth() - getPaddingRight()));
                if (isInnerWidth) {
                    setText("");
                }
            }
        }
        // Returning the superclass result keeps normal edit-text touch handling.
        return super.onTouchEvent(event);
    }

    /**
     * 设置清除图标显隐
     */
    public void setClearIconVisible(boolean visible) {
        clearIconVisible = visible;
        // Reapplies the icon state right away from length().
        updateClearIcon(length() > 0);
    }

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation() {
        // setAnimation only attaches the animation; it runs when the view is next drawn.
        this.setAnimation(shakeAnimation(5));
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // Ties icon visibility and focusability to the enabled flag, so a disabled field can
        // neither be focused nor cleared.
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
