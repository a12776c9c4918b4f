package com.facebook.cache.disk;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for Fresco's DiskCacheConfig (Fresco's pipeline needs native libraries that do not run
 * under Robolectric). It holds the settings AppApplication gives; the stand-in pipeline keeps
 * decoded images in memory only.
 */
public class DiskCacheConfig {
    /**
     * Kept but never read here; unlike Fresco, nothing is written to disk.
     */
    private final File mBaseDirectoryPath;
    private final long mMaxCacheSize;

    private DiskCacheConfig(Builder builder) {
        mBaseDirectoryPath = builder.mBaseDirectoryPath;
        mMaxCacheSize = builder.mMaxCacheSize;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private File mBaseDirectoryPath;
        private long mMaxCacheSize = 40L * 1024 * 1024;

        private Builder(Context context) {
            mBaseDirectoryPath = context.getApplicationContext().getCacheDir();
        }

        public Builder setBaseDirectoryPath(File baseDirectoryPath) {
            mBaseDirectoryPath = baseDirectoryPath;
            return this;
        }

        public Builder setMaxCacheSize(long maxCacheSize) {
            mMaxCacheSize = maxCacheSize;
            return this;
        }

        public DiskCacheConfig build() {
            return new DiskCacheConfig(this);
        }
    }
}
