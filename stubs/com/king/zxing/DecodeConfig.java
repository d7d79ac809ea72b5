// Plain stand-in for the camera scanner's decode settings (they apply to camera frames, and none arrive).
package com.king.zxing;

import com.google.zxing.DecodeHintType;

import java.util.Map;

public class DecodeConfig {

    public DecodeConfig setHints(Map<DecodeHintType, Object> hints) { return this; }
    public DecodeConfig setFullAreaScan(boolean fullAreaScan) { return this; }
    public DecodeConfig setAreaRectRatio(float ratio) { return this; }
    public DecodeConfig setAreaRectVerticalOffset(int offset) { return this; }
    public DecodeConfig setAreaRectHorizontalOffset(int offset) { return this; }
}
