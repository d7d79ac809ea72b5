// Plain stand-in for the camera scanner's frame analyzer type (no camera frames arrive, so it has nothing to do).
package com.king.camera.scan.analyze;

public interface Analyzer<T> {
}
