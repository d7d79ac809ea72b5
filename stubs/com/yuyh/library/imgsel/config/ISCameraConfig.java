// Replacement for the part of the ImageSelector library this app calls: camera options (cropping is not offered).
package com.yuyh.library.imgsel.config;

public class ISCameraConfig {

    public static class Builder {
        public Builder needCrop(boolean needCrop) { return this; }
        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) { return this; }

        public ISCameraConfig build() {
            return new ISCameraConfig();
        }
    }
}
