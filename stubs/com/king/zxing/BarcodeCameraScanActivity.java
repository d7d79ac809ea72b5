// Plain stand-in for the camera QR scan screen's base (the CameraX libraries it needs are not served): shows the
// subclass's layout and sets up its CameraScan, with no camera preview; results come only through onScanResultCallback.
package com.king.zxing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;

public abstract class BarcodeCameraScanActivity extends AppCompatActivity {
    private CameraScan<Result> cameraScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initUI();
    }

    public abstract int getLayoutId();

    public abstract Analyzer<Result> createAnalyzer();

    public abstract void onScanResultCallback(AnalyzeResult<Result> result);

    public void initUI() {
        cameraScan = new CameraScan<>();
        initCameraScan(cameraScan);
    }

    public void initCameraScan(CameraScan<Result> cameraScan) {
    }

    public CameraScan<Result> getCameraScan() {
        return cameraScan;
    }

    public void onScanResultFailure() {
    }
}
