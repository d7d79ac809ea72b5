/*
 * Converts base64 image data to bitmaps, compresses local images with Luban, maps thumbnail URLs
 * to full-size ones and loads images into views with Glide, falling back to drawable resources.
 * The showImage overloads all end in the five-argument form, and showBigImage opens
 * PhotoViewActivity with the thumbnail-stripped URL.
 */
package com.belvaro.driver.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.belvaro.driver.R;
import com.belvaro.driver.user.utils.UserUtils;
import com.belvaro.support.ui.activity.PhotoViewActivity;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageUtils {

    /**
     * Removed from URLs by thumbnail2BigImage, prefix first, then the bare word.
     */
    public static String thumbnailPrefix = "thumbnail_";
    public static String thumbnailWord = "thumbnail";

    /**
     * Strips a jpg data-URI prefix wherever it occurs before decoding; Base64.decode throws
     * IllegalArgumentException on malformed input, and decodeByteArray returns null when the bytes
     * are not an image.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        String imageData = base64Data.replaceAll("data:image/jpg;base64,", "");
        byte[] bytes = Base64.decode(imageData, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 压缩图片
     * @param context
     * @param filePath 绝对路径
     */
    public static void compressImage(Context context, String filePath, OnCompressListener compressListener) {
        // Compression starts only if the cache directory exists or can be created, otherwise the
        // listener is never called; Luban skips files under 100 KB, the filter leaves GIFs
        // uncompressed, and output goes to the cache directory.
        if(FileUtils.createOrExistsDir(context.getCacheDir())) {
            Luban.with(context)
                    .load(filePath)
                    .ignoreBy(100)
                    .setTargetDir(context.getCacheDir().getAbsolutePath())
                    .filter(s -> isNotGifImage(s)).setCompressListener(compressListener).launch();
        }

    }

    /**
     * Case-insensitive: "a.GIF" gives false, as does a null or empty path.
     */
    public static boolean isNotGifImage(String path) {
        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
    }


    /**
     * @param base64BankIcon 整行数据
     * @param bankCode       银行代码
     * @param bankImageView  银行icon view
     */
    public static void setBankIcon(String base64BankIcon, String bankCode, ImageView bankImageView) {
        if (bankImageView == null) {
            return;
        }
        // An empty string and an undecodable bitmap both show icon_bank_default.
        if (!TextUtils.isEmpty(base64BankIcon)) {
            //data:image/jpg;base64,
            Bitmap bitmap = base64ToBitmap(base64BankIcon.substring(base64BankIcon.indexOf(","), base64BankIcon.length()));
            if (bitmap != null) {
                bankImageView.setImageBitmap(bitmap);
            } else {
                bankImageView.setImageResource(R.drawable.icon_bank_default);
            }
        } else {
            bankImageView.setImageResource(R.drawable.icon_bank_default);
        }
    }

    public static void showBigImage(Context context, String imgUrl) {

        if(StringUtils.isEmpty(imgUrl)) {
            return;
        }
        PhotoViewActivity.start(context, "",ImageUtils.thumbnail2BigImage(imgUrl));
    }

    public static void showImage(Context context, String imageUrl, ImageView imageView) {
        showImage(context, imageUrl, R.drawable.ic_default_image, R.drawable.ic_default_image, imageView);
    }

    /**
     * Removes every "thumbnail_" and then every remaining "thumbnail", e.g. "img/thumbnail_a.jpg"
     * becomes "img/a.jpg"; the reverse order would leave "img/_a.jpg".
     */
    public static String thumbnail2BigImage(String imgUrl) {
        if(StringUtils.isEmpty(imgUrl)) {
            return imgUrl;
        }
        return imgUrl.replaceAll(thumbnailPrefix,"").replaceAll(thumbnailWord,"");
    }


    public static void showImage(Context context, String imageUrl,@DrawableRes int drawableId, ImageView imageView){
        showImage(context,imageUrl, drawableId, drawableId,imageView);
    }

    public static void showImage(Context context, String imageUrl,@DrawableRes int placeholder, @DrawableRes int error, ImageView imageView) {
        //判断url是否为空
        if (StringUtils.isEmpty(imageUrl)) {
            // An empty URL returns before Glide is touched, so the view keeps what it showed
            // before, not the placeholder.
            return;
        }

        if (!TextUtils.isEmpty(UserUtils.getToken())) {


            // Only in the logged-in branch does each backslash become a slash, e.g. "a\b.jpg" to
            // "a/b.jpg"; four escaped backslashes make a regex matching one.
            imageUrl = imageUrl.replaceAll("\\\\", "/");

            Glide.with(context)
                    .load(imageUrl)
                    .placeholder(placeholder).error(error)
                    .into(imageView);


        } else {
            Glide.with(context)
                    .load(imageUrl)
                    .placeholder(placeholder).error(error)
                    .into(imageView);

        }
    }
}
