// Replacement for the part of the ImageSelector library this app calls: the thumbnail loader the app hands in.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
