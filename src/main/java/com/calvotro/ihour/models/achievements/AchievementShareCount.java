package com.calvotro.ihour.models.achievements;

import android.content.Context;
import android.content.res.Resources;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.ui.utils.SharedPreferencesHelper;

import java.util.ArrayList;

/**
 * The number of shares reaches the target.
 */
public class AchievementShareCount extends BaseAchievement {

    public AchievementShareCount(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        Resources res = mContext.getResources();
        mId = 9;
        mIsHidden = false;
        mOrder = mId;
        mIsNeedEntry = false;
        mUnAchievementIconName = "ShareCount_00";
        mDescription = res.getString(R.string.achievement_sharecount_des);
        mTitles = new ArrayList<>();
        mTitles.add(res.getString(R.string.achievement_sharecount_1));
        mTitles.add(res.getString(R.string.achievement_sharecount_2));
        mTitles.add(res.getString(R.string.achievement_sharecount_3));
        mTitles.add(res.getString(R.string.achievement_sharecount_4));
        mValues = new ArrayList<>();
        mValues.add(1);
        mValues.add(5);
        mValues.add(10);
        mValues.add(50);

        mIconNames = new ArrayList<>();
        mIconNames.add("ShareCount_01");
        mIconNames.add("ShareCount_02");
        mIconNames.add("ShareCount_03");
        mIconNames.add("ShareCount_04");
    }

    @Override
    protected boolean check(RealmEntry entry, int target) {
        return SharedPreferencesHelper.getShareCount(mContext) >= target;
    }
}
