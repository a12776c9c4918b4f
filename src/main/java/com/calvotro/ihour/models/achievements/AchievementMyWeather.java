package com.calvotro.ihour.models.achievements;

import android.content.Context;
import android.content.res.Resources;

import com.calvotro.clover_app.helpers.AppPackageHelper;
import com.calvotro.ihour.R;
import com.calvotro.ihour.models.RealmEntry;

import java.util.ArrayList;

public class AchievementMyWeather extends BaseAchievement {
    public AchievementMyWeather(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        Resources res = mContext.getResources();
        mId = 14;
        mIsHidden = false;
        mOrder = mId;
        mIsNeedEntry = false;
        mIsNeedLine = true;
        mBundleId = "com.calvotro.myweather";
        mUnAchievementIconName = "Others_00";
        mDescription = res.getString(R.string.achievement_myweather_des);
        mTitles = new ArrayList<>();
        mTitles.add(res.getString(R.string.achievement_myweather_1));
        mValues = new ArrayList<>();
        mValues.add(1);
        mIconNames = new ArrayList<>();
        mIconNames.add("MyWeather");
    }

    @Override
    protected boolean check(RealmEntry entry, int target) {
        return AppPackageHelper.isAppInstalled(mContext, "com.calvotro.myweather");
    }
}
