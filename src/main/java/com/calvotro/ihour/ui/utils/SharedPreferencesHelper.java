/*
 * Keeps first-use flags, an unlock flag and usage counters from the default SharedPreferences in
 * static fields, and also hands out several named private preference files. The first getter
 * called loads every cached field at once through initPreferences, and later getters read only the
 * fields. Each setter writes its field and queues the same key to storage with apply(), so the
 * field and the stored value stay paired.
 */
package com.calvotro.ihour.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesHelper
{
    /**
     * Process-wide copies of stored values, shared by every caller; they hold real values only
     * once initialized is true.
     */
    private static boolean firstOpen;
    private static boolean firstShare;
    private static boolean firstUseTimer;
    private static boolean firstAddRecord;
    private static boolean unlocked;
    private static boolean showedWelcome;
    private static int shareCount;
    private static int usingDayCount;
    private static long lastUseTime;

    /**
     * Getters call initPreferences only while this is false.
     */
    private static boolean initialized = false;

    /**
     * This package default file holds every key cached by this class.
     */
    public static SharedPreferences getDefaultPreference(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Each named file below is opened from the application context in MODE_PRIVATE under its own
     * name, apart from the default file.
     */
    public static SharedPreferences getTimerPreference(Context context)
    {
        return context.getApplicationContext().getSharedPreferences("PREFERENCE_NAME_TIMER", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getUserPreference(Context context)
    {
        return context.getApplicationContext().getSharedPreferences("PREFERENCE_NAME_USER", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getLastAddedMinutesPreference(Context context)
    {
        return context.getApplicationContext().getSharedPreferences("PREFERENCE_NAME_LAST_ADDED_MINUTES", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getLastAddedDatePreference(Context context)
    {
        return context.getApplicationContext().getSharedPreferences("PREFERENCE_NAME_LAST_ADDED_DATE", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getHonoredPreference(Context context)
    {
        return context.getApplicationContext().getSharedPreferences("PREFERENCE_NAME_HONORED", Context.MODE_PRIVATE);
    }

    /**
     * Marks the cache as loaded, then fills each field with its stored value or its default: true
     * for the four first-use flags, false for unlocked and the welcome flag, and 0 for both counts
     * and the last use time. Calling it again reloads every field from storage.
     */
    public static void initPreferences(Context context)
    {
        initialized = true;
        firstOpen = getDefaultPreference(context).getBoolean("PREFERENCE_FIRST_OPEN", true);
        firstShare = getDefaultPreference(context).getBoolean("PREFERENCE_FIRST_SHARE", true);
        firstUseTimer = getDefaultPreference(context).getBoolean("PREFERENCE_FIRST_USE_TIMER", true);
        firstAddRecord = getDefaultPreference(context).getBoolean("PREFERENCE_FIRST_ADD_RECORD", true);
        unlocked = getDefaultPreference(context).getBoolean("PREFERENCE_UNLOCKED", false);
        showedWelcome = getDefaultPreference(context).getBoolean("PREFERENCE_SHOWED_WELCOM", false);
        shareCount = getDefaultPreference(context).getInt("PREFERENCE_SHARE_COUNT", 0);
        usingDayCount = getDefaultPreference(context).getInt("PREFERENCE_USING_DAY_COUNT", 0);
        lastUseTime = getDefaultPreference(context).getLong("PREFERENCE_LAST_USE_TIME", 0);
    }

    /**
     * One-shot check: the first call returns true and at once stores false in both the field and
     * storage. Later calls in this process read false from the field, and a fresh process reads
     * false from storage.
     */
    public static boolean isFirstOpen(Context context)
    {
        if (!initialized)
            initPreferences(context);

        if (firstOpen)
        {
            getDefaultPreference(context).edit().putBoolean("PREFERENCE_FIRST_OPEN", false).apply();
            firstOpen = false;
            return true;
        }

        return false;
    }

    public static boolean isFirstShare(Context context)
    {
        if (!initialized)
            initPreferences(context);

        return firstShare;
    }

    /**
     * Setters do not check initialized. A later first getter reloads all fields through
     * initPreferences, and apply() updates the in-memory SharedPreferences at once, so the value
     * set here is what gets read back.
     */
    public static void setFirstShare(Context context, boolean isFirstShare)
    {
        firstShare = isFirstShare;
        getDefaultPreference(context).edit().putBoolean("PREFERENCE_FIRST_SHARE", isFirstShare).apply();
    }

    public static boolean isFirstUseTimer(Context context)
    {
        if (!initialized)
            initPreferences(context);

        return firstUseTimer;
    }

    public static void setFirstUseTimer(Context context, boolean isFirstUseTimer)
    {
        firstUseTimer = isFirstUseTimer;
        getDefaultPreference(context).edit().putBoolean("PREFERENCE_FIRST_USE_TIMER", isFirstUseTimer).apply();
    }

    public static boolean isFirstAddRecord(Context context)
    {
        if (!initialized)
            initPreferences(context);

        return firstAddRecord;
    }

    public static void setFirstAddRecord(Context context, boolean isFirstAddRecord)
    {
        firstAddRecord = isFirstAddRecord;
        getDefaultPreference(context).edit().putBoolean("PREFERENCE_FIRST_ADD_RECORD", isFirstAddRecord).apply();
    }

    public static boolean isUnLocked(Context context)
    {
        if (!initialized)
            initPreferences(context);

        return unlocked;
    }

    public static void setUnLocked(Context context, boolean isUnLocked)
    {
        unlocked = isUnLocked;
        getDefaultPreference(context).edit().putBoolean("PREFERENCE_UNLOCKED", isUnLocked).apply();
    }

    public static boolean isShowedWelcome(Context context)
    {
        if (!initialized)
            initPreferences(context);

        return showedWelcome;
    }

    public static void setShowedWelcome(Context context, boolean isShowedWelcome)
    {
        showedWelcome = isShowedWelcome;
        getDefaultPreference(context).edit().putBoolean("PREFERENCE_SHOWED_WELCOM", isShowedWelcome).apply();
    }

    public static int getShareCount(Context context)
    {
        if (!initialized)
            initPreferences(context);

        return shareCount;
    }

    /**
     * Stores the count exactly as given; nothing here adds to the stored value, so the caller
     * computes the new total.
     */
    public static void setShareCount(Context context, int shareCount)
    {
        SharedPreferencesHelper.shareCount = shareCount;
        getDefaultPreference(context).edit().putInt("PREFERENCE_SHARE_COUNT", shareCount).apply();
    }

    public static long getLastUseTime(Context context)
    {
        if (!initialized)
            initPreferences(context);

        return lastUseTime;
    }

    /**
     * The long is stored and returned unchanged; 0 is what getLastUseTime returns when nothing was
     * stored.
     */
    public static void setLastUseTime(Context context, long lastUseTime)
    {
        SharedPreferencesHelper.lastUseTime = lastUseTime;
        getDefaultPreference(context).edit().putLong("PREFERENCE_LAST_USE_TIME", lastUseTime).apply();
    }

    public static int getUsingDayCount(Context context)
    {
        if (!initialized)
            initPreferences(context);

        return usingDayCount;
    }

    public static void setUsingDayCount(Context context, int usingDayCount)
    {
        SharedPreferencesHelper.usingDayCount = usingDayCount;
        getDefaultPreference(context).edit().putInt("PREFERENCE_USING_DAY_COUNT", usingDayCount).apply();
    }
}
