/*
 * Builds XPopup popups on demand: each static method configures a fresh XPopup.Builder for one
 * popup type and shows it at once. No state is shared between calls; only the array-based
 * showBottomSheet returns the shown popup view.
 */
package com.belvaro.support.ui.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.belvaro.support.ui.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * popup封装
 */

public class PopupUtils {

    public static BasePopupView showBottomSheet(Context context,String title,String[] contents, OnSelectListener listener){
       // Height is capped at 70% of the screen height, e.g. 2400 px gives (int) 1680.0 = 1680. The
       // sheet moves up when the keyboard opens and dismisses itself after a selection.
       return new XPopup.Builder(context)
                .maxHeight((int) (ScreenUtils.getScreenHeight() * 0.7))
                .moveUpToKeyboard(true)
                .autoDismiss(true)
                .asBottomList(title,contents,listener)
                .show();
    }

    public static void showConfirm(Context context,String title,String content){
        new XPopup.Builder(context)
                .asConfirm(title,  content, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                    }
                })
                .show();
    }

    public static void showLoading(Context context){
        new XPopup.Builder(context)
                .asLoading()
                .show();
    }

    /**
     * 在view处弹出一个附着的菜单
     */
    public static void showAttachMenu(Context context, View view, String[] items, OnSelectListener listener) {
        // Anchors to view, positions the menu relative to the window center, takes no focus, lets
        // touches pass through, draws no shadow and closes on an outside touch.
        XPopup.Builder b=new XPopup.Builder(context)
        .atView(view)
        .dismissOnTouchOutside(true)
        .isViewMode(true)
        .isRequestFocus(false)
        .isTouchThrough(true)
        .hasShadowBg(false)
        .positionByWindowCenter(true)
        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter);
        b.asAttachList(items, null, listener).show();
    }

    public static void preViewImages(Context context,ImageView imageView,int position,List<String> imageUrls) {
        // The URLs are copied into a List<Object> for the image-viewer call; a null imageUrls list
        // throws in the loop.
        List<Object> objects = new ArrayList<>();

        for (String imageUrl : imageUrls) {
            objects.add(imageUrl);
        }

        // Opens at position with a 10 dp corner radius converted to pixels, a dark rgb(32, 36, 46)
        // background and a Glide loader that uses the default image drawable; the source-view
        // update callback does nothing.
        new XPopup.Builder(context)
                .isTouchThrough(true)
                .asImageViewer(imageView, position, objects, false, true, -1, -1,
                        ConvertUtils.dp2px(10), true, Color.rgb(32, 36, 46), new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {

                    }
                }, new SmartGlideImageLoader(true, R.drawable.ic_default_image), null)
                .show();
    }

    public static void showBottomSheet(Context context,String title,List<String> contents, OnSelectListener listener){
        // Unlike the array overload, this one has no height cap and returns nothing; the list is
        // converted to an array, so a null contents list throws.
        new XPopup.Builder(context)
                .autoDismiss(true)
                .asBottomList(title,contents.toArray(new String[0]),listener)
                .show();
    }

}
