/*
 * Defines a single-level achievement for the first added record: init sets one title, a threshold
 * of 1 and one icon, and check leaves the decision to a flag read through SharedPreferencesHelper.
 */
package com.calvotro.ihour.models.achievements;

import android.content.Context;
import android.content.res.Resources;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.ui.utils.SharedPreferencesHelper;

import java.util.ArrayList;

/**
 * 完成第一条记录
 */
public class AchievementAddRecord extends BaseAchievement {
    public AchievementAddRecord(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        Resources res = mContext.getResources();
        mId = 18;
        mIsHidden = false;
        mOrder = mId;
        mIsNeedEntry = false;
        mIsNeedLine = false;
        mUnAchievementIconName = "Others_00";
        mDescription = res.getString(R.string.achievement_addrecord_des);
        mTitles = new ArrayList<>();
        mTitles.add(res.getString(R.string.achievement_addrecord_1));
        mValues = new ArrayList<>();
        mValues.add(1);
        mIconNames = new ArrayList<>();
        mIconNames.add("FirstRecord");
    }

    @Override
    protected boolean check(RealmEntry entry, int target) {
        // The entry and target arguments are unused; the result depends only on the stored
        // preference for this context.
        return SharedPreferencesHelper.isFirstAddRecord(mContext);
    }
}
