/*
 * Builds a vertical list of key/value rows from a list of KeyValue items, adding one row view per
 * item followed by a thin divider. setKeyValues picks each row's type: KeyValueEdit items become
 * editable KeyValueViewEditText rows, and every other item becomes a read-only KeyValueView with a
 * right arrow. Row views are kept in views in the same order as the items in keyValues, with
 * dividers left out, so the index and key lookups can use one index for both lists. A listener
 * passed to setKeyValues receives each row right after it is attached, so it can adjust the row
 * before the next one is built.
 */
package com.belvaro.support.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.belvaro.support.ui.R;

import java.util.ArrayList;
import java.util.List;

public class KeyValueListViewWithEditText extends LinearLayout {
    public KeyValueListViewWithEditText(Context context) {
        this(context, null);
    }

    public KeyValueListViewWithEditTextListener listener;
    /**
     * Holds only row views and never the dividers, so index i here matches index i in keyValues.
     */
    public List<View> views = new ArrayList<>();
    public List<KeyValue> keyValues = new ArrayList<>();

    /**
     * 清除输入框焦点
     */
    public void clearEditFocus(){
        // Only editable rows are asked to drop focus; read-only rows are left as they are.
        for (View view : views) {
            if (view instanceof KeyValueViewEditText){
                view.clearFocus();
            }
        }
    }

    /**
     * 根据索引获取 KeyValueView
     *
     * @param index
     * @return
     */
    public KeyValueView getKeyValueView(int index) {
        // Throws IndexOutOfBoundsException for a bad index, and ClassCastException if the row at
        // that index was built from a KeyValueEdit.
        return (KeyValueView) views.get(index);
    }

    /**
     * 根据索引获取 KeyValueViewEditText
     *
     * @param index
     * @return
     */
    public KeyValueViewEditText getKeyValueViewEditText(int index) {
        // Fails with ClassCastException when the row at this index is a read-only KeyValueView.
        return (KeyValueViewEditText) views.get(index);
    }

    /**
     * 根据索引获取value
     *
     * @param index
     * @return
     */
    public String getValue(int index) {

        // Reads the row's current text, so for an editable row this is what the user typed rather
        // than the value passed in.
        View view = views.get(index);
        if (view instanceof KeyValueView) {
            return ((KeyValueView) view).getValueText();
        } else if (view instanceof KeyValueViewEditText) {
            return ((KeyValueViewEditText) view).getClearEditText().getText().toString();
        }

        return "";
    }

    /**
     * 根据key获取value
     *
     * @param key
     * @return
     */
    public String getValue(String key) {

        // Scans items in order and stops at the first matching key, so with duplicate keys the
        // later rows are never reached. An unmatched key gives an empty string, and a null key
        // throws NullPointerException from equals.
        for (int i = 0; i < keyValues.size(); i++) {
            if (key.equals(keyValues.get(i).getKey())) {
                View view = views.get(i);
                if (view instanceof KeyValueView) {
                    return ((KeyValueView) view).getValueText();
                } else if (view instanceof KeyValueViewEditText) {
                    return ((KeyValueViewEditText) view).getClearEditText().getText().toString();
                }
                break;
            }
        }

        return "";
    }

    /**
     * Data for one row; the object's class, not its fields, selects the row kind in setKeyValues.
     */
    public static class KeyValue {
        public String key;
        public String value;
        public String hint;
        public Integer rightImage;

        public KeyValue(String key) {
            this.key = key;
        }

        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public KeyValue(String key, String value, String hint) {
            this.key = key;
            this.value = value;
            this.hint = hint;
        }

        public String getHint() {
            return hint;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setRightImage(Integer rightImage) {
            this.rightImage = rightImage;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Adds no state of its own: being this subclass is what makes setKeyValues build an editable
     * row.
     */
    public static class KeyValueEdit extends KeyValue {

        public KeyValueEdit(String key) {
            super(key);
        }

        public KeyValueEdit(String key, String value) {
            super(key, value);
        }

        public KeyValueEdit(String key, String value, String hint) {
            super(key, value, hint);
        }

    }

    /**
     * Rows stack from top to bottom; the one-argument constructor delegates here with null
     * attributes.
     */
    public KeyValueListViewWithEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);

    }

    public void setKeyValues(List<KeyValue> keyValues, KeyValueListViewWithEditTextListener keyValueViewListener) {
        // A second call replaces the rows instead of adding to them.
        removeAllViews();
        views.clear();
        this.keyValues.clear();
        this.keyValues.addAll(keyValues);
        for (KeyValue keyValue : keyValues) {
            // KeyValueEdit must be tested first, because every KeyValueEdit is also a KeyValue and
            // would otherwise get a read-only row.
            if (keyValue instanceof KeyValueEdit) {
                KeyValueViewEditText keyValueViewEditText = new KeyValueViewEditText(getContext());
                keyValueViewEditText.setValue(keyValue.getValue());
                keyValueViewEditText.setKey(keyValue.getKey());
                // A null or empty hint leaves the edit field's default hint in place.
                if (!TextUtils.isEmpty(keyValue.getHint())) {
                    keyValueViewEditText.getClearEditText().setHint(keyValue.getHint());
                }
                addView(keyValueViewEditText);
                // Called after addView, so the row is already attached when the listener adjusts
                // it; a null listener is skipped.
                if (keyValueViewListener != null) {
                    keyValueViewListener.onKeyValueViewEditText(keyValue.getKey(), keyValue.getValue(), keyValueViewEditText);
                }
                views.add(keyValueViewEditText);
            } else if (keyValue instanceof KeyValue) {
                KeyValueView keyValueView = new KeyValueView(getContext());
                keyValueView.setValue(keyValue.getValue());
                keyValueView.setKey(keyValue.getKey());
                // Read-only rows get a black key, a right-aligned value and an arrow image, all
                // set before the listener runs so it can override them.
                keyValueView.setKeyTextColor(getResources().getColor(R.color.black));
                keyValueView.setValueGravity(KeyValueView.ValueGravity.RIGHT);
                keyValueView.setRightImageResource(R.drawable.arrow_right);
                if (!TextUtils.isEmpty(keyValue.getHint())) {
                    keyValueView.getTvValue().setHint(keyValue.getHint());
                }
                addView(keyValueView);
                if (keyValueViewListener != null) {
                    keyValueViewListener.onKeyValueView(keyValue.getKey(), keyValue.getValue(), keyValueView);
                }
                views.add(keyValueView);
            }

            // A divider follows every row, including the last; dp2px converts 0.5 dp to pixels for
            // the screen's density.
            showLine(SizeUtils.dp2px(0.5f));
        }
    }

    /**
     * Appends a full-width divider of the given pixel height; it is not recorded in views.
     */
    public void showLine(int height) {
        View view = new View(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        view.setLayoutParams(lp);
        view.setBackgroundColor(Color.parseColor("#BEC2CC"));
        addView(view);
    }

    /**
     * Listeners receive the read-only row callback from the parent interface plus this one for
     * editable rows.
     */
    public interface KeyValueListViewWithEditTextListener extends KeyValueListView.KeyValueListViewListener {

        void onKeyValueViewEditText(CharSequence key, CharSequence value, KeyValueViewEditText keyValueView);

    }
}
