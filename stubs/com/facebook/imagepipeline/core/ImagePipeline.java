package com.facebook.imagepipeline.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for Fresco's ImagePipeline (Fresco's pipeline needs native libraries that do not run
 * under Robolectric): decodes {@code asset:///path} images and keeps them in a memory cache.
 */
public class ImagePipeline {
    private final Context mContext;
    private final LruCache<String, Bitmap> mMemoryCache;

    public ImagePipeline(ImagePipelineConfig config) {
        mContext = config.getContext();
        mMemoryCache = new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    /** Decoded bitmap of an {@code asset:///} uri, or null when it cannot be read. */
    public Bitmap fetchAssetBitmap(Uri uri) {
        // Not in Fresco's API; decodes synchronously, with no disk cache.
        String key = uri.toString();
        Bitmap bitmap = mMemoryCache.get(key);
        if (bitmap == null) {
            String path = uri.getPath();
            try (InputStream in = mContext.getAssets().open(path.startsWith("/") ? path.substring(1) : path)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            }
            if (bitmap != null) {
                mMemoryCache.put(key, bitmap);
            }
        }
        return bitmap;
    }

    public void clearMemoryCaches() {
        mMemoryCache.evictAll();
    }
}
