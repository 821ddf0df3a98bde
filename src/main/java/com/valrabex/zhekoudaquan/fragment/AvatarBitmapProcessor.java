/*
 * Turns each avatar bitmap loaded by BasePesonalFra's avatar view into a circular bitmap, and
 * passes a null bitmap through as null.
 */
package com.valrabex.zhekoudaquan.fragment;

import android.graphics.Bitmap;

import com.rentalor.asyncimage.BitmapProcessor;
import com.rentalor.util.ImageUtil;

class AvatarBitmapProcessor extends BitmapProcessor {
	AvatarBitmapProcessor(BasePesonalFra basePesonalFra) {
		super();
		owner = basePesonalFra;
	}

	final BasePesonalFra owner;

	@Override
	public Bitmap process(String url, Bitmap bitmap) {
		return bitmap == null ? null : ImageUtil.toCircleBitmap(bitmap);
	}

}
