/*
 * Post-processes each loaded avatar into a circular bitmap. When no bitmap arrived, the bundled
 * default avatar is decoded and made circular instead, so the row still gets a round image.
 */
package com.valrabex.zhekoudaquan.adapter.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rentalor.asyncimage.BitmapProcessor;
import com.rentalor.util.ImageUtil;
import com.valrabex.zhekoudaquan.R;

class AuthorImageLoader extends BitmapProcessor {
    final AuthorViewHolder holder;

    AuthorImageLoader(AuthorViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public Bitmap process(String imgUrl, Bitmap srcBitmap) {
        // Decoding the fallback needs holder.context, which is set only in
        // AuthorViewHolder.bindView, so this must not run before the holder is bound.
        if(srcBitmap == null){
            srcBitmap = ImageUtil.toCircleBitmap(BitmapFactory.decodeResource(holder.context.getResources(),
                    R.drawable.ic_default_avatar));
        }else{
            srcBitmap = ImageUtil.toCircleBitmap(srcBitmap);
        }
        return srcBitmap;
    }
}
