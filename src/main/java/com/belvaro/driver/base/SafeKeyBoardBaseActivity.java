/*
 * Attaches the custom secure keyboard to edit texts, hides it when a lone bound field loses focus,
 * and lets the back key close the keyboard before leaving the screen.
 */
package com.belvaro.driver.base;

import android.view.View;
import android.widget.EditText;

import com.belvaro.customkeyboard.KeyboardUtil;
import com.belvaro.customkeyboard.SafeKeyBoardImplAdapter;
import com.belvaro.customkeyboard.utils.KeyBoardUtils;

public abstract class SafeKeyBoardBaseActivity extends FkhBaseFormActivity {
    protected KeyboardUtil keyboardUtil;
    protected SafeKeyBoardImplAdapter safeKeyBoardImplAdapter;

    /**
     * Each call replaces keyboardUtil; the keyboard layout is shown at once for edit only when
     * safeKeyBoardImplAdapter has been set.
     */
    public void bindEditTexts(EditText edit, EditText... editTextArr) {
        keyboardUtil = KeyBoardUtils.getKeyBoardUtils().initKeyBoardOne(this, edit, editTextArr);
        if (null != safeKeyBoardImplAdapter) {
            setKeyBoardType(edit, safeKeyBoardImplAdapter.getKeyBoardType());
        }
        // The focus listener is added only when exactly one extra field is passed; that field
        // losing focus hides the keyboard.
        boolean singleEdit = (editTextArr != null) && (editTextArr.length == 1);
        if (singleEdit) {
            editTextArr[0].setOnFocusChangeListener((v, hasFocus) -> onSafeFocusChanged(v, hasFocus));
        }
    }

    private void onSafeFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            hideKeyboardLayout();
        }
    }

    public void hideKeyboardLayout() {
        if (null != keyboardUtil && keyboardUtil.isShow) {
            keyboardUtil.hideKeyboardLayout();
        }
    }

    @Override
    public void onBackPressed() {
        // While the keyboard is showing, back hides all keyboards and consumes the press instead
        // of leaving the activity.
        if (null != keyboardUtil && keyboardUtil.isShow) {
            keyboardUtil.hideAllKeyBoard();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Requires bindEditTexts to have run first, otherwise keyboardUtil is still null.
     */
    public void setKeyBoardType(EditText edit, int keyBoardType) {
        keyboardUtil.showKeyBoardLayout(edit, keyBoardType);
    }


}
