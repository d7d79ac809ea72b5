// Replacement for the part of the ImageSelector library this app calls: gallery pick options (only the count ones matter to the system picker).
package com.yuyh.library.imgsel.config;

public class ISListConfig {
    public final boolean multiSelect;
    public final int maxNum;

    private ISListConfig(Builder builder) {
        this.multiSelect = builder.multiSelect;
        this.maxNum = builder.maxNum;
    }

    public static class Builder {
        private boolean multiSelect;
        private int maxNum = 9;

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        // Look, camera tile and crop options of the original picker screen, which the system picker does not have.
        public Builder rememberSelected(boolean remember) { return this; }
        public Builder btnBgColor(int color) { return this; }
        public Builder btnTextColor(int color) { return this; }
        public Builder statusBarColor(int color) { return this; }
        public Builder backResId(int resId) { return this; }
        public Builder title(String title) { return this; }
        public Builder titleColor(int color) { return this; }
        public Builder titleBgColor(int color) { return this; }
        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) { return this; }
        public Builder needCrop(boolean needCrop) { return this; }
        public Builder needCamera(boolean needCamera) { return this; }

        public ISListConfig build() {
            return new ISListConfig(this);
        }
    }
}
