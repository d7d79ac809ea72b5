/*
 * Base screen on top of BaseAppCompatActivity that fixes the setup order in onCreate, shows the
 * shared loading dialog and sets status bar styles through ImmersionBar. It also offers two ways
 * to register an Activity Result launcher. A subclass supplies the layout and initView.
 * Registering stores the launcher in resultLauncher, and its results come back through onResult or
 * onResultData, which do nothing unless overridden.
 */
package com.belvaro.support.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.belvaro.support.engine.base.BaseAppCompatActivity;
import butterknife.ButterKnife;
import com.belvaro.support.ui.dialog.LoadingDialog;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Base screen: sets getLayout() as content, binds the annotated views, then runs initBinder,
 * initView and initEnd in that order.
 */
public abstract class BaseActivity extends BaseAppCompatActivity {

    /** Set by registerForActivityResult(); screens launch through it for onResult/onResultData. */
    public ActivityResultLauncher<Intent> resultLauncher;

    public abstract int getLayout();

    public abstract void initView();

    /** Hook for looking views up by hand, before initView. */
    public void initBinder() {
    }

    /** Hook run after initView. */
    public void initEnd() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before ButterKnife.bind, which looks the annotated views up in it;
        // binding before the hooks means initView sees bound fields.
        setContentView(getLayout());
        ButterKnife.bind(this);
        initBinder();
        initView();
        initEnd();
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        // Shows the dialog on this activity; hideLoading calls LoadingDialog.hide without naming
        // an activity.
        LoadingDialog.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.hide();
    }

    /** Transparent status bar with dark icons, for light screens. */
    public void showTranslateDarkStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
    }

    /** Transparent status bar with light icons, for dark screens. */
    public void showTranslateLightStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
    }

    /** Every result of a resultLauncher launch goes to onResultData. Call during onCreate. */
    public void registerForActivityResult() {
        // The two-argument call is the androidx Activity Result API; each call replaces
        // resultLauncher, so only the latest registration is kept in the field.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onResultData(result.getResultCode(), result.getData()));
    }

    /** Only results whose code equals resultCode go to onResult. Call during onCreate. */
    public void registerForActivityResult(int resultCode) {
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Results with any other code are dropped, so a cancel never reaches onResult
                    // when RESULT_OK is expected.
                    if (result.getResultCode() == resultCode) {
                        onResult(resultCode);
                    }
                });
    }

    public void onResult(int resultCode) {
    }

    public void onResultData(int resultCode, Intent data) {
    }
}
