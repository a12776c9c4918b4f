/*
 * A single-level achievement that check grants whenever the package named in init is present on
 * the device, whatever the entry and target are.
 */
package com.calvotro.ihour.models.achievements;

import android.content.Context;
import android.content.res.Resources;

import com.calvotro.clover_app.helpers.AppPackageHelper;
import com.calvotro.ihour.R;
import com.calvotro.ihour.models.RealmEntry;

import java.util.ArrayList;

public class AchievementImsm extends BaseAchievement {
    public AchievementImsm(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        Resources res = mContext.getResources();
        mId = 13;
        mIsHidden = false;
        mOrder = mId;
        mIsNeedEntry = false;
        mIsNeedLine = false;
        // Identical to the package name that check looks up.
        mBundleId = "com.calvotro.imsm";
        mUnAchievementIconName = "Others_00";
        mDescription = res.getString(R.string.achievement_imsm_des);
        mTitles = new ArrayList<>();
        mTitles.add(res.getString(R.string.achievement_imsm_1));
        mValues = new ArrayList<>();
        // One level with target 1, alongside the single title and icon name.
        mValues.add(1);
        mIconNames = new ArrayList<>();
        mIconNames.add("Imsm");
    }

    @Override
    protected boolean check(RealmEntry entry, int target) {
        // No result is stored here; every call asks the package manager again.
        return AppPackageHelper.isAppInstalled(mContext, "com.calvotro.imsm");
    }
}
