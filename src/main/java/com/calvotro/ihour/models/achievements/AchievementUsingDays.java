/*
 * Tracks a streak of consecutive calendar days on which the app is used and unlocks four tiers at
 * 7, 14, 30 and 100 days. init fills three parallel lists (titles, thresholds, icon names) that
 * the base class reads by shared index. check keeps the streak and the last-use time in shared
 * preferences, changes them at most once per calendar day, and then compares the stored streak
 * with the requested tier.
 */
package com.calvotro.ihour.models.achievements;

import android.content.Context;
import android.content.res.Resources;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.ui.utils.DateHelper;
import com.calvotro.ihour.ui.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 连续使用 7 14 30 100 天
 */

public class AchievementUsingDays extends BaseAchievement {

    public AchievementUsingDays(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        Resources resources = mContext.getResources();
        // The sort order is tied to the id. Because mIsNeedEntry is false, the base class looks up
        // earlier awards by this id instead of reading them from an entry, and new awards get no
        // entry link.
        mId = 7;
        mIsHidden = false;
        mOrder = mId;
        mIsNeedEntry = false;
        mUnAchievementIconName = "Others_00";
        mDescription = resources.getString(R.string.achievement_usingdays_des);

        mTitles = new ArrayList<>();
        mTitles.add(resources.getString(R.string.achievement_usingdays_1));
        mTitles.add(resources.getString(R.string.achievement_usingdays_2));
        mTitles.add(resources.getString(R.string.achievement_usingdays_3));
        mTitles.add(resources.getString(R.string.achievement_usingdays_4));
        // Position i in mValues pairs with position i in mTitles and mIconNames. The base class
        // maps a value to its title or icon through mValues.indexOf, so the three lists must stay
        // in the same order and have the same length.
        mValues = new ArrayList<>();
        mValues.add(7);
        mValues.add(14);
        mValues.add(30);
        mValues.add(100);

        mIconNames = new ArrayList<>();
        mIconNames.add("AppUsingDays_01");
        mIconNames.add("AppUsingDays_02");
        mIconNames.add("AppUsingDays_03");
        mIconNames.add("AppUsingDays_04");
    }

    @Override
    protected boolean check(RealmEntry entry, int value) {
        long lastUsingTime = SharedPreferencesHelper.getLastUseTime(mContext);
        int dayCount = SharedPreferencesHelper.getUsingDayCount(mContext);

        // When no positive last-use time is stored, nothing is updated here and the stored count
        // is used as it is.
        if (lastUsingTime > 0) {
            Calendar thisTime = Calendar.getInstance();
            Calendar lastTime = Calendar.getInstance();
            lastTime.setTimeInMillis(lastUsingTime);
            // Counts calendar days from the last use to now; 0 means the same day, so
            // nothing is stored.
            long different = DateHelper.getDateOffset(thisTime, lastTime);
            if (different > 0) {
                // A gap of exactly one day extends the streak. Any longer gap resets it to 0, so
                // the day the app is used again becomes the new first day.
                if (different == 1) {
                    dayCount += different;
                } else {
                    dayCount = 0;
                }
                SharedPreferencesHelper.setUsingDayCount(mContext, dayCount);
                // Storing the current time means that later calls on the same day see an offset of
                // 0. The base class calls check once per unawarded tier, so this keeps one day
                // from being counted several times.
                SharedPreferencesHelper.setLastUseTime(mContext, System.currentTimeMillis());
            }
        }
        // The count starts at 0 on the first day, so a tier needs value - 1. For example, the
        // 7-day tier is reached once dayCount is 6, after six next-day uses that follow the first
        // day.
        return (dayCount >= value - 1);
    }

}
