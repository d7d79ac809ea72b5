/*
 * Dialog base that keeps its construction context and offers window helpers. One sizes the window
 * to a fraction of the screen width at a given gravity. Another sets a layered background whose
 * white layer is pushed down by the full screen height. An Activity passed to the constructor gets
 * the ClassicDialog style; any other Context gets the default theme unless a theme id is given.
 * onCreate adds nothing to Dialog's own.
 */
package com.belvaro.support.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.belvaro.support.ui.R;

/**
 * 对话框基类
 * 提供对话框的基础UI 设置
 */
public class BaseDialog extends Dialog {

    protected Context context;

    protected Point mScreenPoint = new Point();

    public BaseDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public BaseDialog(@NonNull Activity context) {
        // Overload resolution picks this constructor only when the argument's static type is
        // Activity, so only then is ClassicDialog applied.
        this(context, R.style.ClassicDialog);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }
    /**
     * Centred shortcut for the two-argument form.
     */
    public void initDialogWindow(float widthX){
        initDialogWindow(Gravity.CENTER, widthX);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * @param gravity 重力，见 Gravity
     * @param widthX  宽度倍数，相对于屏幕宽度的值
     */
    @SuppressLint("NewApi")
    public void initDialogWindow(int gravity, float widthX) {
        // Unlike the BaseAlertDialog version, this keeps the window background the theme gives it;
        // the width is screen width times widthX, e.g. 720 * 0.9 = 648 pixels.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(gravity);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenPoint.x = dm.widthPixels;
        mScreenPoint.y = dm.heightPixels;

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (mScreenPoint.x * widthX);
        dialogWindow.setAttributes(lp);

    }

    /**
     * 利用分层列表实现自定义背景
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void applyLayeredBackground(@NonNull Dialog dialog) {
        // Acts on the dialog passed in, which need not be this one; nothing happens when it has no
        // window.
        Window window = dialog.getWindow();
        if (null != window) {
            //获取屏幕宽高
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = window.getWindowManager();
            // Metrics come from the dialog window's own WindowManager, and only heightPixels is
            // used below.
            wm.getDefaultDisplay().getMetrics(dm);
            //创建一个透明色 Drawable
            GradientDrawable gradientDrawable = new GradientDrawable();
            //创建一个白色 Drawable
            GradientDrawable colorWhi = new GradientDrawable();
            colorWhi.setShape(GradientDrawable.RECTANGLE);
            // Because the white layer is inset from the top by the full screen height, in a window
            // no taller than the screen it has no visible height.
            colorWhi.setColor(Color.WHITE);

            //创建一个包含2个元素的Drawable数组
            Drawable[] arr = {gradientDrawable, colorWhi};

            //创建一个分层列表
            LayerDrawable ld = new LayerDrawable(arr);

            //ld中，编号1元素，即白色图层的 Top值设为屏幕高度
            ld.setLayerInsetTop(1, dm.heightPixels);
            //设置当前 window 背景
            window.setBackgroundDrawable(ld);
        }
    }

}
