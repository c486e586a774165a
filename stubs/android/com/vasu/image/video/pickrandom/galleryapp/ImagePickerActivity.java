// Replacement for the image picker library's picking screen (not served): hands the picking on to the system's
// picker and returns the picked image's Uri string under EXTRA_SELECTED_URI, or RESULT_CANCELED without data.
package com.vasu.image.video.pickrandom.galleryapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ImagePickerActivity extends Activity {
    public static final String EXTRA_SELECTED_URI = "EXTRA_SELECTED_URI";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_SELECTED_URI, data.getData().toString()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
