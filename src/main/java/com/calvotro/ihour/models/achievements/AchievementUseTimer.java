package com.calvotro.ihour.models.achievements;

import android.content.Context;
import android.content.res.Resources;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.ui.utils.SharedPreferencesHelper;

import java.util.ArrayList;

/**
 * The first timer is started.
 */
public class AchievementUseTimer extends BaseAchievement {
    public AchievementUseTimer(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        Resources res = mContext.getResources();
        mId = 15;
        mIsHidden = false;
        mOrder = mId;
        mIsNeedEntry = false;
        mIsNeedLine = false;
        mUnAchievementIconName = "Others_00";
        mDescription = res.getString(R.string.achievement_usetimer_des);
        mTitles = new ArrayList<>();
        mTitles.add(res.getString(R.string.achievement_usetimer_1));
        mValues = new ArrayList<>();
        mValues.add(1);
        mIconNames = new ArrayList<>();
        mIconNames.add("UseTimer");
    }

    @Override
    protected boolean check(RealmEntry entry, int target) {
        return SharedPreferencesHelper.isFirstUseTimer(mContext);
    }
}
