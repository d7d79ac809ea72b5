// Replacement for the ImageSelector library's picker screens: an invisible activity that runs the system gallery or camera
// and answers with the picture copied into the cache, as the "result" string-list extra.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ISPickActivity extends Activity {
    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_MULTI = "multiSelect";
    static final String EXTRA_MAX = "maxNum";
    /** Where the camera writes the photo: a MediaStore row, removed once copied. */
    private Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
            return;
        }
        try {
            Intent intent;
            if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
                photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(EXTRA_MULTI, false));
            }
            startActivityForResult(intent, 1);
        } catch (RuntimeException e) {
            // no gallery or camera app, or no storage permission for the photo's row
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            for (Uri uri : picked(data)) {
                String path = copyToCache(uri, paths.size());
                if (path != null) {
                    paths.add(path);
                }
            }
        }
        if (photoUri != null) {
            getContentResolver().delete(photoUri, null, null);
        }
        setResult(paths.isEmpty() ? RESULT_CANCELED : RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        finish();
    }

    private List<Uri> picked(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (photoUri != null) {
            uris.add(photoUri);
        } else if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            int max = getIntent().getIntExtra(EXTRA_MAX, 9);
            // The system picker sets no count limit, so picks beyond maxNum (9 unless given) are
            // dropped here without notice, whereas the library's own picker stops the user at
            // maxNum.
            for (int i = 0; i < clip.getItemCount() && i < max; i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** The file's path, or null when the picture cannot be read. */
    private String copyToCache(Uri uri, int index) {
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File dir = new File(getCacheDir(), "imgsel");
        File file = new File(dir, System.currentTimeMillis() + "_" + index + "." + (ext == null ? "jpg" : ext));
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return in != null && (dir.isDirectory() || dir.mkdirs()) && FileIOUtils.writeFileFromIS(file, in)
                    ? file.getAbsolutePath() : null;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
