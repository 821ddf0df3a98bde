/*
 * Turns a loaded avatar bitmap into a copy scaled to 40dp by 40dp and cut to a circle, and passes
 * a null bitmap through as null.
 */
package com.valrabex.zhekoudaquan.adapter;

import android.graphics.Bitmap;

import com.rentalor.asyncimage.BitmapProcessor;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.ImageUtil;

/**
 * 原评论作者头像位图处理器。
 */
class ReplyAvatarBitmapProcessor extends BitmapProcessor {

    final CommentHolder holder;

    ReplyAvatarBitmapProcessor(CommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public Bitmap process(String s, Bitmap bmp) {
        // Scaling comes first, so the circle is cut from the 40dp image and its diameter matches
        // the avatar size.
        return bmp == null ? null : ImageUtil.toCircleBitmap(ImageUtil.scaleBitmap(bmp, DensityUtils.dpToPx(40f), DensityUtils.dpToPx(40f)));
    }
}
