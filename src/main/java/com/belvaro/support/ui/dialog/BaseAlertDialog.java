/*
 * Abstract AlertDialog base that runs a fixed setup sequence in onCreate. It sets the layout from
 * getContentViewId, binds views with ButterKnife, then calls the initAnimation, initView,
 * viewLoaded and loadData hooks in that order, each receiving the saved state. Subclasses supply
 * the layout id and initView, and the other hooks are empty by default. Helper methods place the
 * window, size it from the screen width and give it a transparent background, and one hides the
 * soft keyboard.
 */
package com.belvaro.support.ui.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

public abstract class BaseAlertDialog extends AlertDialog {
    /**
     * Context given at construction; initDialogWindow reads display metrics through it rather than
     * through getContext().
     */
    protected Context context;

    /**
     * Screen size in pixels, filled by initDialogWindow; stays at 0,0 until that method runs.
     */
    protected Point mScreenPoint = new Point();

    public BaseAlertDialog(Context context) {
        super(context);
        this.context = context;
    }

    public BaseAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Layout resource that onCreate passes to setContentView before binding, so ButterKnife can
     * find the bound views in it.
     */
    public abstract int getContentViewId();

    /**
     * 获得屏幕的宽
     */
    public int getScreenWidth() {
        // Reads the default display's metrics through the WindowManager service; the returned
        // width is in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    //关闭软键盘
    public void hideSoftInput() {
        // Returns quietly when there is no context or the window has no decor view yet, because
        // then there is no window token to hide the keyboard from.
        if (getContext() == null) {
            return;
        }
        Window w = getWindow();
        View decorView = w.peekDecorView();
        if (decorView == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
    }

    public void initAnimation() {

    }

    public void initBinder() {
        ButterKnife.bind(this);
    }

    /**
     * @param gravity 重力，见 Gravity
     * @param widthX  宽度倍数，相对于屏幕宽度的值
     */
    @SuppressLint("NewApi")
    public void initDialogWindow(int gravity, float widthX) {
        // Width is a fraction of the screen width: widthX 0.8 on a 1080-pixel screen gives
        // lp.width = (int)(1080 * 0.8) = 864; the height is left as the window already has it.
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setGravity(gravity);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenPoint.x = dm.widthPixels;
        mScreenPoint.y = dm.heightPixels;

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (mScreenPoint.x * widthX);
        dialogWindow.setAttributes(lp);

    }

    /**
     * Anchors the dialog at the bottom with full screen width in pixels, MATCH_PARENT height and a
     * transparent background.
     */
    public void initDialogWindowFull() {
        // 获得窗口对象
        Window dialogWindow = getWindow();
        // 设置Dialog内容位于底部
        dialogWindow.setGravity(Gravity.BOTTOM);
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        getWindow().setLayout(width, LayoutParams.MATCH_PARENT);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    //宽度充满屏幕
    public void initDialogWindowWrap() {
        // 获得窗口对象
        Window dialogWindow = getWindow();
        // 设置Dialog内容居中
        dialogWindow.setGravity(Gravity.CENTER);

        // Unlike the other helpers, the width here is MATCH_PARENT rather than a measured pixel
        // count.
        getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Delegates to initDialogWindowFull, so it gives bottom gravity, full width and MATCH_PARENT
     * height.
     */
    public void initDialogWindowWrapHeight() {
        initDialogWindowFull();
    }

    public void initDialogWindowWrapHeight(int gravity) {
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        getWindow().setGravity(gravity);
        getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Clearing FLAG_ALT_FOCUSABLE_IM lets input fields inside the dialog bring up the soft
        // keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the content view must exist before initBinder binds into it, and the
        // views are bound before initView and the later hooks use them.
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        initBinder();
        initAnimation();
        initView(savedInstanceState);
        viewLoaded(savedInstanceState);
        loadData(savedInstanceState);
    }

    public abstract void initView(Bundle savedInstanceState);

    public void viewLoaded(Bundle savedInstanceState) {

    }
}
