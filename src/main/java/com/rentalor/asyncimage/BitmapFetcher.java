package com.rentalor.asyncimage;

import android.graphics.Bitmap;

/**
 * Loads one bitmap off the main thread, without a view, through the same sources and caches as
 * {@link AsyncImageView}.
 */
public class BitmapFetcher {

    public BitmapFetcher() {
    }

    /**
     * Starts loading {@code url}; {@code size} is the largest pixel count to decode (&lt;= 0: full
     * size). The callback gets the bitmap on the main thread.
     */
    public void createTask(final String url, final int size, final BitmapCallback callback) {
        AsyncImageView.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    String source = url;
                    // The url stays the source unless getLocalPath returns a path and
                    // checkLocalFile accepts it. Both callbacks run on the executor thread.
                    String path = callback.getLocalPath(url);
                    if (path != null && callback.checkLocalFile(path)) {
                        source = path;
                    }
                    // A size of zero or less is passed as 0, which means full size.
                    bitmap = AsyncImageView.loadBitmap(null, source, size > 0 ? size : 0);
                } catch (Throwable e) {
                    // Any throwable, including one from the callback's own methods, is delivered
                    // as a null bitmap.
                    bitmap = null;
                }
                final Bitmap result = bitmap;
                // The result is always posted, so onBitmapLoaded runs once per task.
                AsyncImageView.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBitmapLoaded(result);
                    }
                });
            }
        });
    }
}
