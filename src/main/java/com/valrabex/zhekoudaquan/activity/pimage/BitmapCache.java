/*
 * Lazily created, process-wide holder that parks bitmaps under random UUID keys, so one screen can
 * hand a bitmap to another by id. Each bitmap can be taken only once, because takeBitmap removes
 * it from the map.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.UUID;

/**
 * 图片临时缓存器
 */
public class BitmapCache {

    private static BitmapCache instance;

    private BitmapCache() {
    }

    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    /**
     * Empties the map and drops the instance, so the next getInstance builds a fresh, empty cache.
     */
    public static void release() {
        if (instance != null) {
            instance.clearBitmaps();
            instance = null;
        }
    }

    private void clearBitmaps() {
        bitmaps.clear();
        bitmaps = null;
    }

    private HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

    /**
     * 获取图片数据
     */
    public Bitmap takeBitmap(String id) {
        return bitmaps.remove(id);
    }

    /**
     * 存入图片数据
     */
    public String putBitmap(Bitmap bitmap) {
        // A null bitmap is not stored and gets no UUID.
        if (bitmap == null) {
            return "";
        }
        String id = UUID.randomUUID().toString();
        bitmaps.put(id, bitmap);
        return id;
    }
}
