/*
 * Post-processes each loaded comment avatar: a bitmap is scaled to a 40dp square and then cut into
 * a circle, while a missing bitmap is passed back as null.
 */
package com.valrabex.zhekoudaquan.adapter.community;

import android.graphics.Bitmap;

import com.rentalor.asyncimage.BitmapProcessor;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.ImageUtil;

class CircleAvatarProcessor extends BitmapProcessor {

	final CommentViewHolder	holder;

	CircleAvatarProcessor(CommentViewHolder holder) {
		super();
		this.holder = holder;
	}

	@Override
	public Bitmap process(String url, Bitmap oBitmap) {
		if (null == oBitmap) {
			return null;
		} else {
            return ImageUtil.toCircleBitmap(ImageUtil.scaleBitmap(oBitmap, DensityUtils.dpToPx(40.0F), DensityUtils.dpToPx(40.0F)));
		}
	}
}
