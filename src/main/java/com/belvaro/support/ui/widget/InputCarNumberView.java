/*
 * Turns an EditText into a licence-plate field that hides the system soft keyboard and opens a
 * KeyboardView popup over the host Activity instead. The constructors run init(Context), which
 * builds the keyboard view and its listener and installs a touch handler. A later init(Activity)
 * or showKeyboardView(Activity) must supply the Activity that showPopup, hideSoftInput and the
 * confirm key rely on. Key presses reach MyOnKeyboardChangedListener, which edits the field text
 * and pushes the new text and cursor index back into the keyboard so the two stay in step. Losing
 * focus dismisses the popup; the confirm key also dismisses it and then fires the search listener.
 */
package com.belvaro.support.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.blankj.utilcode.util.ToastUtils;
import com.dortatec.keyboard.PopupHelper;
import com.dortatec.keyboard.engine.KeyboardEntry;
import com.dortatec.keyboard.engine.NumberType;
import com.dortatec.keyboard.view.KeyboardView;
import com.dortatec.keyboard.view.OnKeyboardChangedListener;

/**
 * 车牌号输入组件
 */
public class InputCarNumberView extends AppCompatEditText {
    /**
     * Plate type handed to every keyboardView.update call in this class.
     */
    public static final NumberType NUMBER_TYPE = NumberType.AUTO_DETECT;
    public Activity activity;
    public KeyboardView keyboardView;
    /**
     * Set true by showPopup and false by hideKeyboardView.
     */
    public boolean mIsShow;
    public InputMethodManager inputMethodManager;
    /**
     * Highest cursor index sent to the keyboard; with the 8-character LengthFilter, indexes 0 to 7
     * cover every slot, so a full 8-character plate still reports 7.
     */
    public static final int MAX_INDEX= 7;
    public MyOnKeyboardChangedListener keyboardListener;
    public OnClickListener searchClickListener;
    public boolean enabled = true;

    public void setOnSearchBtnClick(View.OnClickListener listener) {
        this.searchClickListener = listener;
    }

