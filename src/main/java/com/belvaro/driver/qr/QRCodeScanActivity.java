/*
 * Scans a QR code either from the live camera or from a gallery image, and returns the decoded
 * text to the caller. Camera frames go through a QR-only analyzer limited to a centred area;
 * gallery images are loaded on the UI thread, decoded against all formats on a single background
 * thread, and the result is posted back to the UI thread. Both paths stop camera analysis, put the
 * text under CameraScan.SCAN_RESULT with RESULT_OK and finish. The gallery path starts with the
 * title bar's "相册" button and runs only after storage permission is granted.
 */
package com.belvaro.driver.qr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.driver.R;
import com.belvaro.support.engine.permission.interfaces.IPermissionCallback;
import com.belvaro.support.engine.utils.StringUtils;
import com.belvaro.support.ui.dialog.LoadingDialog;
import com.belvaro.support.ui.utils.PermissionUtil;
import com.belvaro.support.ui.utils.StatusBarUtils;
import com.belvaro.support.ui.widget.TitleView;
import com.google.zxing.Result;
import com.gyf.immersionbar.ImmersionBar;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.BarcodeCameraScanActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.QRCodeAnalyzer;
import com.king.zxing.util.CodeUtils;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 二维码扫描
 */

public class QRCodeScanActivity extends BarcodeCameraScanActivity {
    /**
     * Request code used for the gallery pick; onActivityResult ignores results that carry any
     * other code.
     */
    public static final int REQUEST_CODE_PHOTO = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_scan;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate so the status bar styling applies to the window the parent
        // class set up.
        showTranslateDarkStatusBar();
    }

    @Nullable
    @Override
    public Analyzer<Result> createAnalyzer() {
        DecodeConfig decodeConfig = new DecodeConfig();
        // Camera scanning looks only for QR codes within 80% of the preview, centred with no
        // offset; gallery decoding uses ALL_HINTS instead.
        decodeConfig.setHints(DecodeFormatManager.QR_CODE_HINTS)
                .setFullAreaScan(false)//不进行全区域识别
                .setAreaRectRatio(0.8f)//识别区域比例
                .setAreaRectVerticalOffset(0)//识别区域垂直方向偏移量
                .setAreaRectHorizontalOffset(0);//识别区域水平方向偏移量
        return new QRCodeAnalyzer(decodeConfig);
    }

    @Override
    public void initCameraScan(@NonNull CameraScan<Result> cameraScan) {
        super.initCameraScan(cameraScan);
        cameraScan.setPlayBeep(true);//播放音效
    }

    @Override
    public void initUI() {
        super.initUI();
        TitleView titleView = findViewById(R.id.mTitle);
        titleView.setRightText("相册");
        titleView.setOnClickRightListener((view) -> this.requestStoragePermission(view));
    }

    private void requestStoragePermission(View view) {
        PermissionUtil.applyFileStorePermission(this, new IPermissionCallback() {
            @Override
            public void onPermissionResult(boolean isPermission, Set<String> permissions) {
                // When permission is denied, nothing happens and the scanner stays open.
                if (isPermission) {
                    openGallery();
                }
            }
        });
    }


    @Override
    public void onScanResultCallback(@NonNull AnalyzeResult<Result> result) {
        // Analysis is stopped first so later frames cannot deliver a second result while the
        // activity is finishing.
        getCameraScan().setAnalyzeImage(false);
        Intent intent = new Intent();
        intent.putExtra(CameraScan.SCAN_RESULT, result.getResult().getText());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onScanResultFailure() {
        super.onScanResultFailure();
    }

    public void showTranslateDarkStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.transparent)
                .statusBarDarkFont(true).init();
        StatusBarUtils.setNavigationBarColor(this, Color.WHITE);
    }


    public final void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        this.startActivityForResult(intent, REQUEST_CODE_PHOTO);
    }

    public final void decodeImageFromIntent(Intent data) {
        try {
            // The dialog is shown before the bitmap loads, so every path must hide it: the catch
            // block does so on a load failure, and onDecodeResult does so after decoding.
            LoadingDialog.show(QRCodeScanActivity.this, "正在解析二维码...");
            Uri uri = data.getData();
            // The image is read on the UI thread; only the decode is moved to the background.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            runInBackground(() -> decodeBitmap(bitmap));
        } catch (Exception e) {
            LoadingDialog.hide();
            e.printStackTrace();
        }
    }


    private void decodeBitmap(Bitmap bitmap) {

        String result = CodeUtils.parseCode(bitmap, DecodeFormatManager.ALL_HINTS);
        runOnUiThread(() -> onDecodeResult(result));
    }

    /**
     * An empty or missing result shows a toast and leaves the scanner open so the user can retry.
     */
    private void onDecodeResult(String result) {
        LoadingDialog.hide();
        if (StringUtils.isEmpty(result)) {
            ToastUtils.showMessage("未扫描到二维码");
            return;
        }

        getCameraScan().setAnalyzeImage(false);
        Intent intent = new Intent();
        intent.putExtra(CameraScan.SCAN_RESULT, result);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * A single thread, so gallery decodes run one at a time in submission order.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    public final void runInBackground(final Runnable runnable) {
        executor.execute(runnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown accepts no new tasks, but a decode already queued still runs to completion.
        executor.shutdown();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without an intent is ignored, so decodeImageFromIntent
        // always gets non-null data.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_PHOTO) {
            decodeImageFromIntent(data);
        }
    }

}
