/*
 * Turns a loaded avatar bitmap into a circular one. When loading yielded no bitmap (null), the
 * bundled default avatar is decoded from the header view's activity resources and made circular
 * instead. This way the slot shows the default rather than nothing.
 */
package com.valrabex.zhekoudaquan.activity.community;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rentalor.asyncimage.BitmapProcessor;
import com.rentalor.util.ImageUtil;
import com.valrabex.zhekoudaquan.R;

class DefaultAvatarBitmapProcessor extends BitmapProcessor {
    final PostInfoHeaderView holder;

    DefaultAvatarBitmapProcessor(PostInfoHeaderView paramPostInfoHeaderView) {
        this.holder = paramPostInfoHeaderView;
    }

    @Override
    public Bitmap process(String paramString, Bitmap paramBitmap) {
        if (paramBitmap == null)
            return ImageUtil.toCircleBitmap(BitmapFactory.decodeResource(this.holder.getActivity().getResources(), R.drawable.ic_default_avatar));
        return ImageUtil.toCircleBitmap(paramBitmap);
    }
}
