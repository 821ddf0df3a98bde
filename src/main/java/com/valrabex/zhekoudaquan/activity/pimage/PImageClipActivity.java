/*
 * Lets the user rotate and crop an image loaded from the path in the launching intent, then hands
 * the cropped bitmap to PImageEditActivity. The tap handler routes the cancel, rotate and next
 * buttons. Every rotation is rebuilt from the one loaded source bitmap, and a rotated copy is
 * recycled once it is replaced. The subject, topic and tag extras pass through unchanged to the
 * next screen.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.LogUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.SystemUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.lib.activity1.JzydActivity;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.view.pimage.PImagePhotoView;

import java.util.ArrayList;

/**
 * 图片剪切.
 */
public class PImageClipActivity extends JzydActivity implements View.OnClickListener, LayoutConstants {

    private PImagePhotoView photoView;
    private Bitmap sourceBitmap;
    /**
     * Number of rotateImage calls so far, including the one made during view setup; only its value
     * modulo 4 matters.
     */
    private int rotateCount = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                finish();
                break;
            case R.id.ivRotate:
                rotateImage();
                break;
            case R.id.tvNext:
                next();
                break;
        }
    }

    private void rotateImage() {
        // The angle comes from the call count and is always applied to the untouched source, so
        // errors never accumulate: counts 0, 1, 2 and 3 give 0, 270, 180 and 90 degrees, and count
        // 4 returns to 0.
        float rotate = ((4 - (rotateCount % 4)) * 90) % 360;
        rotateCount++;
        Bitmap current = ViewUtils.getImageBitmap(photoView);
        photoView.setImageDrawable(null);
        if (rotate == 0) {
            photoView.setImageDrawable(new BitmapDrawable(sourceBitmap));
        } else {
            photoView.setImageDrawable(new BitmapDrawable(rotateBitmap(rotate)));
        }
        // The source bitmap is shared by every rotation and must survive, so only an earlier
        // rotated copy is recycled.
        if (current != sourceBitmap) {
            ImageUtil.recycleBitmap(current);
        }
    }

    private void next() {
        // The crop is taken at screen width; a null result is treated as running out of memory, so
        // the image cache is cleared and the user stays here to retry.
        Bitmap bmp = photoView.getClippedBitmap(SystemUtils.getScreenWidth());
        if (bmp == null) {
            AsyncImageView.clearCache();
            showToast("内存不足, 请重试!");
        } else {
            PImageEditActivity.start(this, bmp, getIntent().getStringExtra("subjectId"),
                    getIntent().getStringExtra("topicId"), (ArrayList<String>) getIntent().getSerializableExtra("tags"));
            finish();
        }
    }

    /**
     * Returns a new, filtered rotated copy of the source, or null when creation throws, for
     * example on memory exhaustion.
     */
    private Bitmap rotateBitmap(float rotate) {
        Bitmap bmp = null;
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);
            bmp = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
        } catch (Throwable e) {
            if (LogUtil.isEnabled()) {
                e.printStackTrace();
            }
        }
        return bmp;
    }

    @Override
    protected void initContentView() {
        photoView = (PImagePhotoView) findViewById(R.id.pv);
        photoView.setClipEnabled(true);

        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.ivRotate).setOnClickListener(this);
        findViewById(R.id.tvNext).setOnClickListener(this);

        // Shows the first image: with rotateCount at 0 this displays sourceBitmap unrotated and
        // moves the count to 1, so sourceBitmap must already be loaded.
        rotateImage();
    }

    @Override
    protected void initData() {
        // A missing path becomes an empty string, and the screen's pixel count is passed to the
        // loader as its size argument.
        sourceBitmap = ImageUtil.loadBitmap(StringUtils.nullToEmpty(getIntent().getStringExtra("imagePath")),
                SystemUtils.getScreenWidth() * SystemUtils.getScreenHeight());
    }

    @Override
    protected void initTitleView() {
        getTitleView().setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pimage_clip);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViewUtils.releaseImageView(photoView);
    }

    public static void start(Activity activity, String imagePath, String subjectId, String topicId, ArrayList<String> tags) {
        Intent intent = new Intent();
        intent.setClass(activity, PImageClipActivity.class);
        intent.putExtra("imagePath", imagePath);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("topicId", topicId);
        intent.putExtra("tags", tags);
        activity.startActivity(intent);
    }
}
