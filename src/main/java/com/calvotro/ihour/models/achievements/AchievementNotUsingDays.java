package com.calvotro.ihour.models.achievements;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.ui.utils.DateHelper;
import com.calvotro.ihour.ui.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Coming back after not using the app for the target number of days. Keeps its own open times in
 * the user preference, since AchievementUsingDays moves the last-use time first in the same group.
 */
public class AchievementNotUsingDays extends BaseAchievement {

    public AchievementNotUsingDays(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        Resources res = mContext.getResources();
        mId = 8;
        mIsHidden = true;
        mOrder = mId;
        mIsNeedEntry = false;
        mUnAchievementIconName = "Others_00";
        mDescription = res.getString(R.string.achievement_notusingdays_des);
        mTitles = new ArrayList<>();
        mTitles.add(res.getString(R.string.achievement_notusingdays_1));
        mTitles.add(res.getString(R.string.achievement_notusingdays_2));
        mValues = new ArrayList<>();
        mValues.add(7);
        mValues.add(30);

        mIconNames = new ArrayList<>();
        mIconNames.add("NotUsingDays_01");
        mIconNames.add("NotUsingDays_02");
    }

    /**
     * The first call on a new day moves the last open time to now and keeps the one before, so
     * every call that day compares the same two days.
     */
    @Override
    protected boolean check(RealmEntry entry, int value) {
        SharedPreferences preferences = SharedPreferencesHelper.getUserPreference(mContext);
        long lastOpenTime = preferences.getLong("PREFERENCE_LAST_OPEN_TIME", 0);
        long previousOpenTime = preferences.getLong("PREFERENCE_PREVIOUS_OPEN_TIME", 0);
        Calendar thisTime = Calendar.getInstance();
        if (lastOpenTime == 0) {
            preferences.edit().putLong("PREFERENCE_LAST_OPEN_TIME", thisTime.getTimeInMillis()).apply();
            return false;
        }
        Calendar lastTime = Calendar.getInstance();
        lastTime.setTimeInMillis(lastOpenTime);
        if (DateHelper.getDateOffset(thisTime, lastTime) > 0) {
            previousOpenTime = lastOpenTime;
            lastOpenTime = thisTime.getTimeInMillis();
            preferences.edit().putLong("PREFERENCE_PREVIOUS_OPEN_TIME", previousOpenTime)
                    .putLong("PREFERENCE_LAST_OPEN_TIME", lastOpenTime).apply();
        }
        if (previousOpenTime == 0) {
            return false;
        }
        Calendar previousTime = Calendar.getInstance();
        previousTime.setTimeInMillis(previousOpenTime);
        lastTime.setTimeInMillis(lastOpenTime);
        return DateHelper.getDateOffset(lastTime, previousTime) >= value;
    }
}