    /**
     * Binds the host Activity and syncs the keyboard with the current text without opening it.
     * requestFocus runs before the focus listener is installed, so gaining focus here does not
     * open the popup. The keyboard listener is removed before it is added, so repeated calls leave
     * a single registration.
     */
    public void init(final Activity activity) {
        this.activity = activity;
        requestFocus();
        String content = getText().toString();
        int index = 0;
        if (!TextUtils.isEmpty(content)){
            // Dashes are stripped before syncing: text "AB-12345" gives content "AB12345" and
            // index 7, and 9 clean characters would still be clamped to 7.
            content = content.replaceAll("[-]","");
            // Text made only of dashes becomes empty here and gives index 0.
            index = TextUtils.isEmpty(content) ? 0 : content.length();
            if (index > MAX_INDEX) {
                index = MAX_INDEX;
            }
        }
        // 更新内容(号牌, 索引, 隐藏自定义键子)
        keyboardView.update(content, index, false,NUMBER_TYPE);
        keyboardView.removeKeyboardChangedListener(keyboardListener);
        keyboardView.addKeyboardChangedListener(keyboardListener);
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showPopup();
                    hideSoftInput();
                } else {
                    hideKeyboardView(activity);
                }
            }
        });
    }
    /**
     * Same steps as init(Activity), but it also opens the popup right away through PopupHelper.
     */
    public void showKeyboardView(final Activity activity) {
        this.activity = activity;
        requestFocus();
        String content = getText().toString();
        int index = 0;
        if (!TextUtils.isEmpty(content)){
            content = content.replaceAll("[-]","");
            index = TextUtils.isEmpty(content) ? 0 : content.length();
            if (index > MAX_INDEX) {
                index = MAX_INDEX;
            }
        }
        // 更新内容(号牌, 索引, 隐藏自定义键子)
        keyboardView.update(content, index, false,NUMBER_TYPE);
        keyboardView.removeKeyboardChangedListener(keyboardListener);
        keyboardView.addKeyboardChangedListener(keyboardListener);
        PopupHelper.showToWindow(activity.getWindow(), keyboardView, false);
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showPopup();
                    hideSoftInput();
                } else {
                    hideKeyboardView(activity);
                }
            }
        });
        // Closes any system keyboard still attached to the focused view's window after the popup
        // is shown.
        hideSoftInput();
    }
    public String getPlateNo() {
        return getText().toString();
    }
    /**
     * Does nothing until an Activity is bound, or when the input method is inactive or no focused
     * view with a window token exists.
     */
    public final void hideSoftInput() {
        if (activity == null) {
            return;
        }
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus == null || currentFocus.getWindowToken() == null) {
                return;
            }
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }
    /**
     * Uses the Activity passed in rather than the bound field, so it can run before any Activity
     * is bound.
     */
    public void hideKeyboardView(Activity activity) {
        clearFocus();
        PopupHelper.dismissFromActivity(activity);
        mIsShow = false;
    }

    /**
     * Needs init(Activity) or showKeyboardView first; with no Activity bound, it shows a toast
     * asking for init and returns without opening the popup.
     */
    public final void showPopup(){
        if(activity == null)   {
            ToastUtils.showMessage("请先调用init初始化activity");
            return;
        }
        mIsShow = true;
        PopupHelper.showToWindow(activity.getWindow(), keyboardView, false);
    }

    public InputCarNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    /**
     * Runs init(Context) too, so keyboardView, keyboardListener and inputMethodManager exist for
     * init(Activity) and showKeyboardView.
     */
    public InputCarNumberView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Caps the text at 8 characters, creates the keyboard view and its listener, and sets
     * TYPE_NULL so the field does not request text entry from the system input method.
     */
    public void init(Context context) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        keyboardView = new KeyboardView(context);
        keyboardListener = new MyOnKeyboardChangedListener();
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        setInputType(InputType.TYPE_NULL);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When disabled, returning true consumes the touch, so neither the popup nor the
                // EditText's own tap handling runs.
                if(!enabled){return true;}
                showPopup();
                hideSoftInput();
                // Returning false lets the EditText still handle the touch itself, such as taking
                // focus.
                return false;
            }
        });

    }

    /**
     * Stores the flag for the touch listener before applying it to the view.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        super.setEnabled(enabled);
    }

    /**
     * Receives keys from keyboardView. Each edit rewrites the whole text, moves the cursor to the
     * end and reports the new text and clamped index back to the keyboard.
     */
    public class MyOnKeyboardChangedListener implements OnKeyboardChangedListener {
        private MyOnKeyboardChangedListener() {
        }

        @Override
        public void onDeleteKey() {
            String content = getText().toString();
            // On empty text nothing is removed, and the empty text is set again.
            if (!TextUtils.isEmpty(content)) {
                content = content.substring(0, content.length() - 1);
            }
            setText(content);
            int length = content != null ? content.length() : 0;
            setSelection(length);
            // Deleting from "AB123456" leaves 7 characters and index 7; deleting from "AB1" leaves
            // index 2.
            int index = length > MAX_INDEX ? MAX_INDEX : length;
            keyboardView.update(content, index, false,NUMBER_TYPE);
        }

        @Override
        public void onTextKey(String text) {
            String content = getText().toString();
            if (content != null) {
                content = content + text;
            }
            int length = content != null ? content.length() : 0;
            // Drops the key when the text would pass 8 characters: 8 existing characters plus one
            // gives length 9, and 9 - 1 = 8 > 7 returns before setText.
            if(length-1>MAX_INDEX){
                return;
            }
            setText(content);
            setSelection(length);
            // A full 8-character plate gives length 8, clamped to index 7.
            int index = length > MAX_INDEX ? MAX_INDEX : length;
            keyboardView.update(content, index, false,NUMBER_TYPE);
        }

        @Override
        public void onKeyboardChanged(KeyboardEntry entry) {

        }
        @Override
        public void onConfirmKey() {
            hideKeyboardView(activity);
            if(searchClickListener != null){
                searchClickListener.onClick(null);
            }
        }
    }
}
