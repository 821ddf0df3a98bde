/*
 * Decodes, reshapes, encodes and stores bitmaps, and downloads files over HTTP. loadBitmap is the
 * shared decoder: it measures the image first and picks a power-of-two sample size before
 * decoding. loadBitmapBytes builds on it to produce JPEG bytes. Missing input is answered with
 * null or false, and saveBitmap and saveStreamToFile also catch exceptions and report false.
 */
package com.rentalor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.rentalor.asyncimage.AsyncImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Bitmap helpers; each returns null (or false) instead of throwing when the input is missing or
 * unreadable.
 */
public class ImageUtil {

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * The largest centred circle of the bitmap, on a transparent square.
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The circle's diameter is the shorter side. For a 200 by 100 bitmap it is 100, and the
        // crop below starts at left 50, top 0, taking the centre 100 by 100.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // The circle is drawn first with the default mode. SRC_IN then keeps bitmap pixels only
        // where that circle is already opaque, which leaves the corners transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            // Invalid target sizes return the input bitmap itself, not a copy, so recycling the
            // result recycles the original.
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Decodes the file, halving its size until it has at most maxPixels pixels; a resource://ID
     * is decoded as AsyncImageView does.
     */
    public static Bitmap loadBitmap(String path, int maxPixels) {
        if (path != null && path.startsWith("resource://")) {
            return AsyncImageView.loadBitmap(null, path, maxPixels);
        }
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds, only outWidth and outHeight are filled in, so the image is
        // measured without allocating its pixels. An unreadable file leaves them non-positive, and
        // the sample stays 1.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        if (maxPixels > 0 && options.outWidth > 0 && options.outHeight > 0) {
            // Doubles the sample until the reduced size fits. A 4000 by 3000 image with maxPixels
            // 1000000 gives 12000000 at 1, 3000000 at 2 and 750000 at 4, so 4 is used. The long
            // cast keeps the product from overflowing int, and a maxPixels of 0 or less keeps full
            // size.
            while ((long) (options.outWidth / sample) * (options.outHeight / sample) > maxPixels) {
                sample *= 2;
            }
        }
        // Fresh options clear inJustDecodeBounds, so this decode returns real pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            // Running out of memory on a large image yields null instead of crashing.
            return null;
        }
    }

    /**
     * The image file (or resource://ID) re-encoded as JPEG with the given quality.
     */
    public static byte[] loadBitmapBytes(String path, int quality) {
        // A limit of 0 decodes at full resolution, so a large image takes its full memory here.
        Bitmap bitmap = loadBitmap(path, 0);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // The decoded bitmap is recycled once compressed, since only its bytes are returned.
        recycleBitmap(bitmap);
        return out.toByteArray();
    }

    public static boolean saveBitmap(Bitmap bitmap, File file, int quality, Bitmap.CompressFormat format) {
        if (bitmap == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // Missing parent directories are created so the output stream can open.
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Returns compress's own result, which is false when encoding fails.
            return bitmap.compress(format, quality, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            ObjectFileUtils.closeQuietly(out);
        }
    }

    /**
     * Downloads the url into the file, sending the given request headers (may be null).
     */
    public static boolean saveStreamToFile(String url, File file, Map<String, String> headers) {
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // Headers are set before getInputStream opens the connection, because request
                    // properties cannot be changed after connecting.
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            in = connection.getInputStream();
            // An HTTP error status makes getInputStream throw, so the target file is opened only
            // once a response body is available.
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            ObjectFileUtils.closeQuietly(in);
            ObjectFileUtils.closeQuietly(out);
            if (connection != null) {
                // The connection is released even when the copy fails.
                connection.disconnect();
            }
        }
    }
}
