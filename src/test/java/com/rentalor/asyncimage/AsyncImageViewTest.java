/*
 * Each case builds a view, calls loadBackground, then spins the main looper through
 * LocalHttp.idleUntil until the shown bitmap has the expected width. The http case then checks the
 * disk cache file and a second view that gets the image without any waiting.
 */
package com.rentalor.asyncimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;

import com.rentalor.http.LocalHttp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

/**
 * AsyncImageView's url kinds: a file path, resource://ID and http (downloaded into the disk cache,
 * then served from the memory cache).
 */
@RunWith(RobolectricTestRunner.class)
public class AsyncImageViewTest {

    @Rule
    public final LocalHttp http = new LocalHttp();

    /**
     * Gives -1 when nothing or a non-bitmap drawable is shown; no image has that width, so a wait
     * on it keeps going.
     */
    private static int shownWidth(AsyncImageView view) {
        return view.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : -1;
    }

    private static AsyncImageView load(String url, final int expectedWidth) {
        final AsyncImageView view = new AsyncImageView(RuntimeEnvironment.getApplication());
        view.loadBackground(url, 0);
        LocalHttp.idleUntil(new LocalHttp.Condition() {
            @Override
            public boolean met() {
                return shownWidth(view) == expectedWidth;
            }
        });
        return view;
    }

    @Test
    public void filePathResourceAndHttpUrlsAreShown() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A 3 x 2 PNG: the width 3 is what the waits look for, and the height 2 is checked on its
        // own.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", bytes);
        byte[] png = bytes.toByteArray();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "three.png");
        FileOutputStream out = new FileOutputStream(file);
        out.write(png);
        out.close();
        assertEquals(2, ((BitmapDrawable) load(file.getPath(), 3).getDrawable()).getBitmap().getHeight());

        // ic_category_all, 48 x 48, under the id the code uses.
        load("resource://2130837770", 48);

        http.answer("/img.png", 200, png);
        String url = http.url("/img.png");
        load(url, 3);
        assertTrue(AsyncImageView.getCachedFile(url).exists());
        AsyncImageView again = new AsyncImageView(RuntimeEnvironment.getApplication());
        // No idleUntil here: the image must be there at once, from the memory cache.
        again.loadBackground(url, 0);
        assertEquals(3, shownWidth(again));
        // One hit in all: the second view never reached the server.
        assertEquals(1, http.hits("/img.png"));
    }
}
