/*
 * Defines the achievement for hours logged in all records together, with ten thresholds from 10 to
 * 7500 hours. init sets the fixed id, titles, thresholds and icon names; check loads every
 * RealmRecord from the default Realm, adds their minutes and compares the whole hours with one
 * threshold.
 */
package com.calvotro.ihour.models.achievements;

import android.content.Context;
import android.content.res.Resources;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.ui.utils.RealmHelper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有记录的总小时数达到目标
 */
public class AchievementAllHours extends BaseAchievement {

    public AchievementAllHours(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        Resources res = mContext.getResources();
        mId = 1;
        mIsHidden = false;
        mOrder = mId;
        mIsNeedEntry = false;
        mUnAchievementIconName = "Hours_00";
        mDescription = res.getString(R.string.achievement_allhours_des);
        mTitles = new ArrayList<>();
        mTitles.add(res.getString(R.string.achievement_allhours_1));
        mTitles.add(res.getString(R.string.achievement_allhours_2));
        mTitles.add(res.getString(R.string.achievement_allhours_3));
        mTitles.add(res.getString(R.string.achievement_allhours_4));
        mTitles.add(res.getString(R.string.achievement_allhours_5));
        mTitles.add(res.getString(R.string.achievement_allhours_6));
        mTitles.add(res.getString(R.string.achievement_allhours_7));
        mTitles.add(res.getString(R.string.achievement_allhours_8));
        mTitles.add(res.getString(R.string.achievement_allhours_9));
        mTitles.add(res.getString(R.string.achievement_allhours_10));
        mTitles.add(res.getString(R.string.achievement_allhours_11));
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

        mIconNames = new ArrayList<>();
        mIconNames.add("AllHours_01");
        mIconNames.add("AllHours_02");
        mIconNames.add("AllHours_03");
        mIconNames.add("AllHours_04");
        mIconNames.add("AllHours_05");
        mIconNames.add("AllHours_06");
        mIconNames.add("AllHours_07");
        mIconNames.add("AllHours_08");
        mIconNames.add("AllHours_09");
        mIconNames.add("AllHours_10");
    }


    @Override
    protected boolean check(RealmEntry entry, int target) {
        Realm realm = Realm.getDefaultInstance();
        List<RealmRecord> recordList =  RealmHelper.findAll(realm, RealmRecord.class);
        // Minutes from every record are summed, whatever entry they belong to, and the entry
        // argument is unused.
        int allMinutes = 0;
        for (RealmRecord record : recordList) {
            allMinutes += record.getMinute();
        }
        // Dividing the total rather than each record keeps partial hours: two 30-minute records
        // make 60 minutes, so 1 hour, where per-record division would give 0. Truncation still
        // drops the rest, so 599 minutes is 9 hours and misses the 10-hour level.
        int allHours =  allMinutes / 60;
        // The total is already an int, so the Realm can be closed before the comparison.
        realm.close();
        return allHours >= target;
    }
}
