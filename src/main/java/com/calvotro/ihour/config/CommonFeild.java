/*
 * Holds shared static settings and reads one string value from the app's manifest meta-data,
 * returning null instead of throwing on any failure.
 */
package com.calvotro.ihour.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class CommonFeild {
    public static String key = "ihkey";
    public static String backupSuffix = ".ihbak";
    public static long delayMillis = 5000;

    public static String getMetaData(Context context, String key) {
        String value;
        try
        {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // With no meta-data in the manifest, appInfo.metaData is null and this throws; the
            // catch below turns that into null, the same result as a missing key.
            value = appInfo.metaData.getString(key);
        }
        catch (Exception ignored)
        {
            value = null;
        }
        return value;
    }
}
