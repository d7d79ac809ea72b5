/*
 * Launches the ISNav image selector to pick one image, several images or take a photo, and reads
 * the chosen paths back from the returned Intent. Each launch passes reqCode to the selector, and
 * the Intent handed back for that code is read through its "result" string-list extra.
 */
package com.belvaro.driver.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.belvaro.driver.R;
import com.belvaro.support.engine.utils.CollectionsUtils;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.List;

public class ImagePickUtils {

    /**
     * Request code used by the one-argument pickOneImage, for matching its result.
     */
    public static final int REQUEST_IMAGE_CODE = 1;


    /**
     * Returns the extra as is, null when it is absent; data must be non-null.
     */
    public static List<String> getPickImageMult(Intent data) {
        return data.getStringArrayListExtra("result");

    }

    /**
     * First chosen path, or "" when the extra is missing or empty.
     */
    public static String getPickImageOne(Intent data) {
        List<String> mImageList = data.getStringArrayListExtra("result");
        if(CollectionsUtils.isEmpty(mImageList)) {
            return "";
        }
        return  mImageList.get(0);

    }


    public static void pickOneImage(Activity context) {
        pickOneImage(context, REQUEST_IMAGE_CODE);
    }

    public static void pickOneImage(Activity context, int reqCode) {
        pickOneImage(context, reqCode, false);
    }
    /**
     * Single selection with a camera entry; the 1:1 crop to 200x200 applies only when needCrop is
     * true.
     */
    public static void pickOneImage(Activity context, int reqCode, boolean needCrop) {
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .rememberSelected(false)
                .btnBgColor(Color.GRAY)
                .btnTextColor(Color.BLUE)
                .statusBarColor(context.getResources().getColor(R.color.colorTheme))
                .backResId(R.drawable.ic_web_back)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(context.getResources().getColor(R.color.colorTheme))
                .cropSize(1, 1, 200, 200)
                .needCrop(needCrop)
                .needCamera(true)
                .maxNum(9)
                .build();


        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(context, config, reqCode);
    }

    /**
     * Instance method, unlike pickOneImage, so callers need an ImagePickUtils object.
     */
    public void pickMultiImage(Activity context, int reqCode) {
        // 自由配置选项
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // 使用沉浸式状态栏
                .statusBarColor(context.getResources().getColor(R.color.colorTheme))
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(context, config, reqCode);
    }



    /**
     * Opens the camera directly and always crops the shot to 1:1 at 200x200.
     */
    public void doCamera(Activity context, int reqCode) {
        // 自由配置选项
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(true) // 裁剪功能
                .cropSize(1, 1, 200, 200)

                .build();

        // 跳转到拍照界面
        ISNav.getInstance().toCameraActivity(context, config, reqCode);

    }




}
