/*
 * Post-processes like-list avatars: each downloaded image is scaled to a 40 dp square and cropped
 * to a circle, and a null input is passed through as null.
 */
package com.valrabex.zhekoudaquan.activity.community;

import android.graphics.Bitmap;

import com.rentalor.asyncimage.BitmapProcessor;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.ImageUtil;

class LikeAvatarProcessor extends BitmapProcessor {

    final PostInfoHeaderView headerView;

    LikeAvatarProcessor( PostInfoHeaderView headerView ) {
        this.headerView = headerView;
    }

    @Override
    public Bitmap process( String remoteUrl , Bitmap rawBitmap ) {
        if( rawBitmap == null ) {
            return null;
        }
        Bitmap destBitmap = ImageUtil.scaleBitmap( rawBitmap, DensityUtils.dpToPx( 40 ), DensityUtils.dpToPx( 40 ) );
        destBitmap = ImageUtil.toCircleBitmap( destBitmap );
        return destBitmap;
    }
}
