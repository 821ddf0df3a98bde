/*
 * Turns each loaded post avatar into a circle, or uses a circular ic_default_avatar when no bitmap
 * arrives. That fallback decodes from holder.context, which PostViewHolder.bindView sets, so
 * bindView must have run first.
 */
package com.valrabex.zhekoudaquan.adapter.community;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rentalor.asyncimage.BitmapProcessor;
import com.rentalor.util.ImageUtil;
import com.valrabex.zhekoudaquan.R;

class DefaultAvatarProcessor extends BitmapProcessor {

	final PostViewHolder	holder;

	DefaultAvatarProcessor(PostViewHolder holder) {
		super();
		this.holder = holder;
	}

	@Override
	public Bitmap process(String url, Bitmap oBitmap) {
		if (null == oBitmap) {
			return ImageUtil.toCircleBitmap(BitmapFactory.decodeResource(holder.context.getResources(), R.drawable.ic_default_avatar));
		} else {
			return ImageUtil.toCircleBitmap(oBitmap);
		}
	}
}
