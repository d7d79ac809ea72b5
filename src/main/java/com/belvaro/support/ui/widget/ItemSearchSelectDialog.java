/*
 * Extends the item-selection dialog with a search row that takes either typed text or a licence
 * plate and hands the query to an OnSearchListener. initDialogWindow, which the base onCreate runs
 * after finding its views, shows the text field, hides the plate field and wires the Enter and
 * Search keys. supportCar switches to the plate field and routes its confirm action to the same
 * listener. Because it uses views found in onCreate, it must run after the dialog has been
 * created.
 */
package com.belvaro.support.ui.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.belvaro.support.ui.utils.ToastUtil;
import com.belvaro.support.ui.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择器
 */
public class ItemSearchSelectDialog<T> extends ItemSelectDialog<T> {

    public OnSearchListener searchListener;
    /**
     * Set by supportCar; makes getValue read the plate field instead of the text field.
     */
    public boolean carMode = false;

    /**
     * Starts with an empty list and passes adjustResize as true, so the base class picks the
     * adjust-pan style and sets SOFT_INPUT_ADJUST_NOTHING on the window.
     */
    public ItemSearchSelectDialog(@NonNull Context context) {
        super(context, new ArrayList<T>(), false, null,true);

    }

    public ItemSearchSelectDialog(@NonNull Context context, List<T> items) {
        super(context, items);
    }

    public ItemSearchSelectDialog(@NonNull Context context, List<T> items, boolean fullHeight) {
        super(context, items, fullHeight);
    }

    public ItemSearchSelectDialog(@NonNull Context context, List<T> items, OnItemSelectListener<T> selectListener) {
        super(context, items, selectListener);
    }

    public ItemSearchSelectDialog(@NonNull Context context, List<T> items, boolean fullHeight, OnItemSelectListener<T> selectListener) {
        super(context, items, fullHeight, selectListener);
    }

    /**
     * Runs from the plate field's confirm action; unlike the Enter-key path, it passes the value
     * on even when it is blank.
     */
    private void onSearchClick(View view) {
        String text = getValue();
        if (searchListener != null) {
            searchListener.onSearch(text);
        }
    }

    /**
     * Hides the system keyboard for the text field before reading, then returns the plate number
     * in car mode or the typed text otherwise.
     */
    public String getValue() {
        KeyboardUtils.hideSoftInput(searchInput);
        return carMode ? licensePlateInput.getPlateNo() : searchInput.getText().toString();
    }

    @Override
    public void initDialogWindow(int gravity, float percentWidth) {
        super.initDialogWindow(gravity, percentWidth);

        searchInputLay.setVisibility(View.VISIBLE);
        searchInput.setVisibility(View.VISIBLE);
        licensePlateInput.setVisibility(View.GONE);

        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                int action = event.getAction();
                int key_code = event.getKeyCode();
                boolean pressEnter = (key_code == KeyEvent.KEYCODE_ENTER) || (key_code == KeyEvent.KEYCODE_SEARCH);
                // Only the key-up of Enter or Search starts a search, so each press fires once.
                // Blank input shows a toast and is consumed without calling the listener.
                if ((pressEnter || key_code == KeyEvent.KEYCODE_ENTER) && (action == KeyEvent.ACTION_UP)) {
                    KeyboardUtils.hideSoftInput(searchInput);
                    if (StringUtils.isBlank(ViewUtil.getText(searchInput))) {
                        ToastUtil.showMessage("请输入搜索内容");
                        return true;
                    }
                    if (searchListener != null) {
                        searchListener.onSearch(ViewUtil.getText(searchInput));
                    }
                    return true;
                }
                // Other keys return false so the field still handles normal typing.
                return false;
            }
        });
        // Starts with the plate field's keyboard hidden, passing this dialog.
        licensePlateInput.hideKeyboardView(this);
    }

    public void setOnSearchListener(OnSearchListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * 支持车牌号选择
     */
    public void supportCar() {
        this.carMode = true;
        searchInput.setVisibility(View.GONE);
        licensePlateInput.setVisibility(View.VISIBLE);

        // Binds the plate field to this dialog before its confirm callback is set.
        licensePlateInput.init(this);
        licensePlateInput.setOnSearchBtnClick(view -> onSearchClick(view));

    }

    public interface OnSearchListener {
        void onSearch(String text);
    }
}
