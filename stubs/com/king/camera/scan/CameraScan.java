// Plain stand-in for the camera scanner's controller (the CameraX libraries it needs are not served): there is no camera,
// so no frame is analyzed and no beep plays; SCAN_RESULT is the extra the scan screen answers with.
package com.king.camera.scan;

public class CameraScan<T> {
    public static final String SCAN_RESULT = "SCAN_RESULT";

    public CameraScan<T> setPlayBeep(boolean playBeep) {
        return this;
    }

    public CameraScan<T> setAnalyzeImage(boolean analyze) {
        return this;
    }
}
