// Replacement for the part of the XPopup library this app calls: popups built on Android dialogs and ListPopupWindow.
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ProgressBar;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.util.List;

public class XPopup {

    public static class Builder {
        private final Context context;
        private View atView;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder atView(View view) {
            this.atView = view;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            this.dismissOnTouchOutside = dismiss;
            return this;
        }

        // Look and placement options of the original popups; the Android dialogs used here keep their own.
        public Builder maxHeight(int maxHeight) { return this; }
        public Builder moveUpToKeyboard(boolean move) { return this; }
        public Builder autoDismiss(boolean autoDismiss) { return this; }
        public Builder isViewMode(boolean viewMode) { return this; }
        public Builder isRequestFocus(boolean requestFocus) { return this; }
        public Builder isTouchThrough(boolean touchThrough) { return this; }
        public Builder hasShadowBg(boolean shadowBg) { return this; }
        public Builder positionByWindowCenter(boolean center) { return this; }
        public Builder popupAnimation(PopupAnimation animation) { return this; }

        /** A list dialog at the bottom of the screen; a pick closes it and reports (position, text). */
        public BasePopupView asBottomList(String title, String[] items, OnSelectListener listener) {
            Dialog dialog = new AlertDialog.Builder(context).setTitle(title)
                    .setItems(items, (d, which) -> select(listener, which, items)).create();
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            return popup(dialog);
        }

        public BasePopupView asConfirm(String title, String content, OnConfirmListener listener) {
            return popup(new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (d, which) -> listener.onConfirm()).create());
        }

        public BasePopupView asLoading() {
            return popup(new AlertDialog.Builder(context).setView(new ProgressBar(context)).create());
        }

        /** A drop-down list under the atView anchor; icons are not shown. */
        public BasePopupView asAttachList(String[] items, int[] iconIds, OnSelectListener listener) {
            ListPopupWindow window = new ListPopupWindow(context);
            window.setAnchorView(atView);
            window.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
            window.setOnItemClickListener((parent, view, position, id) -> {
                window.dismiss();
                select(listener, position, items);
            });
            return new BasePopupView(window);
        }

        /** Shows urls[position] full screen; the display options other than bgColor are not used. */
        public ImageViewerPopupView asImageViewer(ImageView srcView, int position, List<Object> urls, boolean isInfinite,
                boolean showPlaceholder, int placeholderColor, int placeholderStroke, int placeholderRadius,
                boolean showSaveButton, int bgColor, OnSrcViewUpdateListener srcViewUpdateListener,
                SmartGlideImageLoader imageLoader, Object longPressListener) {
            // Only the picture at position opens, and it cannot be swiped to the others in urls,
            // unlike the library's viewer, which pages through the whole list.
            return new ImageViewerPopupView(context, urls.get(position), bgColor, imageLoader);
        }

        private BasePopupView popup(Dialog dialog) {
            dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
            return new BasePopupView(dialog);
        }

        private static void select(OnSelectListener listener, int position, String[] items) {
            if (listener != null) {
                listener.onSelect(position, items[position]);
            }
        }
    }
}
