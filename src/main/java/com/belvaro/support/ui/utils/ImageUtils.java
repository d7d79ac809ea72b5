/*
 * Loads a URL into an ImageView with Glide and falls back to the default image drawable when
 * loading fails.
 */
package com.belvaro.support.ui.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvaro.support.ui.R;

public class ImageUtils {
    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView)
                .load(url)
                .error(R.drawable.ic_default_image)
                .into(imageView);
    }
}
