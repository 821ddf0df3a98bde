/*
 * Turns each avatar bitmap loaded for a PostViewHolder into a circle. When loading yields no
 * bitmap, it decodes the default avatar drawable and rounds that instead, so the avatar slot is
 * never left empty.
 */
package com.valrabex.zhekoudaquan.adapter.topic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rentalor.asyncimage.BitmapProcessor;
import com.rentalor.util.ImageUtil;
import com.valrabex.zhekoudaquan.R;

/**
 * 头像加载回调类
 *
 */
class PostImageCallback extends BitmapProcessor {
    final PostViewHolder holder;

    PostImageCallback(PostViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public Bitmap process(String path, Bitmap bitmap) {
        // Null means nothing was loaded; the holder's context supplies the resources, so bindView
        // must already have set it.
        if (bitmap == null) {
            Bitmap bm = BitmapFactory.decodeResource(holder.context.getResources(), R.drawable.ic_default_avatar);
            bm = ImageUtil.toCircleBitmap(bm);
            return bm;
        } else {// 默认用圆形显示
            bitmap = ImageUtil.toCircleBitmap(bitmap);
            return bitmap;
        }
    }
}
