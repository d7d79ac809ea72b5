/*
 * Full-screen image viewer. start() puts a title and either an Integer resource id or a String
 * address into the Intent under the "url" key. initView() reads them back, loads the image into
 * the PhotoView with Glide, and finishes on a tap on the image or on scan_lay. The String extra is
 * tried first, and the int extra is used only when the String is empty.
 */
package com.belvaro.support.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.belvaro.support.ui.R;
import com.belvaro.support.ui.base.BaseActivity;
import com.belvaro.support.ui.widget.TitleView;
import com.github.chrisbanes.photoview.PhotoView;

public class PhotoViewActivity extends BaseActivity{
    public PhotoView photoView;
    public View scanLayout;
    public TitleView titleView;

    public static void start(Context context, String title, Object url) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        // A url that is neither Integer nor String is not stored, so the opened viewer finds no
        // extra and closes itself at once.
        if (url instanceof Integer) {
            intent.putExtra("url", (Integer)url);
        } else if (url instanceof String) {
            intent.putExtra("url", (String)url);
        }
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_photo_viewer;
    }

    @Override
    public void initView() {
        showTranslateLightStatusBar();
        photoView = findViewById(R.id.image);
        scanLayout = findViewById(R.id.scan_lay);
        titleView = findViewById(R.id.mTitle);
        String titleStr = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(titleStr)) {
            titleView.setTitle(titleStr);
        }
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            // getIntExtra falls back to -1 when no int is stored under "url", which includes an
            // empty String extra. A -1 means there is nothing to show.
            Integer src = getIntent().getIntExtra("url", -1);
            if (src == -1) {
                finish();
                // The return keeps Glide and the click listeners from being set up on an activity
                // that is already finishing.
                return;
            }
            Glide.with(this)
                    .load(src)
                    .into(photoView);
        } else {
            Glide.with(this)
                    .load(url)
                    .into(photoView);
        }
        scanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
