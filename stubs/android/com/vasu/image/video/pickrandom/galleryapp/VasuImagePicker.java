// Replacement for the image picker library's builder (not served; EditImageActivity picks with it): start lets the user
// pick one image with the system's picker (through ImagePickerActivity) and returns its Uri string under
// EXTRA_SELECTED_URI for the request code given. The look and limit options are taken and left to the system picker.
package com.vasu.image.video.pickrandom.galleryapp;

import android.app.Activity;
import android.content.Intent;

public class VasuImagePicker {
    private VasuImagePicker() {}

    public abstract static class Builder {
        private final Activity activity;
        private int requestCode;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAlwaysShowDoneButton(boolean alwaysShowDoneButton) {
            return this;
        }

        public Builder setBackgroundColor(String color) {
            return this;
        }

        public Builder setFolderMode(boolean folderMode) {
            return this;
        }

        public Builder setFolderTitle(String title) {
            return this;
        }

        public Builder setImageCount(int imageCount) {
            return this;
        }

        public Builder setKeepScreenOn(boolean keepScreenOn) {
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            return this;
        }

        public Builder setMultipleMode(boolean multipleMode) {
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setStatusBarColor(String color) {
            return this;
        }

        public Builder setToolbarColor(String color) {
            return this;
        }

        public Builder setToolbarIconColor(String color) {
            return this;
        }

        public Builder setToolbarTextColor(String color) {
            return this;
        }

        public void start() {
            activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), requestCode);
        }
    }

    public static class ActivityBuilder extends Builder {
        public ActivityBuilder(Activity activity) {
            super(activity);
        }
    }
}
