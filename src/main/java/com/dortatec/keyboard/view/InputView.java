/*
 * Shows a plate number one character per cell and keeps a selected cell for the next key to fill.
 * Selection changes made through select repaint the cells and notify every listener, but
 * updateNumber and set8thVisibility move the selection silently. count() is 8 or 7 depending on
 * the eighth flag, and every read of content stops there, so a hidden 8th cell never enters the
 * number. The InputListener methods let a controller type, delete and move the selection without
 * touching the cells.
 */
package com.dortatec.keyboard.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.support.ui.R;
import com.dortatec.keyboard.InputListener;
import com.dortatec.keyboard.OnFieldViewSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Plate field: a row of 7 character cells, or 8 with the new-energy cell. Tapping a cell selects
 * it (never past the first empty one) and tells the listeners.
 */
public class InputView extends LinearLayout implements InputListener {
    private static final int MAX = 8;
    private final TextView[] cells = new TextView[MAX];
    private final List<OnFieldViewSelectedListener> listeners = new ArrayList<>();
    private int selected;
    /**
     * When false, refresh draws every cell with the plain border, although selected keeps its
     * value.
     */
    private boolean selectedFlag = true;
    private boolean eighth = true;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < MAX; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(18);
            cell.setTextColor(getResources().getColor(R.color.black));
            final int index = i;
            cell.setOnClickListener(v -> {
                if (isEnabled()) {
                    // Capping at the first empty cell keeps the input contiguous: with 京A1 typed,
                    // tapping cell 5 selects cell 3.
                    select(Math.min(index, firstEmpty()));
                }
            });
            LayoutParams lp = new LayoutParams(0, (int) (44 * density), 1);
            lp.setMargins((int) (2 * density), 0, (int) (2 * density), 0);
            addView(cell, lp);
            cells[i] = cell;
        }
        cells[MAX - 1].setHint("+");
        refresh();
    }

    public int getSelectedIndex() {
        return selected;
    }

    /** Hides the highlight of the selected cell. */
    public void clearSelectedFlag() {
        selectedFlag = false;
        refresh();
    }

    public void reCoverSelectedFlag() {
        selectedFlag = true;
        refresh();
    }

    @Override
    public void addOnFieldViewSelectedListener(OnFieldViewSelectedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void changeTo8Fields() {
        set8thVisibility(true);
    }

    @Override
    public String getNumber() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count(); i++) {
            sb.append(text(i));
        }
        return sb.toString();
    }

    @Override
    public boolean isCompleted() {
        for (int i = 0; i < count(); i++) {
            if (text(i).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isExceptLastCompleted() {
        // Only the selected cell is tested: true when the last visible cell, e.g. cell 6 of 7, is
        // selected and still empty.
        return isLastFieldViewSelected() && text(selected).isEmpty();
    }

    @Override
    public boolean isLastFieldViewSelected() {
        return selected == count() - 1;
    }

    @Override
    public void performLastPendingFieldView() {
        select(firstEmpty());
    }

    @Override
    public void performNextFieldView() {
        // An empty selected cell keeps the selection, so no blank is skipped; otherwise the
        // selection moves on but stops at the last visible cell.
        select(text(selected).isEmpty() ? selected : Math.min(selected + 1, count() - 1));
    }

    @Override
    public void rePerformCurrentFieldView() {
        select(selected);
    }

    /** Delete key: clears the selected cell, or the one before it when it is empty. */
    @Override
    public void removeClickCharOfNumber() {
        // With cell 3 empty and selected, this clears and selects cell 2; at cell 0 it clears cell
        // 0 again.
        if (text(selected).isEmpty() && selected > 0) {
            selected--;
        }
        cells[selected].setText("");
        select(selected);
    }

    @Override
    public void removeLastCharOfNumber() {
        // Clears the last filled visible cell; when every cell is empty nothing changes and no
        // listener is called.
        for (int i = count() - 1; i >= 0; i--) {
            if (!text(i).isEmpty()) {
                cells[i].setText("");
                select(i);
                return;
            }
        }
    }

    @Override
    public void set8thVisibility(boolean visible) {
        eighth = visible;
        if (!visible) {
            cells[MAX - 1].setText("");
            // A selection on the hidden cell moves to cell 6, and cell 7 is emptied so it comes
            // back blank if shown again.
            selected = Math.min(selected, count() - 1);
        }
        refresh();
    }

    /** Fills the cells (an 8th character shows the 8th cell) and selects the first empty one. */
    @Override
    public void updateNumber(String number) {
        String n = number == null ? "" : number;
        // This only ever shows the 8th cell and never hides it; characters after the 8th are
        // dropped.
        if (n.length() >= MAX) {
            eighth = true;
        }
        for (int i = 0; i < MAX; i++) {
            cells[i].setText(i < n.length() ? String.valueOf(n.charAt(i)) : "");
        }
        // Set without select, so listeners are not told of this move.
        selected = firstEmpty();
        refresh();
    }

    @Override
    public void updateSelectedCharAndSelectNext(String text) {
        cells[selected].setText(text);
        // At the last visible cell the selection stays put, so a further key overwrites that cell.
        select(Math.min(selected + 1, count() - 1));
    }

    private void select(int index) {
        selected = index;
        refresh();
        for (OnFieldViewSelectedListener l : new ArrayList<>(listeners)) {
            l.onSelectedAt(index);
        }
    }

    private int count() {
        return eighth ? MAX : MAX - 1;
    }

    private String text(int index) {
        return cells[index].getText().toString();
    }

    private int firstEmpty() {
        for (int i = 0; i < count(); i++) {
            if (text(i).isEmpty()) {
                return i;
            }
        }
        // When every visible cell is filled the last one is returned, so callers always get a
        // valid index.
        return count() - 1;
    }

    private void refresh() {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < MAX; i++) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(getResources().getColor(R.color.white));
            bg.setCornerRadius(4 * density);
            boolean on = selectedFlag && i == selected;
            // The selected cell gets a 2dp colorTheme stroke and the others 1dp; each cell gets
            // its own new drawable so the strokes stay separate.
            bg.setStroke((int) ((on ? 2 : 1) * density), getResources().getColor(on ? R.color.colorTheme : R.color.color_C2C6CF));
            cells[i].setBackground(bg);
            cells[i].setVisibility(i < count() ? VISIBLE : GONE);
        }
    }
}
