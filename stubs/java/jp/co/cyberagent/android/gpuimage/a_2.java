// Stand-in for the GPUImage renderer entry point (jp.co.cyberagent.android.gpuimage, the GPUImage.getBitmapWithFilterApplied
// path), under the obfuscated name a_2 the app uses (not served). a(context, filter, bitmap) returns a copy of the bitmap.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class a_2 {

    /** Applies the filter: here, a mutable copy of the source bitmap (null for a null bitmap). */
    public static Bitmap a(Context context, org.a.s filter, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        return bitmap.copy(config, true);
    }
}
