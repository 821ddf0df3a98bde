/*
 * Turns a loaded avatar bitmap into a small circular image and hands it to the owning
 * MainTabFraAct, which keeps it in avatarBitmap and displays it through setAvatar. For the image
 * loader it also builds a local file path from the storage root and saves the URL's stream there
 * before returning that path.
 */
package com.valrabex.zhekoudaquan.activity.main;

import android.graphics.Bitmap;

import com.rentalor.asyncimage.BitmapCallback;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.StorageUtils;

import java.io.File;

/**
 * A callback to handle the event when an avatar image loaded.
 */
class MainTabAvatarCallback implements BitmapCallback
{
	final MainTabFraAct activity;

	MainTabAvatarCallback(MainTabFraAct base)
	{
		super();
		this.activity = base;
	}

	@Override
	public void onBitmapLoaded(Bitmap bmp)
	{
		Bitmap result = bmp;
		// The bitmap is scaled first, with both sides set to dpToPx(24), and the circle is cut
		// from that result; a null input leaves result null, so neither the field nor the view
		// changes.
		result = bmp == null ? null : ImageUtil.toCircleBitmap(ImageUtil.scaleBitmap(bmp, DensityUtils.dpToPx(24.0F), DensityUtils.dpToPx(24.0F)));
		if (result != null)
		{
			activity.avatarBitmap = result;
			activity.setAvatar(result);
		}
	}

	@Override
	public String getLocalPath(String url)
	{
		File dir = StorageUtils.getRootDir();
		File f = new File(dir.toString() + "avater");
		ImageUtil.saveStreamToFile(url, f, null);
		return f.getAbsolutePath();
	}

	@Override
	public boolean checkLocalFile(String filePath)
	{
		// Returns true for every path, so no local file is ever rejected.
		return true;
	}
}
