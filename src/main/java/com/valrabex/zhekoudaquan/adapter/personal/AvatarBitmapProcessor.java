/*
 * Turns each loaded avatar into a circular bitmap. When loading yields no bitmap, it decodes the
 * default avatar drawable and makes that circular instead.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rentalor.asyncimage.BitmapProcessor;
import com.rentalor.util.ImageUtil;
import com.valrabex.zhekoudaquan.R;

class AvatarBitmapProcessor extends BitmapProcessor {
    final UserViewHolder holder;

    AvatarBitmapProcessor(UserViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public Bitmap process(String pic, Bitmap bitmap) {
        if(bitmap == null) {
            // This reads holder.context, which UserViewHolder sets in bindView, so a null bitmap
            // can only be handled after the holder has been bound.
            bitmap = ImageUtil.toCircleBitmap(BitmapFactory.decodeResource(holder.context.getResources(), R.drawable.ic_default_avatar));
            return  bitmap;
        }else {
            //将bitmap转换成圆形图片
            bitmap = ImageUtil.toCircleBitmap(bitmap);
            return bitmap;
        }
    }
}
