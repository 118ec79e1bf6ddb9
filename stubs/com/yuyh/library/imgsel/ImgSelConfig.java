// Stand-in for the ImgSel image picker library (com.yuyh.imgsel, package com.yuyh.library.imgsel):
// only what com.alnovia.application calls.
package com.yuyh.library.imgsel;

import android.content.Context;

/**
 * The picker's options. The stand-in picker (ImgSelActivity) always picks one image through the
 * system's content chooser, so the look (colours, title, back icon), crop, camera and count
 * options are accepted and not applied.
 */
public class ImgSelConfig {

    private ImgSelConfig() {
    }

    public static class Builder {
        public Builder(Context context, ImageLoader loader) {
        }

        public Builder multiSelect(boolean multiSelect) {
            return this;
        }

        public Builder rememberSelected(boolean rememberSelected) {
            return this;
        }

        public Builder btnBgColor(int color) {
            return this;
        }

        public Builder btnTextColor(int color) {
            return this;
        }

        public Builder statusBarColor(int color) {
            return this;
        }

        public Builder backResId(int resId) {
            return this;
        }

        public Builder title(String title) {
            return this;
        }

        public Builder titleColor(int color) {
            return this;
        }

        public Builder titleBgColor(int color) {
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            return this;
        }

        public Builder needCrop(boolean needCrop) {
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            return this;
        }

        public Builder maxNum(int maxNum) {
            return this;
        }

        public ImgSelConfig build() {
            return new ImgSelConfig();
        }
    }
}
