/*
 * Base fragment that inflates its layout, binds views with ButterKnife before initView and shows
 * the shared loading dialog. It also wraps one Activity Result launcher. launchForResult stores a
 * request code in requestCode and then launches. The registered callback reads that code back and
 * passes it, together with the result, to onResultData.
 */
package com.belvaro.support.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvaro.support.engine.base.BaseEngineFragment;
import butterknife.ButterKnife;
import com.belvaro.support.ui.dialog.LoadingDialog;

/**
 * Base fragment: inflates getLayoutId(), binds the annotated views and runs initView.
 */
public abstract class BaseFragment extends BaseEngineFragment {

    /** Set by registerForActivityResult(); its results go to onResultData. */
    public ActivityResultLauncher<Intent> resultLauncher;
    /** Code of the pending launchForResult; -1 for launches without one. */
    private int requestCode = -1;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(getContext());
    }

    @Override
    public void hideLoading() {
        LoadingDialog.hide();
    }

    /** Must run before the fragment is started (initView is early enough). */
    public void registerForActivityResult() {
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // The code is read and reset before the callback runs, so a launch made inside
            // onResultData keeps its own code.
            int code = requestCode;
            requestCode = -1;
            onResultData(code, result.getResultCode(), result.getData());
        });
    }

    public void launchForResult(Intent intent) {
        launchForResult(-1, intent);
    }

    /**
     * Needs registerForActivityResult first, or resultLauncher is null. Only one code is kept, so
     * a second launch before the first result replaces it.
     */
    public void launchForResult(int requestCode, Intent intent) {
        this.requestCode = requestCode;
        resultLauncher.launch(intent);
    }

    public void onResultData(int requestCode, int resultCode, Intent data) {
    }
}
