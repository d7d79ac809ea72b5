/*
 * Plate-number edit text that suppresses the system keyboard and instead shows a KeyboardView as a
 * popup on a host dialog's window. A dialog must first be supplied through init(Dialog) or
 * showKeyboardView; until then, a touch only shows a toast. Keys reach
 * MyOnKeyboardChangedListener, which edits the text, moves the cursor to the end and feeds the
 * text and a capped length back to the keyboard. The confirm key hides the popup and calls the
 * search listener. editEnabled, kept in step by setEnabled, blocks the touch path when false.
 */
package com.belvaro.support.ui.widget;

import android.app.Dialog;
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

public class InputCarNumberDialogView extends AppCompatEditText  {

    public KeyboardView keyboardView;
    public MyOnKeyboardChangedListener keyboardListener;

    public Dialog dialog;

    /**
     * With MAX_INDEX 7, the field holds at most 8 characters. The keyboard is given lengths capped
     * at 7.
     */
    public static final int        MAX_INDEX   = 7;
    public static final NumberType NUMBER_TYPE = NumberType.AUTO_DETECT;
    public InputMethodManager inputMethodManager;
    public boolean mIsShow;
    public boolean editEnabled = true;
    public View.OnClickListener searchClickListener;

    public InputCarNumberDialogView(Context context) {
        super(context);
        init(context);
    }

    public InputCarNumberDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        // The length filter also applies to setText, so text set from code is truncated to 8
        // characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_INDEX + 1)});
        keyboardView = new KeyboardView(context);
        keyboardListener = new MyOnKeyboardChangedListener();
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // TYPE_NULL keeps the system soft keyboard from being used for typing here.
        setInputType(InputType.TYPE_NULL);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A disabled field consumes the touch. Otherwise false is returned after showing
                // the popup, so the edit text still handles focus and cursor.
                if(!editEnabled) return true;
                showKeyboardFor();
                hideSoftInput();
                return false;
            }
        });
    }

    public String getPlateNo() {
        return getText().toString();
    }

    // 隐藏系统默认键盘
    public final void hideSoftInput() {
        // Needs the dialog's focused view, because its window token is what the input method
        // manager hides against.
        if(dialog == null) { return; }
        if(inputMethodManager !=null && inputMethodManager.isActive()) {
            final View currentFocus = dialog.getCurrentFocus();
            if (currentFocus == null || currentFocus.getWindowToken() == null){
                return;
            }
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    // 显示车牌键盘
    public final void showKeyboardFor() {
        // Without a dialog there is no window to host the popup, so a toast is shown instead.
        if(dialog == null) {
            ToastUtils.showMessage("请先调用init初始化activity");
            return;
        }
        mIsShow = true;
        PopupHelper.showToWindow(dialog.getWindow(), keyboardView, false);
    }

    /**
     * 隐藏自定义键盘
     */
    public void hideKeyboardView(Dialog dialog) {
        // Focus is cleared before the popup is dismissed.
        clearFocus();
        PopupHelper.dismissFromWindow(dialog.getWindow());
        mIsShow = false;
    }

    // 初始化键盘参数
    public void init(final Dialog parentDialog) {
        this.dialog = parentDialog;

        // Hyphens are stripped before the keyboard sees the text, and the length is capped at
        // MAX_INDEX. Example: "A-12345" becomes "A12345" with length 6, and an 8-character plate
        // reports length 7.
        requestFocus();
        String plateNo = getText().toString();
        int length = 0;
        if(!TextUtils.isEmpty(plateNo)) {
            plateNo = plateNo.replaceAll("[-]","");
            if(!TextUtils.isEmpty(plateNo)) {
                length = plateNo.length();
            }
            length = length > MAX_INDEX ? MAX_INDEX : length;
        }
        keyboardView.update(plateNo, length, false, NUMBER_TYPE);
        // The same listener instance is removed before it is added, so repeat calls re-register it
        // instead of stacking copies.
        keyboardView.removeKeyboardChangedListener(keyboardListener);
        keyboardView.addKeyboardChangedListener(keyboardListener);

        // This focus listener holds parentDialog, so focus loss dismisses from the dialog given
        // here.
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showKeyboardFor();
                    hideSoftInput();
                } else {
                    hideKeyboardView(parentDialog);
                }
            }
        });
    }

    /**
     * 显示自定义键盘
     */
    public void showKeyboardView(final Dialog dialog) {
        // Does the same setup as init(Dialog), but shows the popup immediately. Its focus listener
        // reads the dialog field when focus is lost, so a later reassignment of the field changes
        // which dialog is dismissed.
        this.dialog = dialog;
        requestFocus();
        String plateNo = getText().toString();
        int length = 0;
        if(!TextUtils.isEmpty(plateNo)) {
            plateNo = plateNo.replaceAll("[-]","");
            if(!TextUtils.isEmpty(plateNo)) {
                length = plateNo.length();
            }
            length = length > MAX_INDEX ? MAX_INDEX : length;
        }
        keyboardView.update(plateNo,length, false, NUMBER_TYPE);
        keyboardView.removeKeyboardChangedListener(keyboardListener);
        keyboardView.addKeyboardChangedListener(keyboardListener);

        PopupHelper.showToWindow(dialog.getWindow(), keyboardView, false);
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    showKeyboardFor();
                    hideSoftInput();
                } else {
                    hideKeyboardView(InputCarNumberDialogView.this.dialog);
                }
            }
        });

        hideSoftInput();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // The flag is updated before the superclass call, so the touch guard reflects the new
        // state at once.
        this.editEnabled = isEnabled;
        super.setEnabled(isEnabled);
    }

    /**
     * 响应键盘的增加删除键
     */
    public class MyOnKeyboardChangedListener implements OnKeyboardChangedListener {

        /**
         * Private, so only the enclosing view creates the listener.
         */
        private MyOnKeyboardChangedListener() {
        }

        @Override
        public void onTextKey(final String newText) {
            // The key text is appended to the current text. Example: 7 characters plus one key
            // makes 8; 8 - 1 > 7 is false, so it is kept. One more key makes 9, and 8 > 7 returns
            // without a change.
            String oldString = getText().toString();
            if(oldString != null) {
                oldString = oldString + newText;
            }
            int length = 0;
            if(oldString != null) {
                length = oldString.length();
            }
            if(length -1 > MAX_INDEX) {
                return;
            }
            setText(oldString);
            // The cursor goes to the end, because the text was replaced wholesale.
            setSelection(length);
            length = length > MAX_INDEX ? MAX_INDEX : length;
            keyboardView.update(oldString, length, false, NUMBER_TYPE);
        }

        @Override
        public void onDeleteKey() {
            String oldString = getText().toString();
            // Removes the last character. On empty text it writes the empty string back and
            // reports length 0.
            if(oldString != null && oldString.length() > 0) {
                oldString = oldString.substring(0, oldString.length() - 1);
            }
            setText(oldString);
            int length = 0;
            if(oldString != null) {
                length = oldString.length();
            }
            setSelection(length);
            length = length > MAX_INDEX ? MAX_INDEX : length;
            keyboardView.update(oldString, length, false, NUMBER_TYPE);
        }

        @Override
        public void onKeyboardChanged(KeyboardEntry entry) {
        }
        @Override
        public void onConfirmKey() {
            // The popup is hidden first. The search listener then receives null as its view.
            hideKeyboardView(dialog);
            if(searchClickListener != null) {
                searchClickListener.onClick(null);
            }
        }
    }

    public void setOnSearchBtnClick(final OnClickListener onSearchClick) {
        this.searchClickListener = onSearchClick;
    }
}
