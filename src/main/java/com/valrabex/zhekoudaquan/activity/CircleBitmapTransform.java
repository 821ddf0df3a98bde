/*
 * Shapes loaded images into circles for display, passing a null bitmap straight through as null.
 */
package com.valrabex.zhekoudaquan.activity;

import android.graphics.Bitmap;

import com.rentalor.asyncimage.BitmapProcessor;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.ImageUtil;

class CircleBitmapTransform extends BitmapProcessor {
    final CommentListAct activity;

    CircleBitmapTransform(CommentListAct commentListAct) {
        this.activity = commentListAct;
    }

    @Override
    public Bitmap process(String url, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Both sides are scaled to 40dp, converted to pixels for the screen density, before the
        // circle crop, so the circle is cut from that square.
        return ImageUtil.toCircleBitmap(ImageUtil.scaleBitmap(bitmap, DensityUtils.dpToPx(40.0f), DensityUtils.dpToPx(40.0f)));
    }
}
