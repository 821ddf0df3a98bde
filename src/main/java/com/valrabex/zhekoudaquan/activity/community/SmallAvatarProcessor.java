/*
 * Post-processes a downloaded avatar by scaling it to a 28 dp square and cropping it to a circle;
 * a null bitmap yields null, so the loader receives no image.
 */
package com.valrabex.zhekoudaquan.activity.community;

import android.graphics.Bitmap;

import com.rentalor.asyncimage.BitmapProcessor;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.ImageUtil;

class SmallAvatarProcessor extends BitmapProcessor {

    final PostInfoAct activity;

    SmallAvatarProcessor( PostInfoAct activity ) {
        this.activity = activity;
    }

    @Override
    public Bitmap process( String remoteUrl , Bitmap rawBitmap ) {
        if( rawBitmap == null ) {
            return null;
        }
        Bitmap destBitmap = ImageUtil.scaleBitmap( rawBitmap , DensityUtils.dpToPx( 28 ) , DensityUtils.dpToPx( 28 ) );
        destBitmap = ImageUtil.toCircleBitmap( destBitmap );
        return destBitmap;
    }

}
