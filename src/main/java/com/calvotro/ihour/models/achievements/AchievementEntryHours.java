/*
 * Configures eleven hour levels for one entry in init. check turns the entry's summed minutes from
 * Presenter into whole hours and compares them with the target. It opens no Realm instance itself.
 */
package com.calvotro.ihour.models.achievements;

import android.content.Context;
import android.content.res.Resources;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.presenter.Presenter;

import java.util.ArrayList;

/**
 * Hours logged on one entry reach the target. The values are also the hour milestones
 * that the plan page and getHourToMilestone read, so they ascend and end at 10000.
 */
public class AchievementEntryHours extends BaseAchievement {

    public AchievementEntryHours(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        Resources res = mContext.getResources();
        // Id 0 also sets the sort order, since every achievement here uses mOrder = mId.
        mId = 0;
        mIsHidden = false;
        mOrder = mId;
        mIsNeedEntry = true;
        // The same name that AchievementEntryPeriodHours sets.
        mUnAchievementIconName = "Hours_00";
        mDescription = res.getString(R.string.achievement_entryhours_des);
        mTitles = new ArrayList<>();
        mTitles.add(res.getString(R.string.achievement_entryhours_1));
        mTitles.add(res.getString(R.string.achievement_entryhours_2));
        mTitles.add(res.getString(R.string.achievement_entryhours_3));
        mTitles.add(res.getString(R.string.achievement_entryhours_4));
        mTitles.add(res.getString(R.string.achievement_entryhours_5));
        mTitles.add(res.getString(R.string.achievement_entryhours_6));
        mTitles.add(res.getString(R.string.achievement_entryhours_7));
        mTitles.add(res.getString(R.string.achievement_entryhours_8));
        mTitles.add(res.getString(R.string.achievement_entryhours_9));
        mTitles.add(res.getString(R.string.achievement_entryhours_10));
        mTitles.add(res.getString(R.string.achievement_entryhours_11));
        // Targets in whole hours, eleven of them, like the titles and icon names; the largest,
        // 10000 hours, is 600000 minutes.
        mValues = new ArrayList<>();
        mValues.add(10);
        mValues.add(50);
        mValues.add(100);
        mValues.add(200);
        mValues.add(500);
        mValues.add(1000);
        mValues.add(2000);
        mValues.add(3000);
        mValues.add(5000);
        mValues.add(7500);
        mValues.add(10000);

        mIconNames = new ArrayList<>();
        mIconNames.add("EntryHours_01");
        mIconNames.add("EntryHours_02");
        mIconNames.add("EntryHours_03");
        mIconNames.add("EntryHours_04");
        mIconNames.add("EntryHours_05");
        mIconNames.add("EntryHours_06");
        mIconNames.add("EntryHours_07");
        mIconNames.add("EntryHours_08");
        mIconNames.add("EntryHours_09");
        mIconNames.add("EntryHours_10");
        mIconNames.add("EntryHours_11");
    }

    @Override
    protected boolean check(RealmEntry entry, int target) {
        // A null entry never reaches any level.
        if (entry == null) {
            return false;
        }
        // Integer division truncates: 599 minutes count as 9 hours, so the 10-hour level needs 600
        // minutes.
        return Presenter.getEntrySumMinutes(entry) / 60 >= target;
    }
}
