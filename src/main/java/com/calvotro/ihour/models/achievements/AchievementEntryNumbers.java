/*
 * An achievement over all entries: check ignores its entry argument and counts the RealmEntry rows
 * in the default Realm against the target.
 */
package com.calvotro.ihour.models.achievements;

import android.content.Context;
import android.content.res.Resources;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.RealmEntry;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * The number of entries reaches the target.
 */
public class AchievementEntryNumbers extends BaseAchievement {

    public AchievementEntryNumbers(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        Resources res = mContext.getResources();
        mId = 5;
        mIsHidden = false;
        mOrder = mId;
        // No entry is needed, since the count covers every entry.
        mIsNeedEntry = false;
        mUnAchievementIconName = "Others_00";
        mDescription = res.getString(R.string.achievement_entrynumbers_des);
        mTitles = new ArrayList<>();
        mTitles.add(res.getString(R.string.achievement_entrynumbers_1));
        mTitles.add(res.getString(R.string.achievement_entrynumbers_2));
        mTitles.add(res.getString(R.string.achievement_entrynumbers_3));
        // Three targets, as many as the titles and icon names.
        mValues = new ArrayList<>();
        mValues.add(3);
        mValues.add(5);
        mValues.add(10);

        mIconNames = new ArrayList<>();
        mIconNames.add("EntryNumbers_01");
        mIconNames.add("EntryNumbers_02");
        mIconNames.add("EntryNumbers_03");
    }

    @Override
    protected boolean check(RealmEntry entry, int target) {
        // Opened and closed around the single count query.
        Realm realm = Realm.getDefaultInstance();
        long count = realm.where(RealmEntry.class).count();
        realm.close();
        // count is a long, so the int target widens; with three entries the 3 level passes and the
        // 5 level does not.
        return count >= target;
    }
}
