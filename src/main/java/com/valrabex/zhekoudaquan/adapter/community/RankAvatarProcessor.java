/*
 * Crops each loaded ranking avatar into a circle without resizing it. A null bitmap is passed back
 * as null, leaving the fallback to the image view.
 */
package com.valrabex.zhekoudaquan.adapter.community;

import android.graphics.Bitmap;

import com.rentalor.asyncimage.BitmapProcessor;
import com.rentalor.util.ImageUtil;

class RankAvatarProcessor extends BitmapProcessor {

	final RankViewHolder	holder;

	RankAvatarProcessor(RankViewHolder holder) {
		super();
		this.holder = holder;
	}

	@Override
	public Bitmap process(String url, Bitmap oBitmap) {
		if (null == oBitmap) {
			return null;
		} else {
			return ImageUtil.toCircleBitmap(oBitmap);
		}
	}
}
