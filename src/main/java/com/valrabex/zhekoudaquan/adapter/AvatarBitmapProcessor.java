/*
 * Turns avatar bitmaps loaded for an AuthorHolder into circles. When the loaded bitmap is null, it
 * decodes the default avatar resource through the holder's context and rounds that instead, so
 * process must not run before bindView has set the context.
 */
package com.valrabex.zhekoudaquan.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rentalor.asyncimage.BitmapProcessor;
import com.rentalor.util.ImageUtil;
import com.valrabex.zhekoudaquan.R;

class AvatarBitmapProcessor extends BitmapProcessor {
    final AuthorHolder holder;

    AvatarBitmapProcessor(AuthorHolder holder) {
        this.holder = holder;
    }

    @Override
    public Bitmap process(String uri, Bitmap bitmap) {
        if(bitmap == null) {
            return ImageUtil.toCircleBitmap(
                    BitmapFactory.decodeResource(
                            holder.context.getResources(), R.drawable.ic_default_avatar));
        }
        return ImageUtil.toCircleBitmap(bitmap);
    }
}
