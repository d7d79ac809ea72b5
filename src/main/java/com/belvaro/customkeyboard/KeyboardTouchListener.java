/*
 * Touch listener for EditTexts that passes finger-up events to a KeyboardUtil. It opens the
 * keyboard layout of the stored type for a newly touched field, and otherwise only moves the
 * cursor.
 */
package com.belvaro.customkeyboard;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class KeyboardTouchListener implements View.OnTouchListener {

    public KeyboardUtil keyboardUtil;
    public int layoutType;

    public KeyboardTouchListener(KeyboardUtil keyboardUtil, int type) {
        this.keyboardUtil = keyboardUtil;
        this.layoutType = type;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // 切换到另一个输入框或尚无输入框时显示键盘，否则只更新光标
            if (keyboardUtil != null && keyboardUtil.getEd() != null && v.getId() != keyboardUtil.getEd().getId()) {
                // The view is cast unconditionally, so the listener must only be set on EditText
                // views.
                keyboardUtil.showKeyBoardLayout((EditText) v, layoutType);
            }else if (keyboardUtil != null && keyboardUtil.getEd() == null){
                keyboardUtil.showKeyBoardLayout((EditText) v, layoutType);
            }else {
                if (keyboardUtil !=null){
                    keyboardUtil.setKeyBoardCursorNew((EditText) v);
                }
            }
        }
        // Returning false leaves the event unconsumed, so the EditText still handles the touch
        // itself.
        return false;
    }

}
