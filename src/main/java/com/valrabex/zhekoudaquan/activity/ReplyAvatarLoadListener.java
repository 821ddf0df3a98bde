package com.valrabex.zhekoudaquan.activity;

import android.graphics.Bitmap;

import com.rentalor.asyncimage.BitmapProcessor;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.ImageUtil;

/**
 * Turns the header comment author's avatar into a 40dp circle; a null bitmap passes through as null.
 */
class ReplyAvatarLoadListener extends BitmapProcessor {

    /**
     * Held only to reach the screen; process never reads it.
     */
    final ReplyListAct activity;

    ReplyAvatarLoadListener(ReplyListAct activity) {
        this.activity = activity;
    }

    @Override
    public Bitmap process(String url, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Scaling to a 40dp square first fixes the circle's diameter at 40dp whatever the source
        // size is.
        return ImageUtil.toCircleBitmap(ImageUtil.scaleBitmap(bitmap, DensityUtils.dpToPx(40.0f), DensityUtils.dpToPx(40.0f)));
    }
}
