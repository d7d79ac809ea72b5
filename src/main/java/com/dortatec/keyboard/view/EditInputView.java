/*
 * Keeps a number as one character per slot in fieldChars, alongside the EditText's own text. A
 * selected-slot index moves forward and back, and an eight- or seven-field mode decides how many
 * slots count. updateNumber fills the slots and the visible text at once, and
 * updateSelectedCharAndSelectNext writes the selected slot. performNextFieldView and
 * performLastPendingFieldView advance the index, removeLastCharOfNumber clears and steps back, and
 * each index move is reported to every registered listener. getNumber joins the counted slots into
 * one string.
 */
package com.dortatec.keyboard.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dortatec.keyboard.InputListener;
import com.dortatec.keyboard.OnFieldViewSelectedListener;

import java.util.HashSet;
import java.util.Set;

public class EditInputView extends EditText implements InputListener {

    /**
     * A set, so adding the same listener twice registers it once, and the order of notification is
     * not defined.
     */
    public final Set<OnFieldViewSelectedListener> fieldViewListeners = new HashSet<>(4);
    public boolean eightFieldMode = true;
    public int fieldIndex = 0;
    public String[] fieldChars = new String[10];


    public EditInputView(Context context) {
        super(context);
    }

    public final void notifyFieldViewSelected(int selectedIndex) {
        for (OnFieldViewSelectedListener listener : fieldViewListeners) {
            listener.onSelectedAt(selectedIndex);
        }
    }


    public EditInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addOnFieldViewSelectedListener(OnFieldViewSelectedListener listener) {
        fieldViewListeners.add(listener);
    }

    @Override
    public void changeTo8Fields() {
        eightFieldMode = true;
    }

    @Override
    public String getNumber() {
        final StringBuilder sb = new StringBuilder();
        int fieldCount = eightFieldMode ? 8 : 7;
        for (int i = 0; i < fieldCount; i++) {
            // Only the first 7 or 8 slots are read and empty or null ones are skipped without
            // leaving gaps, so slots {"A", null, "C"} give "AC".
            if (!TextUtils.isEmpty(fieldChars[i])) {
                sb.append(fieldChars[i]);
            }
        }
        return sb.toString();
    }

    @Override
    public boolean isCompleted() {
        return true;
    }

    @Override
    public boolean isExceptLastCompleted() {
        // True when the index sits on the last counted slot: 7 in eight-field mode, 6 otherwise.
        return eightFieldMode ? (fieldIndex == 7) : (fieldIndex == 6);
    }

    @Override
    public boolean isLastFieldViewSelected() {
        return (eightFieldMode ? fieldIndex == 7 : fieldIndex == 6);
    }

    @Override
    public void performLastPendingFieldView() {
        // Advances without checking the slot's content or whether the last slot is already
        // selected.
        fieldIndex++;
        notifyFieldViewSelected(fieldIndex);
    }

    @Override
    public void performNextFieldView() {
        // Deleting stops at the first field, so the index is not negative here.
        if (fieldIndex >= 0) {
            if (!TextUtils.isEmpty(fieldChars[fieldIndex])) {
                fieldIndex++;
                notifyFieldViewSelected(fieldIndex);
            } else {
                // Field is empty: keep the current field selected.
                notifyFieldViewSelected(fieldIndex);
            }
        }
    }

    @Override
    public void rePerformCurrentFieldView() {

    }

    @Override
    public void removeClickCharOfNumber() {

    }

    @Override
    public void removeLastCharOfNumber() {
        // Clears the current slot, then steps back, stopping at the first field.
        fieldChars[fieldIndex] = "";
        if (fieldIndex > 0) {
            fieldIndex--;
        }
    }

    @Override
    public void set8thVisibility(boolean value) {
        eightFieldMode = value;
    }

    @Override
    public void updateNumber(String number) {
        final char[] chars = number.toCharArray();
        // A string of 8 or more chars switches to eight-field mode, and a shorter one switches to
        // seven.
        eightFieldMode = chars.length >= 8;
        // All eight slots are overwritten: with "ABC" slots 3 to 7 are emptied.
        for (int i = 0; i < 8; i++) {
            fieldChars[i] = i < chars.length ? String.valueOf(chars[i]) : null;
        }
        setText(number);
    }

    @Override
    public void updateSelectedCharAndSelectNext(String text) {
        // Only writes the slot, and the index is left where it is.
        fieldChars[fieldIndex] = text;
    }
}
