/*
 * Screen base that lets the user choose album or camera from a bottom sheet, starts the matching
 * ISNav picker and reads the chosen path back in onActivityResult. The request codes tie the
 * result to the picker. onPickImagePath gets the first returned path, and the optional onPickEnd
 * runs after every picker result.
 */
package com.belvaro.support.ui.base;

import android.content.Intent;

import com.belvaro.support.ui.utils.PopupUtils;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.List;

/**
 * Picks one image from the album or the camera and hands its path to onPickImagePath. Callers ask
 * for the camera and storage permissions first.
 */
public abstract class BasePickImageActivity extends BaseActivity {
    /** Request codes of the picker; kept apart from the codes the screens use themselves. */
    private static final int REQUEST_ALBUM = 0x5101;
    private static final int REQUEST_CAMERA = 0x5102;
    /** Run once when the pick started by showPickImage(Runnable) comes back, picked or not. */
    private Runnable onPickEnd;

    public void showPickImage() {
        showPickImage(null);
    }

    public void showPickImage(Runnable onPickEnd) {
        this.onPickEnd = onPickEnd;
        PopupUtils.showBottomSheet(this, "选择照片", new String[]{"相册", "拍照"}, (position, text) -> {
            // Position 0 is the first sheet option; any other position opens the camera.
            if (position == 0) {
                pickImage();
            } else {
                takePhoto();
            }
        });
    }

    public void pickImage() {
        ISNav.getInstance().toListActivity(this,
                new ISListConfig.Builder().multiSelect(false).build(), REQUEST_ALBUM);
    }

    public void takePhoto() {
        ISNav.getInstance().toCameraActivity(this, new ISCameraConfig.Builder().build(), REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, so other request codes still reach the base handling; they stop here.
        if (requestCode != REQUEST_ALBUM && requestCode != REQUEST_CAMERA) {
            return;
        }
        // The picker returns paths in the "result" extra. A cancel or missing data gives null, so
        // onPickImagePath is skipped but onPickEnd still runs.
        List<String> paths = resultCode == RESULT_OK && data != null ? data.getStringArrayListExtra("result") : null;
        if (paths != null && !paths.isEmpty()) {
            onPickImagePath(paths.get(0));
        }
        if (onPickEnd != null) {
            Runnable end = onPickEnd;
            // Cleared before running, so a callback that starts another pick can set a new one.
            onPickEnd = null;
            end.run();
        }
    }

    public abstract void onPickImagePath(String path);
}
