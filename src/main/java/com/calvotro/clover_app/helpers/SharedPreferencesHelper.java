/*
 * Reads and writes two private preference files, always through the application context so that
 * every caller gets the same files.
 */
package com.calvotro.clover_app.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the recommendation banners: the alert ids acted on, the open counter and the
 * time of the last banner.
 */
public class SharedPreferencesHelper {

    /**
     * Returns the whole alert-id file; callers read and write its keys themselves.
     */
    public static SharedPreferences getAlertIdPreference(Context context) {
        return context.getApplicationContext().getSharedPreferences("CS_PREFERENCE_ALERT_ID", Context.MODE_PRIVATE);
    }

    private static SharedPreferences getRecommendPreference(Context context) {
        return context.getApplicationContext().getSharedPreferences("CS_PREFERENCE_RECOMMEND", Context.MODE_PRIVATE);
    }

    /**
     * Zero when nothing has been stored yet.
     */
    public static int getOpenTime(Context context) {
        return getRecommendPreference(context).getInt("OPEN_TIME", 0);
    }

    public static void setOpenTime(Context context, int openTime) {
        // apply writes in the background, so a read right after it sees the new value even though
        // it may not be on disk yet.
        getRecommendPreference(context).edit().putInt("OPEN_TIME", openTime).apply();
    }

    public static long getLastAlertTime(Context context) {
        return getRecommendPreference(context).getLong("LAST_ALERT_TIME", 0L);
    }

    public static void setLastAlertTime(Context context, long lastAlertTime) {
        getRecommendPreference(context).edit().putLong("LAST_ALERT_TIME", lastAlertTime).apply();
    }
}
