// Replacement for the part of the XPopup library this app calls: a full-screen picture viewer; a tap closes it.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.lxj.xpopup.util.SmartGlideImageLoader;

public class ImageViewerPopupView extends BasePopupView {

    public ImageViewerPopupView(Context context, Object url, int bgColor, SmartGlideImageLoader loader) {
        super(createDialog(context, url, bgColor, loader));
    }

    private static Dialog createDialog(Context context, Object url, int bgColor, SmartGlideImageLoader loader) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(bgColor);
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView);
        loader.loadImage(url, imageView);
        return dialog;
    }
}
