package com.calvotro.ihour.models.achievements;

import android.content.Context;
import android.content.res.Resources;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.ui.utils.RealmHelper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The records of one calendar day, over all entries, add up to more than 24 hours.
 */
public class AchievementTimeTraveller extends BaseAchievement {
    public AchievementTimeTraveller(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        Resources res = mContext.getResources();
        mId = 17;
        mIsHidden = true;
        mOrder = mId;
        mIsNeedEntry = false;
        mIsNeedLine = false;
        mUnAchievementIconName = "Others_00";
        mDescription = res.getString(R.string.achievement_timetraveller_des);
        mTitles = new ArrayList<>();
        mTitles.add(res.getString(R.string.achievement_timetraveller_1));
        mValues = new ArrayList<>();
        mValues.add(1);
        mIconNames = new ArrayList<>();
        mIconNames.add("TimeTraveller");
    }

    @Override
    protected boolean check(RealmEntry entry, int target) {
        Realm realm = Realm.getDefaultInstance();
        List<RealmRecord> recordList = RealmHelper.findAll(realm, RealmRecord.class);
        // Minutes per calendar day, keyed by year and day of year, over all entries.
        Map<Integer, Integer> dayMinutes = new HashMap<>();
        boolean result = false;
        for (RealmRecord record : recordList) {
            int day = record.getYear() * 1000 + record.getDayOfYear();
            Integer minutes = dayMinutes.get(day);
            int sum = (minutes == null ? 0 : minutes) + record.getMinute();
            dayMinutes.put(day, sum);
            if (sum > 24 * 60) {
                result = true;
                break;
            }
        }
        realm.close();
        return result;
    }
}
