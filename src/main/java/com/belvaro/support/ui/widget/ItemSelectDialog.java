/*
 * Shows items in a GridView inside a dialog placed with Gravity.BOTTOM and reports the chosen one
 * to callbacks. The constructors only store the list, listener and height flag. onCreate inflates
 * the layout, finds the views, builds the adapter over the same list object and wires the clicks,
 * so view-dependent setters such as setTitle and setInputHint take effect only after creation.
 * selectedPos is the shared selection state: item taps and the sure button set it, the adapter
 * reads it to mark the selected row, and a dismissal with it still at -1 counts as a cancel. In
 * showMode 1 a tap reports at once and, with autoDismiss, closes the dialog; in showMode 2 the
 * items form a three-column grid and the sure button confirms the choice.
 */
package com.belvaro.support.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.belvaro.support.engine.entity.ValueDescEntity;
import com.belvaro.support.ui.R;
import com.belvaro.support.ui.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 选择器
 */
public class ItemSelectDialog<T> extends BaseDialog {
    public GridView gridView;
    public TextView titleView;
    public Button submit;
    public View titleLay, ivClose, splitLine;
    public View noDataView;
    public ClearEditText searchInput;
    public InputCarNumberDialogView licensePlateInput;
    /**
     * The same list object the adapter reads; setItems edits it in place rather than replacing it,
     * so the adapter sees each change.
     */
    protected List<T> items;
    public OnItemSelectPositionListener<T> positionListener;
    public OnItemSelectCancelListener cancelListener;
    public OnItemSelectListener<T> selectListener;
    /**
     * When set and it returns true for a tap, the tap is ignored: there is no selection and no
     * callback.
     */
    public ItemClickInterceptor<T> itemClickInterceptor;

    public void setItemClickInterceptor(ItemClickInterceptor<T> itemClickInterceptor) {
        this.itemClickInterceptor = itemClickInterceptor;
    }

    public boolean fullHeight;
    /**
     * -1 means nothing selected; getSelectItem, the cancel check on dismiss and the row highlight
     * all read it.
     */
    public int selectedPos = -1;
    /**
     * When true, callBackSelect closes the dialog after reporting.
     */
    public boolean autoDismiss = true;
    public BaseAdapter adapter;
    /**
     * 1 is a single-column list where a tap reports at once; 2 is a three-column grid where a tap
     * only selects. onCreate applies the layout, so set it before the first show.
     */
    public int showMode = 1;
    public View searchInputLay;
    public TextView sureView, closeView;

    public ItemSelectDialog(@NonNull Context context) {
        this(context, new ArrayList<T>());
    }

    public ItemSelectDialog(@NonNull Context context, List<T> items) {
        this(context, items, false, null);
    }

    public ItemSelectDialog(@NonNull Context context, List<T> items, boolean fullHeight) {
        this(context, items, fullHeight, null);
    }

    public ItemSelectDialog(@NonNull Context context, List<T> items, OnItemSelectListener<T> selectListener) {
        this(context, items, false, selectListener);
    }

    public ItemSelectDialog(@NonNull Context context, List<T> items, boolean fullHeight, OnItemSelectListener<T> selectListener) {
        super(context, R.style.ClassicDialog);
        this.items = items;
        this.selectListener = selectListener;
        this.fullHeight = fullHeight;

    }

