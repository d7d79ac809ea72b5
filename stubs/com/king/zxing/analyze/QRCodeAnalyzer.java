// Plain stand-in for the camera scanner's QR frame analyzer (no camera frames arrive).
package com.king.zxing.analyze;

import com.google.zxing.Result;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.DecodeConfig;

public class QRCodeAnalyzer implements Analyzer<Result> {

    public QRCodeAnalyzer(DecodeConfig config) {
    }
}
