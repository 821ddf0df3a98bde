/*
 * Post-processes avatar bitmaps loaded for a MessageHolder. A null bitmap is replaced by the
 * ic_default_avatar drawable, decoded through the holder's context, which bindView must have set
 * first. Either bitmap is then passed to ImageUtil.toCircleBitmap.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rentalor.asyncimage.BitmapProcessor;
import com.rentalor.util.ImageUtil;
import com.valrabex.zhekoudaquan.R;

class AvatarProcessor extends BitmapProcessor {
    final MessageHolder owner;

    AvatarProcessor(MessageHolder owner) {
        this.owner = owner;
    }

    @Override
    public Bitmap process(String key, Bitmap bitmap) {
        if (bitmap == null){
            bitmap = BitmapFactory.decodeResource(
                    owner.context.getResources(), R.drawable.ic_default_avatar);
            return ImageUtil.toCircleBitmap(bitmap);
        } else {
            return ImageUtil.toCircleBitmap(bitmap);
        }
    }
}
