package com.rentalor.util;

import android.os.Environment;

import com.rentalor.context.ExApplication;

import java.io.File;

public class StorageUtils {

    /**
     * The external storage root when mounted, else the app's files dir.
     */
    public static File getRootDir() {
        if (SystemUtils.isExternalStorageAvailable()) {
            return Environment.getExternalStorageDirectory();
        }
        // Falls back to the internal files dir, not a cache dir, so the system does not clear its
        // contents to free space.
        return ExApplication.getAppContext().getFilesDir();
    }

    /**
     * A folder of that name under the root dir, created when missing.
     */
    public static File getAppDirectory(String name) {
        File dir = new File(getRootDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
