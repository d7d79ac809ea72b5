/*
 * Wraps an androidx AlertDialog that shows the dialog_load layout with an optional message. The
 * first show call builds the dialog, inflates the layout, keeps its message TextView and centres
 * the window; later calls reuse that dialog and only update the text. The cancelable flag is read
 * only at that first build, so setCancelable has no effect once the dialog exists. Before the
 * first show, cancel and dismiss do nothing and isShow returns false.
 */
package com.belvaro.support.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belvaro.support.engine.utils.StringUtils;
import com.belvaro.support.ui.R;

/**
 * 通用 加载框，可设置文字
 */
public class LoadDialog {
    public TextView loadingText;

    /**
     * Null until the first show; after that the same instance is reused for every later call.
     */
    public AlertDialog dialog;

    public Context context;
    public boolean cancelable = true;

    public LoadDialog(Context context) {
        this.context = context;
    }

    /**
     * dip转为PX
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest: 10 dip at density 2.75 gives (int)(27.5
        // + 0.5) = 28 pixels.
        return (int) (dipValue * scale + 0.5f);
    }

    public void cancel() {
        if (null != dialog) {
            dialog.cancel();
        }
    }

    public void dismiss() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        if (null != dialog) {
            return dialog.isShowing();
        }else{
            return false;
        }
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setDialogPosition(Context context, AlertDialog dialog,
                                   View contentView, int gravity, int marginToBottomInDip, int resourceIdOfAnimation) {
        // The width is the full display size from Display.getSize; y shifts the window by the
        // margin converted to pixels, relative to the position set by gravity (0 when called from
        // show).
        Window window = dialog.getWindow();
        Display defaultDisplay = ((WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = point.x;// 设置宽度

        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(gravity);
        layoutParams.y = dip2px(context, marginToBottomInDip);

        // An animation id of 0 keeps the theme's default window animations.
        if (resourceIdOfAnimation != 0) {
            // set animation
            window.setWindowAnimations(resourceIdOfAnimation);
        }
        window.setAttributes(layoutParams);
        window.setContentView(contentView);
    }

    /**
     * 设置文字
     */
    public void setText(String text) {
        // No-op before the dialog is built; non-empty text shows the label and sets it, empty or
        // null text hides it, so show() without text hides the label.
        if (null != loadingText) {
            if (StringUtils.isNotEmpty(text)) {
                if (loadingText.getVisibility() == View.GONE) {
                    loadingText.setVisibility(View.VISIBLE);
                }
                loadingText.setText(text);
            } else {
                if (loadingText.getVisibility() == View.VISIBLE) {
                    loadingText.setVisibility(View.GONE);
                }
            }
        }
    }

    @SuppressLint("MissingInflatedId")
    public void show() {
        show(null);
    }

    public void show(String text) {
        // Built only once; the cancelable value at this moment is the one the dialog keeps.
        if (dialog == null) {
            //style设置背景为 null,否则生效会有白底
            dialog = new AlertDialog.Builder(context,
                    R.style.transparent_dialog).create();
            View contentView = LayoutInflater.from(context).inflate(
                    R.layout.dialog_load, null);
            loadingText = contentView
                    .findViewById(R.id.loading_text);
            dialog.setView(contentView);
            setDialogPosition(context, dialog, contentView, Gravity.CENTER, 0,
                    0);
            dialog.setCancelable(cancelable);
        }
        dialog.show();
        // The text is applied after show, so every call updates the label even when the dialog
        // already existed.
        setText(text);
    }
}
