package com.rentalor.asyncimage;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.LruCache;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.rentalor.context.ExApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * An ImageView that loads its image off the main thread from
 * <ul>
 * <li>http(s) urls (HttpURLConnection; the file is kept in the disk cache directory),</li>
 * <li>file paths (with or without "file://"),</li>
 * <li>"resource://ID" (a drawable resource id),</li>
 * <li>"thumbnails://ID" (the MediaStore thumbnail of image ID).</li>
 * </ul>
 * Decoded bitmaps are kept in a memory LruCache shared by all views. A {@link BitmapProcessor}
 * set with {@link #setLoadListener(BitmapProcessor)} turns each loaded bitmap into the one shown;
 * when {@link #useBitmaps} is set it is also asked for an image when the load fails (bitmap null),
 * and what it returns replaces the default drawable.
 */
public class AsyncImageView extends ImageView {

    private static final String RESOURCE_PREFIX = "resource://";
    private static final String THUMBNAILS_PREFIX = "thumbnails://";
    private static final String FILE_PREFIX = "file://";

    /**
     * Results are posted here so the views are touched only on the main thread.
     */
    static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * At most three loads run at once and the rest queue. Daemon threads don't keep the process
     * alive.
     */
    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        private int count;

        @Override
        public synchronized Thread newThread(Runnable r) {
            // count only numbers the thread names.
            Thread t = new Thread(r, "AsyncImageView-" + (++count));
            t.setDaemon(true);
            return t;
        }
    });

    /**
     * Shared by all views; made lazily by memoryCache() or replaced by setCacheConfig.
     */
    private static LruCache<String, Bitmap> memoryCache;
    /**
     * While null, files go to an "asyncimage" folder under java.io.tmpdir.
     */
    private static File diskCacheDir;

    /**
     * When set, a failed load (null bitmap) is also handed to the processor.
     */
    public boolean useBitmaps;

    private String url;
    private int defaultResId;
    private int maxPixels;
    private boolean sizedForLayout;
    private boolean waitingForLayout;
    private boolean loaded;
    private boolean cancelOnDetach = true;
    private boolean reloadOnWindowVisible = true;
    private BitmapProcessor processor;
    private LoadTask task;

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // ------------------------------------------------------------------ caches

    /**
     * Sets the memory cache size in bytes and the directory of downloaded files.
     */
    public static synchronized void setCacheConfig(int memoryBytes, File dir) {
        if (memoryCache != null) {
            // Bitmaps of the old cache stay on the views already showing them; only the cache
            // drops them.
            memoryCache.evictAll();
        }
        memoryCache = newMemoryCache(memoryBytes);
        diskCacheDir = dir;
    }

    /**
     * Shrinks the memory cache to at most {@code bytes}.
     */
    public static void trimCache(int bytes) {
        memoryCache().trimToSize(bytes);
    }

    /**
     * Empties the memory cache.
     */
    public static void clearCache() {
        memoryCache().evictAll();
    }

    /**
     * True when the image of the url is in the memory cache or its file is in the disk cache.
     */
    public static boolean isInCache(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Only the full-size key (maxPixels 0) is checked, so a bitmap cached at a limited size is
        // not found here; its disk file still is.
        if (memoryCache().get(cacheKey(url, 0)) != null) {
            return true;
        }
        return getCachedFile(url).exists();
    }

    /**
     * The disk cache file of the url (it exists once the url has been downloaded).
     */
    public static File getCachedFile(String url) {
        File dir = diskCacheDir;
        if (dir == null) {
            dir = new File(System.getProperty("java.io.tmpdir"), "asyncimage");
        }
        // The file is named by the MD5 hex of the url (32 characters); a null url shares the file
        // of an empty one.
        return new File(dir, md5(url == null ? "" : url));
    }

    private static synchronized LruCache<String, Bitmap> memoryCache() {
        if (memoryCache == null) {
            // The default size is one eighth of the heap limit, e.g. a 256 MB limit gives 32 MB.
            // min keeps the long within int range.
            memoryCache = newMemoryCache((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8));
        }
        return memoryCache;
    }

    private static LruCache<String, Bitmap> newMemoryCache(int bytes) {
        // At least 1, because LruCache rejects a size of zero or less.
        return new LruCache<String, Bitmap>(Math.max(1, bytes)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // The cost is in bytes, so the cache limit is in bytes; e.g. a 100x100 ARGB_8888
                // bitmap costs 400 * 100 = 40,000.
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    private static String cacheKey(String url, int maxPixels) {
        // Different sizes of one url are cached apart, e.g. "a.jpg#0" and "a.jpg#30000".
        return url + "#" + maxPixels;
    }

    // ------------------------------------------------------------------ settings

    public void setLoadListener(BitmapProcessor processor) {
        this.processor = processor;
    }

    /**
     * Whether a load still running is cancelled when the view leaves its window (default true).
     */
    public void setCancelOnDetach(boolean cancel) {
        this.cancelOnDetach = cancel;
    }

    /**
     * Whether a load cancelled by a detach is started again when the window shows the view again
     * (default true).
     */
    public void setReloadOnWindowVisible(boolean reload) {
        this.reloadOnWindowVisible = reload;
    }

    public String getUrl() {
        return url;
    }

    // ------------------------------------------------------------------ loading

    /**
     * Shows {@code defaultResId} (0: nothing), then the image of the url.
     */
    public void loadBackground(String url, int defaultResId) {
        load(url, defaultResId, 0, false);
    }

    /**
     * Loads the url with no default drawable.
     */
    public void loadAsBackground(String url) {
        load(url, 0, 0, false);
    }

    /**
     * Like loadBackground, but waits for the view to be laid out and decodes the image no larger
     * than the view.
     */
    public void loadBackgroundForLayout(String url, int defaultResId) {
        load(url, defaultResId, 0, true);
    }

    /**
     * Like loadBackground, decoding the image to at most {@code maxPixels} pixels (&lt;= 0: full
     * size; thumbnails are not scaled).
     */
    public void displayImage(String url, int maxPixels, int defaultResId) {
        load(url, defaultResId, maxPixels, false);
    }

    /**
     * Cancels the load and forgets the url; with {@code clear} the shown image is removed too.
     */
    public void reset(boolean clear) {
        cancelTask();
        url = null;
        waitingForLayout = false;
        loaded = false;
        if (clear) {
            setImageDrawable(null);
        }
    }

    private void load(String url, int defaultResId, int maxPixels, boolean forLayout) {
        // The running load is cancelled first, so a late result for the previous url is dropped in
        // onTaskDone.
        cancelTask();
        this.url = url;
        this.defaultResId = defaultResId;
        this.maxPixels = maxPixels;
        this.sizedForLayout = forLayout;
        this.waitingForLayout = false;
        this.loaded = false;
        // An empty url counts as loaded: it shows the failure image and is never reloaded.
        if (TextUtils.isEmpty(url)) {
            showFailed();
            loaded = true;
            return;
        }
        // Not laid out yet, so onLayout starts the load once the width and height are known.
        if (forLayout && (getWidth() <= 0 || getHeight() <= 0)) {
            showDefault();
            waitingForLayout = true;
            return;
        }
        start();
    }

    private int effectiveMaxPixels() {
        if (sizedForLayout && getWidth() > 0 && getHeight() > 0) {
            // The view size caps the pixel count, e.g. a 200x150 view decodes to about 30,000
            // pixels.
            return getWidth() * getHeight();
        }
        return maxPixels;
    }

    private void start() {
        int pixels = effectiveMaxPixels();
        Bitmap cached = memoryCache().get(cacheKey(url, pixels));
        if (cached != null) {
            Bitmap shown = cached;
            if (processor != null) {
                try {
                    // The processor runs here on the main thread but in LoadTask on a pool thread,
                    // so it must work on both. If it throws, the raw bitmap is shown.
                    shown = processor.process(url, cached);
                } catch (RuntimeException e) {
                    shown = cached;
                }
            }
            if (shown != null) {
                setImageBitmap(shown);
            } else {
                showDefault();
            }
            // Marked loaded so that attach or visibility changes don't start it again.
            loaded = true;
            return;
        }
        showDefault();
        // useBitmaps is read now, so changing it later does not affect this task.
        task = new LoadTask(this, url, pixels, processor, useBitmaps, getContext().getApplicationContext());
        EXECUTOR.execute(task);
    }

    private void cancelTask() {
        if (task != null) {
            // This only flags the task: a decode already running still finishes and caches its
            // bitmap, but onTaskDone does not show it.
            task.cancelled = true;
            task = null;
        }
    }

    private void showDefault() {
        if (defaultResId != 0) {
            setImageResource(defaultResId);
        } else {
            setImageDrawable(null);
        }
    }

    private void showFailed() {
        Bitmap replacement = null;
        if (useBitmaps && processor != null) {
            try {
                replacement = processor.process(url, null);
            } catch (RuntimeException e) {
                replacement = null;
            }
        }
        if (replacement != null) {
            setImageBitmap(replacement);
        } else {
            showDefault();
        }
    }

    void onTaskDone(LoadTask done, Bitmap shown) {
        // Runs on the main thread and drops results from a replaced or cancelled task.
        if (done != task || done.cancelled) {
            return;
        }
        // Cleared before showing, so reloadIfNeeded sees this load as finished.
        task = null;
        loaded = true;
        if (shown != null) {
            setImageBitmap(shown);
        } else {
            showDefault();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A layout that still has zero size keeps waiting.
        if (waitingForLayout && getWidth() > 0 && getHeight() > 0) {
            waitingForLayout = false;
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling clears task while loaded stays false, so reloadIfNeeded starts the load again
        // on reattach.
        if (cancelOnDetach && task != null) {
            cancelTask();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reloadIfNeeded();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            reloadIfNeeded();
        }
    }

    private void reloadIfNeeded() {
        // Restarts only an unfinished load that has no task; a load waiting for layout or already
        // finished is left alone.
        if (reloadOnWindowVisible && !loaded && task == null && !waitingForLayout && !TextUtils.isEmpty(url)) {
            start();
        }
    }

    // ------------------------------------------------------------------ decoding

    /**
     * Decodes the image of a url, path, resource:// or thumbnails:// source, at most
     * {@code maxPixels} pixels when it is positive. Runs on the calling thread; null on failure.
     */
    public static Bitmap loadBitmap(Context context, String source, int maxPixels) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        if (context == null) {
            // If this is still null, the checks below make resource and thumbnail sources give
            // null.
            context = ExApplication.getAppContext();
        }
        try {
            if (source.startsWith("http://") || source.startsWith("https://")) {
                File file = getCachedFile(source);
                // A file already in the disk cache is used without a new request; nothing here
                // expires it.
                if (!file.exists() && !download(source, file)) {
                    return null;
                }
                return decodeFile(file.getAbsolutePath(), maxPixels);
            }
            if (source.startsWith(RESOURCE_PREFIX)) {
                if (context == null) {
                    return null;
                }
                // A non-numeric id throws NumberFormatException, which the catch below turns into
                // null.
                int id = Integer.parseInt(source.substring(RESOURCE_PREFIX.length()).trim());
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads only the size, so the sample size is known before any
                // pixels are allocated.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(context.getResources(), id, options);
                options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxPixels);
                options.inJustDecodeBounds = false;
                return BitmapFactory.decodeResource(context.getResources(), id, options);
            }
            if (source.startsWith(THUMBNAILS_PREFIX)) {
                if (context == null) {
                    return null;
                }
                long id = Long.parseLong(source.substring(THUMBNAILS_PREFIX.length()).trim());
                ContentResolver resolver = context.getContentResolver();
                // The MINI_KIND thumbnail is returned as is; maxPixels does not scale it.
                return MediaStore.Images.Thumbnails.getThumbnail(resolver, id,
                        MediaStore.Images.Thumbnails.MINI_KIND, null);
            }
            // Any other source is read as a local path.
            String path = source.startsWith(FILE_PREFIX) ? source.substring(FILE_PREFIX.length()) : source;
            return decodeFile(path, maxPixels);
        } catch (Exception e) {
            return null;
        } catch (OutOfMemoryError e) {
            // Empties the shared memory cache to free memory for later loads; this load still
            // returns null.
            clearCache();
            return null;
        }
    }

    private static Bitmap decodeFile(String path, int maxPixels) {
        // A missing path or a directory gives null before any decoding.
        if (!new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxPixels);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static int sampleSize(int width, int height, int maxPixels) {
        // E.g. 4000x3000 with maxPixels 1,000,000: 2000*1500 = 3,000,000 still reaches it, so the
        // sample becomes 2; 1000*750 = 750,000 does not, so the loop stops at 2.
        int sample = 1;
        if (maxPixels > 0 && width > 0 && height > 0) {
            // The largest power of two that still leaves at least maxPixels pixels.
            while ((long) (width / (sample * 2)) * (height / (sample * 2)) >= maxPixels) {
                sample *= 2;
            }
        }
        return sample;
    }

    private static boolean download(String url, File target) {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // The thread id in the name keeps two pool threads that download the same url from writing
        // one temp file.
        File temp = new File(target.getAbsolutePath() + ".tmp" + Thread.currentThread().getId());
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // 15 s to connect and 20 s per read.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(20000);
            connection.setInstanceFollowRedirects(true);
            // Only 200 counts as success; any other code leaves no file.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            in = connection.getInputStream();
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Closed before the rename so all bytes are written. Setting out to null keeps finally
            // from closing it again.
            out.close();
            out = null;
            // If the rename fails but the target exists (another thread placed it), that file is
            // used.
            return temp.renameTo(target) || target.exists();
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
            // Removes a partial file after a failure; after a successful rename temp no longer
            // exists.
            if (temp.exists()) {
                temp.delete();
            }
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // OR-ing 0x100 and then dropping the first character zero-pads each byte to two
                // hex digits, e.g. 0x0a gives "10a" and then "0a".
                sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            // If MD5 or UTF-8 is unavailable, the string's hashCode names the file.
            return String.valueOf(s.hashCode());
        }
    }

    /**
     * One load: decodes on a pool thread, caches the bitmap, runs the processor, then shows the
     * result on the main thread unless the view started another load meanwhile.
     */
    static final class LoadTask implements Runnable {

        final AsyncImageView view;
        final String url;
        final int maxPixels;
        final BitmapProcessor processor;
        /**
         * A copy of useBitmaps taken when the load started.
         */
        final boolean processFailure;
        final Context context;
        /**
         * volatile because the main thread sets it and a pool thread reads it.
         */
        volatile boolean cancelled;

        LoadTask(AsyncImageView view, String url, int maxPixels, BitmapProcessor processor,
                 boolean processFailure, Context context) {
            this.view = view;
            this.url = url;
            this.maxPixels = maxPixels;
            this.processor = processor;
            this.processFailure = processFailure;
            this.context = context;
        }

        @Override
        public void run() {
            // Skips the work if the task was cancelled while still queued.
            if (cancelled) {
                return;
            }
            Bitmap bitmap = loadBitmap(context, url, maxPixels);
            if (bitmap != null) {
                // Cached even if the task was cancelled meanwhile. Only the raw bitmap is cached,
                // never the processor's output.
                memoryCache().put(cacheKey(url, maxPixels), bitmap);
            }
            Bitmap shown = bitmap;
            // The processor sees null only when processFailure is set; if it throws, the raw
            // bitmap is used.
            if (processor != null && (bitmap != null || processFailure)) {
                try {
                    shown = processor.process(url, bitmap);
                } catch (RuntimeException e) {
                    shown = bitmap;
                }
            }
            final Bitmap result = shown;
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    view.onTaskDone(LoadTask.this, result);
                }
            });
        }
    }
}
