/*
 * Adds no behaviour of its own: both constructors pass straight to AppCompatImageView, so layouts
 * can name this class and get plain image drawing.
 */
package com.belvaro.support.ui.widget.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view used for avatars; draws the image as a plain ImageView does.
 */
public class RoundedImageView extends AppCompatImageView {
    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
