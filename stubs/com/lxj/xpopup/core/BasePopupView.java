// Replacement for the part of the XPopup library this app calls: a popup that wraps an Android Dialog or ListPopupWindow.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.widget.ListPopupWindow;

public class BasePopupView {
    private final Dialog dialog;
    private final ListPopupWindow window;

    public BasePopupView(Dialog dialog) {
        this.dialog = dialog;
        this.window = null;
    }

    public BasePopupView(ListPopupWindow window) {
        this.dialog = null;
        this.window = window;
    }

    public BasePopupView show() {
        if (dialog != null) {
            dialog.show();
        } else {
            window.show();
        }
        return this;
    }
}
