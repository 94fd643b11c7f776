/*
 * A process-wide Volley image cache keyed by URL. It evicts the least recently used bitmaps once
 * their total byte size passes one eighth of the VM's maximum heap.
 */
package com.syderix.sportunion.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Volley 图片内存缓存，按字节计
 */
public class BitmapCache implements ImageLoader.ImageCache {

    private static BitmapCache instance;
    private final LruCache<String, Bitmap> mCache;

    public static synchronized BitmapCache instance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    private BitmapCache() {
        // With a 256 MB maximum heap the limit is 32 MB, and a 1080×1080 ARGB_8888 bitmap (4320
        // row bytes × 1080 rows = 4,665,600 bytes) takes about 4.4 MB of it.
        mCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    @Override
    public Bitmap getBitmap(String url) {
        return mCache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        mCache.put(url, bitmap);
    }
}
