/*
 * Defines the achievement for the total number of recorded days across all entries. init sets a
 * fixed id, the titles, the day thresholds and icon names; check turns one threshold into a yes or
 * no by asking Presenter for the day count.
 */
package com.calvotro.ihour.models.achievements;

import android.content.Context;
import android.content.res.Resources;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.presenter.Presenter;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * 记录的总天数达到目标天数
 */
public class AchievementAllDays extends BaseAchievement {

    public AchievementAllDays(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        Resources res = mContext.getResources();
        mId = 3;
        mIsHidden = false;
        mOrder = mId;
        mIsNeedEntry = false;
        mUnAchievementIconName = "Days_00";
        mDescription = res.getString(R.string.achievement_alldays_des);
        mTitles = new ArrayList<>();
        mTitles.add(res.getString(R.string.achievement_alldays_1));
        mTitles.add(res.getString(R.string.achievement_alldays_2));
        mTitles.add(res.getString(R.string.achievement_alldays_3));
        mTitles.add(res.getString(R.string.achievement_alldays_4));
        mTitles.add(res.getString(R.string.achievement_alldays_5));
        mTitles.add(res.getString(R.string.achievement_alldays_6));
        mTitles.add(res.getString(R.string.achievement_alldays_7));
        mTitles.add(res.getString(R.string.achievement_alldays_8));
        mTitles.add(res.getString(R.string.achievement_alldays_9));
        mTitles.add(res.getString(R.string.achievement_alldays_10));
        mTitles.add(res.getString(R.string.achievement_alldays_11));
        // The thresholds rise from 3 to 100 days, and check compares the count against one of them
        // at a time.
        mValues = new ArrayList<>();
        mValues.add(3);
        mValues.add(7);
        mValues.add(30);
        mValues.add(50);
        mValues.add(100);


        mIconNames = new ArrayList<>();
        mIconNames.add("AllDays_01");
        mIconNames.add("AllDays_02");
        mIconNames.add("AllDays_03");
        mIconNames.add("AllDays_04");
        mIconNames.add("AllDays_05");
        mIconNames.add("AllDays_06");
        mIconNames.add("AllDays_07");
        mIconNames.add("AllDays_08");
        mIconNames.add("AllDays_09");
        mIconNames.add("AllDays_10");
    }


    @Override
    protected boolean check(RealmEntry entry, int target) {
        Realm realm = Realm.getDefaultInstance();
        // The count is computed with the freshly opened default Realm and 0L as the second
        // argument, and held as an int, so closing the Realm afterwards does not affect the
        // comparison.
        int days = Presenter.getEntryLastDays(realm, 0L);
        realm.close();
        // A count equal to the target already qualifies: 30 days meets the 30-day level. The entry
        // argument is unused.
        return days >= target ;
    }
}
