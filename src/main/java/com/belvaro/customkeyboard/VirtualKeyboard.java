/*
 * Builds a fixed twelve-key digit grid in code inside a LinearLayout. Labels are made once in the
 * constructor and kept twice, both in grid position order: as plain strings for the ArrayAdapter
 * that draws the keys, and as maps in valueList. A click at grid position n therefore corresponds
 * to valueList.get(n).
 */
package com.belvaro.customkeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.support.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the pay dialog's digit pad (in layouts: VirtualKeyboard$VirtualKeyboardView).
 */
public final class VirtualKeyboard {

    /**
     * The outer class is never instantiated; it only holds the nested view.
     */
    private VirtualKeyboard() {
    }

    /**
     * Digit pad of 12 keys, 3 a row: 1 to 9, a blank, 0 and delete (positions 9 and 11). Each key's
     * label is the "name" value of its entry in getValueList(); the owner handles clicks on the grid.
     */
    public static class VirtualKeyboardView extends LinearLayout {
        private final ArrayList<Map<String, String>> valueList = new ArrayList<>();
        private final GridView gridView;

        public VirtualKeyboardView(Context context) {
            this(context, null);
        }

        public VirtualKeyboardView(Context context, AttributeSet attrs) {
            super(context, attrs);
            List<String> labels = new ArrayList<>();
            for (int i = 1; i <= 12; i++) {
                // For i from 1 to 12, the labels fall as follows: 1 to 9 give their digit at
                // positions 0 to 8, 10 gives an empty label at 9, 11 gives 0 at 10, and 12 gives
                // the delete text at 11.
                String name = i < 10 ? String.valueOf(i) : i == 11 ? "0" : i == 12 ? context.getString(R.string.keyboard_delete) : "";
                Map<String, String> map = new HashMap<>();
                map.put("name", name);
                valueList.add(map);
                labels.add(name);
            }
            // One dp in pixels, truncated, so at density 2.75 the gap between keys is 2 pixels.
            int gap = (int) getResources().getDisplayMetrics().density;
            gridView = new GridView(context);
            gridView.setNumColumns(3);
            gridView.setHorizontalSpacing(gap);
            gridView.setVerticalSpacing(gap);
            gridView.setPadding(0, gap, 0, gap);
            gridView.setBackgroundResource(R.color.keyboard_bg);
            gridView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, labels) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // The simple_list_item_1 row is a single TextView, which the cast relies on.
                    // The base getView has already filled in the label.
                    TextView key = (TextView) super.getView(position, convertView, parent);
                    key.setGravity(Gravity.CENTER);
                    key.setTextColor(getResources().getColor(R.color.black));
                    key.setBackgroundResource(position == 9 || position == 11 ? R.color.keyboard_key_func : R.color.keyboard_key);
                    return key;
                }
            });
            addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        public GridView getGridView() {
            return gridView;
        }

        public ArrayList<Map<String, String>> getValueList() {
            return valueList;
        }
    }
}
