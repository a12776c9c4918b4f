/*
 * A single-level achievement that is met once the package named in init is installed on the
 * device; check ignores the entry and the target it is given.
 */
package com.calvotro.ihour.models.achievements;

import android.content.Context;
import android.content.res.Resources;

import com.calvotro.clover_app.helpers.AppPackageHelper;
import com.calvotro.ihour.R;
import com.calvotro.ihour.models.RealmEntry;

import java.util.ArrayList;

public class AchievementIDaily extends BaseAchievement {
    public AchievementIDaily(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        Resources res = mContext.getResources();
        mId = 11;
        mIsHidden = false;
        mOrder = mId;
        mIsNeedEntry = false;
        mIsNeedLine = false;
        // The same package name that check queries.
        mBundleId = "com.calvotro.idaily";
        mUnAchievementIconName = "Others_00";
        mDescription = res.getString(R.string.achievement_idaily_des);
        mTitles = new ArrayList<>();
        mTitles.add(res.getString(R.string.achievement_idaily_1));
        mValues = new ArrayList<>();
        // One level with target 1, matching the single title and icon name.
        mValues.add(1);
        mIconNames = new ArrayList<>();
        mIconNames.add("IDaily");
    }

    @Override
    protected boolean check(RealmEntry entry, int target) {
        // Evaluated again on every call, so uninstalling the app makes check return false again.
        return AppPackageHelper.isAppInstalled(mContext, "com.calvotro.idaily");
    }
}
