/*
 * Defines five levels for the distinct-days achievement in init. check decides whether one entry
 * has reached a level's target, counting its days through Presenter.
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
 * Distinct days with records on one entry reach the target.
 */
public class AchievementEntryDays extends BaseAchievement {

    public AchievementEntryDays(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        Resources res = mContext.getResources();
        mId = 2;
        mIsHidden = false;
        mOrder = mId;
        // check returns false for a null entry, so this achievement only passes when it is given
        // one.
        mIsNeedEntry = true;
        mUnAchievementIconName = "Days_00";
        mDescription = res.getString(R.string.achievement_entrydays_des);
        mTitles = new ArrayList<>();
        mTitles.add(res.getString(R.string.achievement_entrydays_1));
        mTitles.add(res.getString(R.string.achievement_entrydays_2));
        mTitles.add(res.getString(R.string.achievement_entrydays_3));
        mTitles.add(res.getString(R.string.achievement_entrydays_4));
        mTitles.add(res.getString(R.string.achievement_entrydays_5));
        // Five targets in days, as many as the titles and icon names; they ascend from 3 to 100.
        mValues = new ArrayList<>();
        mValues.add(3);
        mValues.add(7);
        mValues.add(30);
        mValues.add(50);
        mValues.add(100);

        mIconNames = new ArrayList<>();
        mIconNames.add("EntryDays_01");
        mIconNames.add("EntryDays_02");
        mIconNames.add("EntryDays_03");
        mIconNames.add("EntryDays_04");
        mIconNames.add("EntryDays_05");
    }

    @Override
    protected boolean check(RealmEntry entry, int target) {
        if (entry == null) {
            return false;
        }
        // Opens its own default Realm instance for the query and closes it before returning, since
        // every instance from getDefaultInstance has to be closed.
        Realm realm = Realm.getDefaultInstance();
        int days = Presenter.getEntryLastDays(realm, entry.getId());
        realm.close();
        return days >= target;
    }
}
