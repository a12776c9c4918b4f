/*
 * Defines the achievement won when at least three entries each reach a number of hours. init fills
 * the base fields with a fixed id, six titles, six hour thresholds and their icon names; check
 * answers for one threshold by scanning every entry in the default Realm, ignoring its entry
 * argument.
 */
package com.calvotro.ihour.models.achievements;

import android.content.Context;
import android.content.res.Resources;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.presenter.Presenter;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 至少三个任务各自达到目标小时数
 */
public class Achievement3EntriesHours extends BaseAchievement {
    public Achievement3EntriesHours(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        Resources res = mContext.getResources();
        mId = 6;
        mIsHidden = false;
        mOrder = mId;
        mIsNeedEntry = false;
        mUnAchievementIconName = "3EntriesHours_00";
        mDescription = res.getString(R.string.achievement_3entrieshours_des);
        mTitles = new ArrayList<>();
        mTitles.add(res.getString(R.string.achievement_3entrieshours_1));
        mTitles.add(res.getString(R.string.achievement_3entrieshours_2));
        mTitles.add(res.getString(R.string.achievement_3entrieshours_3));
        mTitles.add(res.getString(R.string.achievement_3entrieshours_4));
        mTitles.add(res.getString(R.string.achievement_3entrieshours_5));
        mTitles.add(res.getString(R.string.achievement_3entrieshours_6));

        mValues = new ArrayList<>();
        mValues.add(50);
        mValues.add(100);
        mValues.add(500);
        mValues.add(1000);
        mValues.add(2000);
        mValues.add(5000);


        mIconNames = new ArrayList<>();
        mIconNames.add("3EntriesHours_01");
        mIconNames.add("3EntriesHours_02");
        mIconNames.add("3EntriesHours_03");
        mIconNames.add("3EntriesHours_04");
        mIconNames.add("3EntriesHours_05");
        mIconNames.add("3EntriesHours_06");
    }

    @Override
    protected boolean check(RealmEntry entry, int target) {
        Realm realm = Realm.getDefaultInstance();
        List<RealmEntry> entryList = realm.where(RealmEntry.class).findAll();
        int[] entrySumHours = new int[entryList.size()];
        int n = 0;
        for (RealmEntry e : entryList) {
            // Minutes are summed per entry and integer-divided, so 119 minutes counts as 1 hour;
            // this runs before close because Realm objects can't be read once their Realm is
            // closed.
            entrySumHours[n] = Presenter.getEntrySumMinutes(e) / 60;
            n++;
        }
        realm.close();
        Arrays.sort(entrySumHours);
        // After the ascending sort, the third value from the end is the third-largest total: hours
        // [10, 60, 120, 700] check 60, which meets 50 but not 100. Fewer than three entries
        // returns false.
        return entrySumHours.length >= 3
                && entrySumHours[entrySumHours.length - 3]>=target;
    }
}
