/*
 * Five hour levels for one entry. check picks the time window from the size of the target and sums
 * the minutes in that window through Presenter.
 */
package com.calvotro.ihour.models.achievements;

import android.content.Context;
import android.content.res.Resources;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.presenter.Presenter;

import java.util.ArrayList;

/**
 * Hours logged on one entry within the last day (values up to 24) or the last month
 * (larger values) reach the target.
 */
public class AchievementEntryPeriodHours extends BaseAchievement {

    public AchievementEntryPeriodHours(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        Resources res = mContext.getResources();
        mId = 4;
        mIsHidden = false;
        mOrder = mId;
        mIsNeedEntry = true;
        // Reuses the icon name from AchievementEntryHours.
        mUnAchievementIconName = "Hours_00";
        mDescription = res.getString(R.string.achievement_entryperiodhours_des);
        mTitles = new ArrayList<>();
        mTitles.add(res.getString(R.string.achievement_entryperiodhours_1));
        mTitles.add(res.getString(R.string.achievement_entryperiodhours_2));
        mTitles.add(res.getString(R.string.achievement_entryperiodhours_3));
        mTitles.add(res.getString(R.string.achievement_entryperiodhours_4));
        mTitles.add(res.getString(R.string.achievement_entryperiodhours_5));
        // Under the 24-hour split in check, 4, 8 and 12 fall in the day window, and 100 and 200
        // fall in the month window.
        mValues = new ArrayList<>();
        mValues.add(4);
        mValues.add(8);
        mValues.add(12);
        mValues.add(100);
        mValues.add(200);

        mIconNames = new ArrayList<>();
        mIconNames.add("EntryPeriodHours_01");
        mIconNames.add("EntryPeriodHours_02");
        mIconNames.add("EntryPeriodHours_03");
        mIconNames.add("EntryPeriodHours_04");
        mIconNames.add("EntryPeriodHours_05");
    }

    @Override
    protected boolean check(RealmEntry entry, int target) {
        if (entry == null) {
            return false;
        }
        int hours;
        // The boundary is inclusive: a target of 24 still uses the day window, and 25 or more uses
        // the month window.
        if (target <= 24) {
            hours = Presenter.getEntrySumMinutes(entry, true, false) / 60;
        } else {
            hours = Presenter.getEntrySumMinutes(entry, false, true) / 60;
        }
        // Minutes are truncated to hours first, so 719 minutes in the window miss the 12-hour
        // level.
        return hours >= target;
    }
}
