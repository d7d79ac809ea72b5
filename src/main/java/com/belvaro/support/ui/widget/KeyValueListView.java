/*
 * Builds a vertical list of KeyValueView rows from a LinkedHashMap, one row per entry in the map's
 * order. Each row is also kept in a map by key, so callers can change a row later. setKeyValues
 * rebuilds all rows and lets a listener adjust each new row.
 */
package com.belvaro.support.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Vertical list of KeyValueView rows, one per map entry in the map's order; rows are found again
 * by their key.
 */
public class KeyValueListView extends LinearLayout {

    public interface KeyValueListViewListener {
        void onKeyValueView(CharSequence key, CharSequence value, KeyValueView keyValueView);
    }

    /**
     * Kept in step with the children: setKeyValues clears and refills it together with them.
     */
    private final Map<String, KeyValueView> views = new HashMap<>();

    public KeyValueListView(Context context) {
        this(context, null);
    }

    public KeyValueListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Replaces all rows; the listener (may be null) sees each row after it is added.
     */
    public void setKeyValues(LinkedHashMap<String, String> keyValues, KeyValueListViewListener listener) {
        removeAllViews();
        views.clear();
        for (Map.Entry<String, String> entry : keyValues.entrySet()) {
            KeyValueView keyValueView = new KeyValueView(getContext());
            keyValueView.setKey(entry.getKey());
            keyValueView.setValue(entry.getValue());
            addView(keyValueView);
            views.put(entry.getKey(), keyValueView);
            if (listener != null) {
                // Called after the row is added and stored, so the listener can already find it by
                // key.
                listener.onKeyValueView(entry.getKey(), entry.getValue(), keyValueView);
            }
        }
    }

    public KeyValueView getKeyValueViewByKey(String key) {
        // Returns null for a key that is not shown.
        return views.get(key);
    }
}
