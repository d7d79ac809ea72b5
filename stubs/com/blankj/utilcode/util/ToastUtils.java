// Replacement for the part of the blankj utilcode library this app calls: one short Toast at a time, shown on the main thread.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static Toast toast;

    public static void showMessage(String text) {
        show(text);
    }

    public static void showError(String text) {
        show(text);
    }

    public static void showSuccess(String text) {
        show(text);
    }

    public static void closeToast() {
        onMain(() -> {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
        });
    }

    private static void show(String text) {
        onMain(() -> {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT);
            toast.show();
        });
    }

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
