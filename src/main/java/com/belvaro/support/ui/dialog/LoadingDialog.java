/*
 * Keeps a single static LoadDialog so a loading indicator can be shown and hidden from anywhere.
 * showDialog returns the current one if it is showing; otherwise it builds a new LoadDialog with
 * the given cancelable flag and shows it. hide dismisses and forgets it. Exceptions are printed
 * and swallowed, and showDialog then returns null.
 */
package com.belvaro.support.ui.dialog;

import android.content.Context;

public class LoadingDialog {
    public static LoadDialog currentDialog;

    public static LoadDialog createDialog(Context context) {
        currentDialog = new LoadDialog(context);
        return currentDialog;
    }

    public static void hide() {
        try {
            if (null != currentDialog) {
                currentDialog.dismiss();
                // Clearing the field makes the next showDialog build a fresh LoadDialog with the
                // new context.
                currentDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static LoadDialog show(Context context) {
        return showDialog(context, null, true);
    }

    public static LoadDialog show(Context context, String msg) {
        return showDialog(context, msg, true);
    }

    public static LoadDialog showDialog(Context context, String msg,
                                         boolean cancelable) {
        try {
            // A dialog that is already showing is returned unchanged, so the msg and cancelable of
            // this call are ignored.
            if (null != currentDialog && currentDialog.isShow()) {
                return currentDialog;
            }
            currentDialog = createDialog(context);
            currentDialog.setCancelable(cancelable);
            currentDialog.show(msg);
            return currentDialog;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
