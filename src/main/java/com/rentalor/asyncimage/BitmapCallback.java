package com.rentalor.asyncimage;

import android.graphics.Bitmap;

/**
 * Callback of a {@link BitmapFetcher} task. getLocalPath and checkLocalFile run on the loading
 * thread, onBitmapLoaded on the main thread (with null when nothing could be decoded).
 */
public interface BitmapCallback {

    /**
     * Runs on the main thread and gets null when loading threw or nothing could be decoded.
     */
    void onBitmapLoaded(Bitmap bitmap);

    /**
     * The path to decode for the url; the url itself may be returned.
     */
    String getLocalPath(String url);

    /**
     * Whether the path from getLocalPath is to be decoded instead of the url.
     */
    boolean checkLocalFile(String path);
}
