/*
 * Album screen that returns the picked photo path to its caller under the "photoPath" extra and
 * closes, using the caller's "cameraPhotoPath" extra as the camera target.
 */
package com.valrabex.zhekoudaquan.activity.common;

import android.content.Intent;

public class PhotoPickerActivity extends AlbumActivity {

    @Override
    public void onPhotoPicked(String photoPath) {
        Intent intent = new Intent();
        intent.putExtra("photoPath", photoPath);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public String getCameraPhotoPath() {
        return getIntent().getStringExtra("cameraPhotoPath");
    }
}
