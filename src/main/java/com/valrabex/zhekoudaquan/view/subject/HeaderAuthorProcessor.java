/*
 * Image processor for the subject author's avatar in SubjectHeader. It scales a non-null bitmap to
 * a 36dp square and then crops it to a circle, and it returns null when given null.
 */
package com.valrabex.zhekoudaquan.view.subject;

import android.graphics.Bitmap;

import com.rentalor.asyncimage.BitmapProcessor;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.ImageUtil;

class HeaderAuthorProcessor extends BitmapProcessor {
    final SubjectHeader header;

    HeaderAuthorProcessor(SubjectHeader subjectHeader) {
        header = subjectHeader;
    }

    @Override
    public Bitmap process(String s, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        } else {
            Bitmap bitmap1 = ImageUtil.scaleBitmap(bitmap, DensityUtils.dpToPx(36f), DensityUtils.dpToPx(36f));
            return ImageUtil.toCircleBitmap(bitmap1);
        }
    }
}
