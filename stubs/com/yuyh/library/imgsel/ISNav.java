// Replacement for the part of the ImageSelector library this app calls: picking through Android's own gallery and camera (see ISPickActivity).
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

public class ISNav {
    private static final ISNav INSTANCE = new ISNav();

    public static ISNav getInstance() {
        return INSTANCE;
    }

    /** The system picker draws its own thumbnails, so the loader is not needed here. */
    public void init(ImageLoader loader) {
    }

    /** Answers requestCode with RESULT_OK and the picked files' paths in the "result" string-list extra. */
    public void toListActivity(Activity activity, ISListConfig config, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ISPickActivity.class)
                .putExtra(ISPickActivity.EXTRA_MULTI, config.multiSelect)
                .putExtra(ISPickActivity.EXTRA_MAX, config.maxNum), requestCode);
    }

    /** Answers requestCode like toListActivity, with the photo taken; cropping is not offered. */
    public void toCameraActivity(Activity activity, ISCameraConfig config, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ISPickActivity.class)
                .putExtra(ISPickActivity.EXTRA_CAMERA, true), requestCode);
    }
}
