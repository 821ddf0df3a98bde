package com.rentalor.util;

import android.content.Context;

import com.rentalor.context.ExApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetUtils {

    /**
     * The asset as a file: its bytes are written to "assets/<name>" under the cache dir and that
     * file is returned. When the asset can't be read the returned file does not exist.
     */
    public static File openAsset(String name) {
        Context context = ExApplication.getAppContext();
        File dir = new File(context.getCacheDir(), "assets");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Any earlier copy with the same name is overwritten on each call.
        File file = new File(dir, name);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(name);
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Deleting the partial copy lets callers check exists() to detect failure.
            file.delete();
        } finally {
            // Both streams are closed whether or not the copy succeeded.
            ObjectFileUtils.closeQuietly(in);
            ObjectFileUtils.closeQuietly(out);
        }
        return file;
    }
}
