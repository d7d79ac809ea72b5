/*
 * Combines a free-text search field and a licence-plate input in one inflated layout, showing
 * exactly one of them according to the flag given to initView. The keyboard's search action and
 * the plate view's search button both hide the soft keyboard, read getValue and pass the result to
 * the listener if one is set. getValue reads whichever input usePlateInput selects. In plate mode,
 * initLicensePlateNo must run after initView so the plate view gets the activity.
 */
package com.belvaro.support.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.KeyboardUtils;
import com.belvaro.support.engine.utils.InputFilterEmoji;
import com.belvaro.support.ui.R;

public class SearchView extends LinearLayout {

    /**
     * Shown in place of the text field when usePlateInput is true.
     */
    public InputCarNumberView licensePlateView;

    public interface OnSearchListener {
        void search(String key);
    }

    public EditText searchEditText;
    public OnSearchListener searchListener;
    public LinearLayout mainView;
    /**
     * Set only by initView and false until then, so getValue reads the text field by default.
     */
    public boolean usePlateInput = false;
    public Context context;
    /**
     * Null until initLicensePlateNo stores it, and hideLicensePlateNoKeyboardView hands it to the
     * plate view.
     */
    public Activity activity;

    public SearchView(Context context) {
        super(context);
        initViews(context);
    }

    public SearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public final void initViews(Context context) {
        this.context = context;
        // Inflating with this as the parent attaches the layout, so the findViewById calls below
        // search its children.
        LayoutInflater.from(context).inflate(R.layout.view_search, this);
        searchEditText = findViewById(R.id.searchPlanEd);
        licensePlateView = findViewById(R.id.inputLicensePlateNo);
        // setFilters replaces the field's filter array, leaving InputFilterEmoji as its only
        // filter.
        searchEditText.setFilters(new InputFilter[]{new InputFilterEmoji()});
        mainView = findViewById(R.id.mainView);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed by returning true; any other action returns
                // false so the field's default handling still runs.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    KeyboardUtils.hideSoftInput(searchEditText);
                    String value = getValue();
                    if (searchListener != null) {
                        searchListener.search(value);
                    }
                    return true;
                }
                return false;
            }
        });

        // The plate view's button follows the same path as the keyboard search action.
        licensePlateView.setOnSearchBtnClick(v -> onSearchButtonClick(v));
    }

    public void setPading(int pading) {
        mainView.setPadding( pading, pading, pading, pading );
    }

    public void setMargs(int margTop, int margBottom, int margLeft, int margRight) {
        // The cast requires mainView to sit in a LinearLayout; note the parameter order here is
        // top, bottom, left, right, while setMargins takes left, top, right, bottom.
        LayoutParams layoutParams = (LayoutParams) mainView.getLayoutParams();
        layoutParams.setMargins( margLeft, margTop, margRight, margBottom );
    }

    public void setMargs(int margs) {
        LayoutParams layoutParams = (LayoutParams) mainView.getLayoutParams();
        layoutParams.setMargins( margs, margs, margs, margs );
    }

    public void initView(String hint, OnSearchListener listener) {
        initView(hint, false, listener);
    }

    public void initView(String hint, boolean usePlateInput, OnSearchListener listener) {
        this.searchListener = listener;
        this.usePlateInput = usePlateInput;
        // The hint goes to both inputs, so either one shows it whichever mode is active.
        searchEditText.setHint(hint);
        licensePlateView.setHint(hint);
        searchEditText.setVisibility(!usePlateInput ? VISIBLE : GONE);
        licensePlateView.setVisibility(usePlateInput ? VISIBLE : GONE);
    }

    private void onSearchButtonClick(View v) {
        KeyboardUtils.hideSoftInput(searchEditText);
        String value = getValue();
        if (searchListener != null) {
            searchListener.search(value);
        }
    }

    public String getInputKey() {
        return getValue();
    }

    public String getValue() {
        // Every read hides the soft keyboard, including reads through getInputKey.
        KeyboardUtils.hideSoftInput(searchEditText);
        return usePlateInput ? licensePlateView.getPlateNo() : searchEditText.getText().toString();
    }

    public void setHint(String hint) {
        searchEditText.setHint(hint);
    }

    public void reset() {
        // Clears only the text field; the plate input keeps its content.
        if (searchEditText != null) searchEditText.setText("");
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.searchListener = listener;
    }

    public void hideLicensePlateNoKeyboardView() {
        // Does nothing in text mode.
        if (usePlateInput) {
            licensePlateView.hideKeyboardView(activity);
        }
    }

    public void initLicensePlateNo(Activity activity) {
        this.activity = activity;
        // If usePlateInput is still false, for example because initView has not run yet, only the
        // activity is stored and the plate view is left uninitialised.
        if (usePlateInput) licensePlateView.init(activity);
    }
}
