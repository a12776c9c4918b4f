/*
 * Sets up process-wide services once, when the process starts: two image loaders (Universal Image
 * Loader and Fresco), the default Realm database configuration, and a Google Analytics tracker
 * kept in static fields. Code that later calls ImageLoader.getInstance(), Fresco or
 * Realm.getDefaultInstance() gets the configuration set here. After that setup, onCreate reports
 * the install channel and posts phone info through NetController. onTerminate clears Fresco's
 * memory caches and then shuts Fresco down.
 */
package com.calvotro.ihour.ui.application;

import android.app.Application;
import android.graphics.Bitmap;

import com.calvotro.ihour.config.CommonApi;
import com.calvotro.ihour.models.Migration;
import com.calvotro.ihour.models.serializer.IconColorModel;
import com.calvotro.ihour.net.NetController;
import com.calvotro.ihour.ui.utils.AnalyticsHelper;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class AppApplication extends Application {
    /**
     * Static so any class can reach it; it stays null until onCreate runs.
     */
    public static Tracker tracker;
    public static GoogleAnalytics googleAnalytics;

    public static IconColorModel iconColorModel;

    @Override
    public void onCreate() {
        super.onCreate();

        //init universal image loader
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true).cacheOnDisk(true)
                .cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();

        // Display defaults: reset the view before each load, cache on disk and in memory, decode
        // as RGB_565 (2 bytes per pixel instead of 4), and subsample by an integer factor. The
        // loader uses 5 threads, a 10 s connect and 20 s read timeout, a weak-reference memory
        // cache the GC may clear, and a 50 MB (52,428,800-byte) disk cache.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPoolSize(5)
                .defaultDisplayImageOptions(options)
                .imageDownloader(new BaseImageDownloader(this,10000,20000))
                .memoryCache(new WeakMemoryCache())
                .diskCacheSize(50 * 1024 * 1024).build();
        // init must run before any image is requested, because the loader rejects use before it
        // has a configuration.
        ImageLoader.getInstance().init(config);

        //init Fresco
        ImagePipelineConfig pipelineConfig = ImagePipelineConfig.newBuilder(this)
                .setMainDiskCacheConfig(
                        DiskCacheConfig.newBuilder(this)
                                .setBaseDirectoryPath(getCacheDir())
                                .setMaxCacheSize(50L * 1024 * 1024)
                                .build()
                )
                .build();
        // Fresco's main disk cache lives in the app cache directory, capped at 50 MB; the 50L
        // literal keeps the product in long arithmetic, which the builder takes.
        Fresco.initialize(this, pipelineConfig);

        //init realm
        Realm.init(this);
        // Realm.init must come before the configuration is built. Schema version 1 with the
        // Migration object lets Realm upgrade files written with an older schema version instead
        // of refusing to open them.
        RealmConfiguration realmConfig = new RealmConfiguration.Builder()
                .schemaVersion(1L)
                .migration(new Migration())
                .build();
        // This becomes the configuration behind Realm.getDefaultInstance().
        Realm.setDefaultConfiguration(realmConfig);

        //init GA
        googleAnalytics = GoogleAnalytics.getInstance(this);
        // Queued hits are dispatched every 300 seconds.
        googleAnalytics.setLocalDispatchPeriod(300);
        tracker = googleAnalytics.newTracker("UA-XXXXXXXX-X");
        // Uncaught exceptions, the advertising id and activity screen views are reported
        // automatically.
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);
        // Sent as one Application/Channel event each time the process starts.
        String channel = CommonApi.getChannel(this);
        AnalyticsHelper.sendEvent("Application", "Channel", channel);
        // Runs on every process start, so phone info is posted once per launch.
        NetController.getInstance(this).postPhoneInfo();
    }


    @Override
    public void onTerminate() {
        super.onTerminate();

        // Memory caches are cleared first, while the pipeline still exists, and only then is
        // Fresco shut down.
        Fresco.getImagePipeline().clearMemoryCaches();
        Fresco.shutDown();
    }
}
