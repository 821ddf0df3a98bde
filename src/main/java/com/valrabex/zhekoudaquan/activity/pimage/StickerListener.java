/*
 * Callback that hands over the drawable resource id of a picked sticker.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

public interface StickerListener
{
	void onStickerSelected(int drawableResId);
}