    /**
     * adjustResize picks the ClassicDialogAdjustPan style and also sets SOFT_INPUT_ADJUST_NOTHING,
     * so the window is neither resized nor panned when the soft keyboard opens.
     */
    public ItemSelectDialog(@NonNull Context context, List<T> items, boolean fullHeight, OnItemSelectListener<T> selectListener,
                            boolean adjustResize) {
        super(context,
                adjustResize ? R.style.ClassicDialogAdjustPan : R.style.ClassicDialog);
        this.items = items;
        this.selectListener = selectListener;
        this.fullHeight = fullHeight;
        if (adjustResize) {
            Window window = getWindow();
            // Throws at once if the dialog has no window instead of failing on the next call.
            Objects.requireNonNull(window);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

    }

    /**
     * With nothing selected, the sure button only dismisses, and the dismiss listener reports a
     * cancel if selectedPos is still -1. Otherwise it reselects the same position to refresh the
     * rows and reports it through callBackSelect.
     */
    private void onSubmitClick(View view) {
        if (getSelectItem() == null) {
            dismiss();
        } else {
            int selectPos = getSelectPos();
            T item = items.get(getSelectPos());
            selectPosition(getSelectPos());
            callBackSelect(selectPos, item);
        }

    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public void setOnItemSelectCancelListener(OnItemSelectCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setOnItemSelectListener(OnItemSelectListener<T> selectListener) {
        this.selectListener = selectListener;
    }
    public interface OnItemSelectListener<T> {
        void onSelect(T item);
    }
    public void setOnItemSelectPositionListener(OnItemSelectPositionListener<T> positionListener) {
        this.positionListener = positionListener;
    }
    public interface OnItemSelectPositionListener<T> {
        void onPosition(int pos, T item);
    }

    /**
     * Returns this so a call can be chained into show, as showMode2 does.
     */
    public ItemSelectDialog setShowMode(int showMode) {
        this.showMode = showMode;
        return this;
    }

    public void showMode2() {
        setShowMode(2).show();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the window's default background so only the inflated layout is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Runs only on API levels above 21.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.WHITE);   // 导航栏颜色，也可以设置透明
        }
        setContentView(R.layout.dialog_item_select_list);
        gridView = findViewById(R.id.gridView);
        splitLine = findViewById(R.id.splitLine);
        // Starts as a one-column list; showMode 2 changes it to three columns further down.
        gridView.setNumColumns(1);
        submit = findViewById(R.id.submit);
        noDataView = findViewById(R.id.noDataView);
        searchInput = findViewById(R.id.searchInput);
        searchInputLay = findViewById(R.id.searchInputLay);
        sureView = findViewById(R.id.tvSure);
        closeView = findViewById(R.id.tvClose);
        licensePlateInput = findViewById(R.id.inputLicensePlateNo);

        // fullHeight lets the grid wrap its content instead of keeping the height set by the
        // layout.
        if (fullHeight) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) gridView.getLayoutParams();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            gridView.setLayoutParams(layoutParams);
        }
        ivClose = findViewById(R.id.ivClose);
        titleView = findViewById(R.id.title);
        titleLay = findViewById(R.id.titleLay);

        // Runs after every view is found, because overrides such as the search dialog's use those
        // views.
        initDialogWindow(Gravity.BOTTOM, 1);
        getWindow().setWindowAnimations(R.style.dialog_menu_animStyle);

        // The adapter gets the dialog's own items list, so setItems changes show after
        // notifyDataSetChanged.
        adapter = getItemSelectAdapter(getContext(), items);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickInterceptor != null) {
                    // Gives the interceptor the tapped item first; a true result stops the tap
                    // here.
                    if (itemClickInterceptor.onItemClick(view, position, items.get(position))) {
                        return;
                    }
                }
                selectPosition(position);
                // In showMode 2 the tap only highlights the row; the sure button reports it.
                if (showMode == 1) {
                    callBackSelect(position, items.get(position));
                }
            }
        });
        sureView.setOnClickListener(view -> onSubmitClick(view));
        closeView.setOnClickListener(view -> onCloseClick(view));
        ivClose.setOnClickListener(view -> onCancelClick(view));
        // Any dismissal with no selection counts as a cancel, including the close controls, back
        // and outside touches.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (selectedPos == -1 && cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });

        // Mode 2 layout: 16dp margins around the grid and 12.5dp gaps between its three columns
        // and its rows.
        if (showMode == 2) {
            splitLine.setVisibility(View.GONE);
            setNumColumns(3);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) gridView.getLayoutParams();
            int margin = SizeUtils.dp2px(16f);
            layoutParams.setMargins(margin, margin, margin, margin);
            gridView.setLayoutParams(layoutParams);
            gridView.setHorizontalSpacing(SizeUtils.dp2px(12.5f));
            gridView.setVerticalSpacing(SizeUtils.dp2px(12.5f));
        }
    }

    public int getSelectPos() {
        return selectedPos;
    }

    public ClearEditText getSearchInput() {
        return searchInput;
    }

    public Button getSubmit() {
        return submit;
    }

    /**
     * Calls the item listener, then the position listener, refreshes the rows and closes when
     * autoDismiss is set. Both callers set selectedPos first, so that close is not reported as a
     * cancel.
     */
    public void callBackSelect(int pos, T item) {
        if (selectListener != null) {
            selectListener.onSelect(item);
        }
        if (positionListener != null) {
            positionListener.onPosition(pos, item);
        }

        this.adapter.notifyDataSetChanged();
        if (autoDismiss) {
            dismiss();
        }
    }

    /**
     * Resets the selection to -1 and replaces the contents in place; null or empty input leaves an
     * empty list and shows the no-data view. Before onCreate the adapter and noDataView are null,
     * so only the list changes.
     */
    public void setItems(List<T> items) {
        selectedPos = -1;
        // Copied before clearing, so the dialog's own list passed back keeps its items.
        List<T> newItems = CollectionUtils.isNotEmpty(items) ? new ArrayList<T>(items) : new ArrayList<T>();
        this.items.clear();
        this.items.addAll(newItems);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (noDataView != null) {
            noDataView.setVisibility(this.items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns null with no selection or an empty list; otherwise it returns the item at
     * selectedPos, which must still be in range.
     */
    public T getSelectItem() {
        if (selectedPos < 0) {
            return null;
        }
        if (CollectionUtils.isEmpty(items)) {
            return null;
        }
        return items.get(selectedPos);
    }

    /**
     * No range check is made; notifying the adapter redraws every row so the old highlight clears
     * and the new one shows.
     */
    public void selectPosition(int position) {
        selectedPos = position;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Chosen per row in getView, so it follows the showMode in effect when rows are inflated.
     */
    public int getItemLayId() {
        return showMode == 2 ? R.layout.item_select2 : R.layout.item_select;
    }

    /**
     * Subclasses can return another adapter; the default builds ItemSelectAdapter with
     * getContext().
     */
    public BaseAdapter getItemSelectAdapter(Context context, List<T> items) {
        return new ItemSelectAdapter(getContext(), items);
    }

    public void setNumColumns(int numColumns) {
        if (gridView != null) {
            gridView.setNumColumns(numColumns);
        }
    }

    public void setInputHint(String hint) {
        if (StringUtils.isNotEmpty(hint)) {
            if (searchInput != null) {
                searchInput.setHint(hint);
            }
            if (licensePlateInput != null) {
                licensePlateInput.setHint(hint);
            }
        }
    }

    /**
     * Acts only for a non-empty title once onCreate has found titleView. Mode 1 shows the close
     * icon instead of the sure and close text buttons; other modes hand off to showTitleInMode2,
     * which shows those buttons and hides the icon.
     */
    public void setTitle(String title) {
        if (StringUtils.isNotEmpty(title) && titleView != null) {
            if (showMode == 1) {
                titleLay.setVisibility(View.VISIBLE);
                titleView.setText(title);
                sureView.setVisibility(View.GONE);
                closeView.setVisibility(View.GONE);
                ivClose.setVisibility(View.VISIBLE);
            } else {
                this.showTitleInMode2(title);
            }
        }
    }

    public final void showTitleInMode2(String title) {
        if (StringUtils.isNotEmpty(title) && titleView != null) {
            titleLay.setVisibility(View.VISIBLE);
            titleView.setText(title);
            sureView.setVisibility(View.VISIBLE);
            closeView.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.GONE);
        }
    }

    /**
     * Turning it off also shows the submit button if it exists; turning it on leaves the button's
     * visibility unchanged.
     */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        if (!autoDismiss) {
            if (submit != null) {
                submit.setVisibility(autoDismiss ? View.GONE : View.VISIBLE);
            }
        }
    }

    // 默认实现的 Adapter
    public class ItemSelectAdapter extends BaseAdapter {
        /**
         * Replaced in the constructor by the list it is given, so the rows follow that list.
         */
        public List<T> data = new ArrayList<>();

        public LayoutInflater inflater;

        public ItemSelectAdapter(Context context, List<T> data) {
            inflater = LayoutInflater.from(context);
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public T getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated once and reused through the ViewHolder tag, so initializeViews
            // rebinds the text and selection state on every call.
            if (convertView == null) {
                convertView = inflater.inflate(getItemLayId(), null);
                convertView.setTag(new ViewHolder(convertView));
            }
            initializeViews(getItem(position), position, (ViewHolder) convertView.getTag());
            return convertView;
        }

        public class ViewHolder {

            public ImageView ivSelected;
            public TextView tvContent;

            public ViewHolder(View view) {
                tvContent = view.findViewById(R.id.tvContent);
                ivSelected = view.findViewById(R.id.ivSelected);
            }

        }
    }

    /**
     * Only String, Integer and ValueDescEntity items get text; other types leave the text
     * untouched. Mode 2 marks the selection with background and text colour for every item, mode 1
     * with the check icon for those three types.
     */
    public void initializeViews(T object, int position, ItemSelectAdapter.ViewHolder holder) {
        if (showMode == 2) {
            if (object instanceof String) {
                holder.tvContent.setText((String) object);
            } else if (object instanceof Integer) {
                holder.tvContent.setText("" + object);
            } else if (object instanceof ValueDescEntity) {
                holder.tvContent.setText("" + ((ValueDescEntity) object).getDesc());
            }
            holder.tvContent.setBackgroundResource(getSelectPos() == position ? R.drawable.bg_item_select_a : R.drawable.bg_item_select_n);
            holder.tvContent.setTextColor(context.getResources().getColor(getSelectPos() == position ? R.color.colorTheme : R.color.black));
        } else {
            if (object instanceof String) {
                holder.tvContent.setText((String) object);
                holder.ivSelected.setVisibility(selectedPos != position ? View.GONE : View.VISIBLE);
            } else if (object instanceof Integer) {
                holder.tvContent.setText("" + object);
                holder.ivSelected.setVisibility(selectedPos != position ? View.GONE : View.VISIBLE);
            } else if (object instanceof ValueDescEntity) {
                holder.tvContent.setText("" + ((ValueDescEntity) object).getDesc());
                holder.ivSelected.setVisibility(selectedPos != position ? View.GONE : View.VISIBLE);
            }
        }
    }

    public interface OnItemSelectCancelListener {
        void onCancel();
    }

    /**
     * Return true to consume the tap before any selection.
     */
    public interface ItemClickInterceptor<T> {
        boolean onItemClick(View view, int position, T item);
    }
}
