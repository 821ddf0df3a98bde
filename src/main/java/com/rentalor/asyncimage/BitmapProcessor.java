package com.rentalor.asyncimage;

import android.graphics.Bitmap;

/**
 * Post-processor of a loaded image: {@link AsyncImageView} hands it the url and the decoded bitmap
 * (on its loading thread) and shows what it returns. The bitmap is null when the load failed;
 * the processor is only called for a failed load when the view's {@code useBitmaps} is set.
 */
public abstract class BitmapProcessor {

    /**
     * Runs on the loading thread. The bitmap may be null, and the returned bitmap is the one
     * shown.
     */
    public abstract Bitmap process(String url, Bitmap bitmap);
}
