/*
 * A hidden single-level achievement whose check reads the device clock and ignores both the entry
 * and the target.
 */
package com.calvotro.ihour.models.achievements;

import android.content.Context;
import android.content.res.Resources;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.RealmEntry;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The app is used between 00:00 and 03:59.
 */
public class AchievementMidNight extends BaseAchievement {
    public AchievementMidNight(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        Resources res = mContext.getResources();
        mId = 16;
        // The only achievement in these files with mIsHidden set to true.
        mIsHidden = true;
        mOrder = mId;
        mIsNeedEntry = false;
        mIsNeedLine = false;
        mUnAchievementIconName = "Others_00";
        mDescription = res.getString(R.string.achievement_midnight_des);
        mTitles = new ArrayList<>();
        mTitles.add(res.getString(R.string.achievement_midnight_1));
        mValues = new ArrayList<>();
        mValues.add(1);
        mIconNames = new ArrayList<>();
        mIconNames.add("MidNight");
    }

    @Override
    protected boolean check(RealmEntry entry, int target) {
        // HOUR_OF_DAY runs from 0 to 23 in the default time zone; 3:59 gives 3 and passes, while
        // 4:00 gives 4 and fails.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour < 4;
    }
}
