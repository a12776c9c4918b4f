/*
 * A single-level achievement that holds while the package named in init is installed; check
 * ignores the entry and the target it receives.
 */
package com.calvotro.ihour.models.achievements;

import android.content.Context;
import android.content.res.Resources;

import com.calvotro.clover_app.helpers.AppPackageHelper;
import com.calvotro.ihour.R;
import com.calvotro.ihour.models.RealmEntry;

import java.util.ArrayList;

public class AchievementIMoney extends BaseAchievement {
    public AchievementIMoney(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        Resources res = mContext.getResources();
        mId = 12;
        mIsHidden = false;
        mOrder = mId;
        mIsNeedEntry = false;
        mIsNeedLine = false;
        // Matches the package name queried in check.
        mBundleId = "com.calvotro.imoney";
        mUnAchievementIconName = "Others_00";
        mDescription = res.getString(R.string.achievement_imoney_des);
        mTitles = new ArrayList<>();
        mTitles.add(res.getString(R.string.achievement_imoney_1));
        mValues = new ArrayList<>();
        // One level with target 1, paired with the one title and the one icon name.
        mValues.add(1);
        mIconNames = new ArrayList<>();
        mIconNames.add("IMoney");
    }

    @Override
    protected boolean check(RealmEntry entry, int target) {
        // Queried on each call, so the result follows the current install state, not a stored one.
        return AppPackageHelper.isAppInstalled(mContext, "com.calvotro.imoney");
    }
}
