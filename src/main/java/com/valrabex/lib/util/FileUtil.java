/*
 * Deletes a file, or a directory together with its direct children, and sums the byte sizes of
 * files under a path.
 */
package com.valrabex.lib.util;

import android.os.Environment;

import java.io.File;

public class FileUtil {
    private static String storagePath = Environment.getExternalStorageDirectory().getPath();
    private static String cacheDir = null;

    public static void delete2(File file) {
        if (file.exists()) {
            if (file.isDirectory()) {
                String[] childFileName = file.list();

                // Only direct children are removed; delete fails on a subdirectory that still has
                // contents, and then that subdirectory and the parent both stay.
                for (int i = 0; i < childFileName.length; ++i) {
                    File childFile = new File(file, childFileName[i]);
                    childFile.delete();
                }
            }

            file.delete();
        }
    }


    /**
     * A missing path is neither a file nor listable, so it adds 0; directories add nothing of
     * their own, only the lengths of the files under them.
     */
    public static long getSize(File f) {
        long size = 0L;
        File[] flist;
        if (f.isFile()) {
            size = f.length();
        } else {
            flist = f.listFiles();
            if (flist != null) {
                for (File file : flist) {
                    size += getSize(file);
                }
            }
        }

        return size;
    }
}
