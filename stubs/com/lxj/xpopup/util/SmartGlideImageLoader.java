// Replacement for the part of the XPopup library this app calls: the picture viewer's loader, through Glide.
package com.lxj.xpopup.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class SmartGlideImageLoader {
    private final int errorResId;

    public SmartGlideImageLoader(boolean highQuality, int errorResId) {
        this.errorResId = errorResId;
    }

    public void loadImage(Object url, ImageView imageView) {
        Glide.with(imageView).load(url).error(errorResId).into(imageView);
    }
}
