/*
 * Image processor for the extra avatars in SubjectHeader's rank row. It scales a non-null bitmap
 * to a 40dp square and then crops it to a circle, and it passes a null bitmap on as null.
 */
package com.valrabex.zhekoudaquan.view.subject;

import android.graphics.Bitmap;

import com.rentalor.asyncimage.BitmapProcessor;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.ImageUtil;

class AvatarListProcessor extends BitmapProcessor {
    final SubjectHeader header;

    AvatarListProcessor(SubjectHeader subjectHeader) {
        header = subjectHeader;
    }

    @Override
    public Bitmap process(String s, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        } else {
            Bitmap bitmap1 = ImageUtil.scaleBitmap(bitmap, DensityUtils.dpToPx(40f), DensityUtils.dpToPx(40f));
            return ImageUtil.toCircleBitmap(bitmap1);
        }
    }
}
