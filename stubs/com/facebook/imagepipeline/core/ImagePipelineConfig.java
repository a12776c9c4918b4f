/*
 * Keeps the disk cache settings without ever reading them, unlike Fresco, whose pipeline builds
 * its disk cache from them.
 */
package com.facebook.imagepipeline.core;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;

/**
 * Stand-in for Fresco's ImagePipelineConfig (Fresco's pipeline needs native libraries that do not
 * run under Robolectric): the application context and the disk cache settings.
 */
public class ImagePipelineConfig {
    private final Context mContext;
    private final DiskCacheConfig mMainDiskCacheConfig;

    private ImagePipelineConfig(Builder builder) {
        mContext = builder.mContext;
        mMainDiskCacheConfig = builder.mMainDiskCacheConfig;
    }

    public Context getContext() {
        return mContext;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private DiskCacheConfig mMainDiskCacheConfig;

        private Builder(Context context) {
            mContext = context.getApplicationContext();
        }

        public Builder setMainDiskCacheConfig(DiskCacheConfig mainDiskCacheConfig) {
            mMainDiskCacheConfig = mainDiskCacheConfig;
            return this;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig(this);
        }
    }
}
