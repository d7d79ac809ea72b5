/*
 * Builds a key panel in code from the text tables in PAGES, attaches it to the bottom of the
 * activity's content view and edits one bound EditText. showKeyBoardLayout binds a field, picks
 * the page, renders it and shows it. Each key's click goes to onKey, which does one of three
 * things: hides the panel on done, switches page or shift and renders again, or edits the field at
 * its selection. isShow records whether the panel is attached, so show never adds it twice and
 * setKeyBoardCursorNew can report it.
 */
package com.belvaro.customkeyboard;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.support.ui.R;

/**
 * Safe keyboard shown at the bottom of an activity in place of the system soft input: letters
 * (with shift), digits and symbols; keys go into the bound field at its cursor.
 */
public class KeyboardUtil {
    public static final int TYPE_ABC = 1;
    public static final int TYPE_NUMBER = 2;
    public static final int TYPE_SYMBOL = 3;
    /**
     * onKey and render compare keys from PAGES against these strings, so each word must appear in
     * the tables exactly as written here.
     */
    private static final String SHIFT = "Aa", DEL = "DEL", DONE = "OK", ABC = "ABC", NUM = "123", SYM = "#+=";
    // Keys of each type, rows separated by '\n' and keys by ' '.
    private static final String[] PAGES = {
            "q w e r t y u i o p\na s d f g h j k l\nAa z x c v b n m DEL\n123 #+= OK",
            "1 2 3 DEL\n4 5 6 ABC\n7 8 9 #+=\n0 OK",
            "- / : ; ( ) $ & @ \"\n[ ] { } # % ^ * + =\n. , ? ! ' _ · — \\ DEL\nABC 123 OK"};

    public boolean isShow;
    private final Activity activity;
    private final LinearLayout keyboardLayout;
    private EditText ed;
    private int type = TYPE_ABC;
    private boolean shift;

    public KeyboardUtil(Activity activity) {
        this.activity = activity;
        keyboardLayout = new LinearLayout(activity);
        keyboardLayout.setOrientation(LinearLayout.VERTICAL);
        keyboardLayout.setBackgroundResource(R.color.keyboard_bg);
        // Because it is clickable, the panel consumes touches in the gaps between keys instead of
        // passing them to the views behind it.
        keyboardLayout.setClickable(true);
        int pad = dp(3);
        keyboardLayout.setPadding(pad, pad, pad, pad);
    }

    /** The field the keys go to; null before the keyboard was first shown. */
    public EditText getEd() {
        return ed;
    }

    /** Shows the keys of keyboardType for ed; a digit or phone field always gets the digits. */
    public void showKeyBoardLayout(EditText ed, int keyboardType) {
        this.ed = ed;
        int inputClass = ed.getInputType() & InputType.TYPE_MASK_CLASS;
        // Only the class bits are compared. A decimal number field has TYPE_CLASS_NUMBER plus a
        // flag, masking leaves TYPE_CLASS_NUMBER, and so it gets the digit page.
        type = inputClass == InputType.TYPE_CLASS_NUMBER || inputClass == InputType.TYPE_CLASS_PHONE ? TYPE_NUMBER : keyboardType;
        ed.requestFocus();
        render();
        show();
    }

    /**
     * The current field was touched again: keys keep going to it at its new cursor, and a hidden
     * keyboard shows again.
     *
     * @return whether the keyboard was already showing
     */
    public boolean setKeyBoardCursorNew(EditText ed) {
        this.ed = ed;
        boolean wasShowing = isShow;
        show();
        return wasShowing;
    }

    public void hideKeyboardLayout() {
        ViewGroup parent = (ViewGroup) keyboardLayout.getParent();
        if (parent != null) {
            parent.removeView(keyboardLayout);
        }
        isShow = false;
    }

    /** Hides this keyboard and the system soft input. */
    public void hideAllKeyBoard() {
        hideKeyboardLayout();
        hideSoftInput();
    }

    private void show() {
        hideSoftInput();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // addView throws when the view already has a parent, so the panel is added only while
        // isShow is false.
        if (!isShow && content != null) {
            content.addView(keyboardLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            isShow = true;
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && ed != null) {
            imm.hideSoftInputFromWindow(ed.getWindowToken(), 0);
        }
    }

    private void render() {
        keyboardLayout.removeAllViews();
        for (String line : PAGES[type - 1].split("\n")) {
            LinearLayout row = new LinearLayout(activity);
            keyboardLayout.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(46)));
            for (String key : line.split(" ")) {
                boolean letter = key.length() == 1;
                // Single-character keys count as letters. With shift on the ABC page, q is shown
                // as Q and the click passes Q, so the inserted text matches the label. Symbol and
                // digit pages are never upper-cased.
                final String text = letter && shift && type == TYPE_ABC ? key.toUpperCase() : key;
                TextView view = new TextView(activity);
                // DEL and DONE only take their label from resources. text still holds the key
                // word, which is what onKey compares.
                view.setText(DEL.equals(key) ? activity.getString(R.string.keyboard_delete)
                        : DONE.equals(key) ? activity.getString(R.string.keyboard_done) : text);
                view.setTextSize(letter ? 18 : 15);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(activity.getResources().getColor(DONE.equals(key) ? R.color.white : R.color.black));
                view.setBackgroundResource(DONE.equals(key) ? R.color.colorTheme
                        : letter || SHIFT.equals(key) && shift ? R.color.keyboard_key : R.color.keyboard_key_func);
                view.setOnClickListener(v -> onKey(text));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                lp.setMargins(dp(2), dp(2), dp(2), dp(2));
                row.addView(view, lp);
            }
        }
    }

    private void onKey(String key) {
        if (DONE.equals(key)) {
            hideKeyboardLayout();
        } else if (SHIFT.equals(key) || ABC.equals(key) || NUM.equals(key) || SYM.equals(key)) {
            // Shift flips only on the shift key. Any page key leaves it as it was, so upper case
            // persists after going to 123 and back to ABC.
            shift = SHIFT.equals(key) != shift;
            type = ABC.equals(key) ? TYPE_ABC : NUM.equals(key) ? TYPE_NUMBER : SYM.equals(key) ? TYPE_SYMBOL : type;
            render();
        } else if (ed != null) {
            Editable text = ed.getText();
            int a = ed.getSelectionStart(), b = ed.getSelectionEnd();
            // Both selection ends are ordered and clamped to 0, since either may be -1 when the
            // field has no selection.
            int start = Math.max(0, Math.min(a, b)), end = Math.max(0, Math.max(a, b));
            if (!DEL.equals(key)) {
                text.replace(start, end, key);
            } else if (end > 0) {
                // With a bare cursor, the character before it is removed: abc with the cursor at 2
                // becomes ac. A selection is removed whole, and end > 0 keeps start - 1 from going
                // below 0.
                text.delete(start == end ? start - 1 : start, end);
            }
        }
    }

    private int dp(int value) {
        // The product is truncated, so at density 2.75, dp(3) gives 8 pixels.
        return (int) (value * activity.getResources().getDisplayMetrics().density);
    }
}
