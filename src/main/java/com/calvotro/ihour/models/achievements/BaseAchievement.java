/*
 * Base class for achievements that have several value tiers. Subclasses fill the fields in init
 * and decide in check whether a tier is met. The static checkAchievementsWithEntry loads the
 * achievements of a group and asks each one, through getArchivedAchievementWithEntry, for the
 * tiers it newly reached; tiers already recorded are skipped. It then stores all the results in
 * one Realm transaction, shows them in a window and posts a MessageRefresh.
 */
package com.calvotro.ihour.models.achievements;

import android.content.Context;
import android.view.View;

import com.calvotro.ihour.models.MessageRefresh;
import com.calvotro.ihour.models.RealmArchivedAchievement;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.presenter.Presenter;

import io.realm.Realm;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseAchievement {

    protected int mId;
    protected String mDescription;
    protected List<String> mTitles;
    protected List<Integer> mValues;
    /**
     * When true, earlier awards are read from the entry passed in and new awards are linked to it.
     * When false, earlier awards are found by achievement id.
     */
    protected boolean mIsNeedEntry = true;
    protected boolean mIsNeedLine = true;
    protected boolean mIsHidden;
    protected boolean mIsImportant;
    protected String mBundleId;
    protected int mOrder;
    /**
     * Parallel to mValues: the icon at index i belongs to the tier value at index i.
     */
    protected List<String > mIconNames;
    protected String mUnAchievementIconName;

    protected Context mContext;

    public BaseAchievement(Context context) {
        mContext = context;
        // init runs inside this constructor, before any subclass field initializers run, so
        // subclasses must set their fields in init. mContext is assigned first because init may
        // read it.
        init();
    }

    protected abstract void init();

    //是否达成 非综合需要关联 Entry
    protected abstract boolean check(RealmEntry entry, int value);

    public int getId() {
        return mId;
    }

    public List<Integer> getValues() {
        return mValues;
    }

    public boolean isNeedEntry() {
        return mIsNeedEntry;
    }
    public boolean isNeedLine() {
        return mIsNeedLine;
    }


    public boolean isHidden() {
        return mIsHidden;
    }

    public String getBundleId() {
        return mBundleId;
    }

    public String getUnAchievementIconName() {
        return "asset:///achievementSmall/AM" + mUnAchievementIconName + "@2x.png";
    }

    public String getDescriptionWithValue(int value) {
        // MessageFormat puts the value into the {0} placeholder using locale formatting, so 1000
        // may appear as "1,000". A null description gives null.
        return mDescription != null ? MessageFormat.format(mDescription, value).trim() : null;
    }

    public String getTitleWithValue(int value) {
        String result = null;
        if (mValues != null && mTitles != null) {
            // The title is chosen by the position of the value in mValues. A value that is not
            // listed, or a position beyond the end of mTitles, gives null.
            int index = mValues.indexOf(value);
            if (index > -1 && index < mTitles.size()) {
                result = mTitles.get(index);
            }
        }
        return result;
    }

    public String getIconSmallWithValue(int value){
        String result = "";
        if (mValues != null && mIconNames != null) {
            int index = mValues.indexOf(value);
            if (index > -1) {
                String iconName = mIconNames.get(index);
                result = "asset:///achievementSmall/AM" + iconName+ "@2x.png";
            }
        }else{
            result = null;
        }
        return result;
    }
    public String getIconHdWithValue(int value){
        String result = "";
        if (mValues != null && mIconNames != null) {
            int index = mValues.indexOf(value);
            if (index > -1) {
                String iconName = mIconNames.get(index);
                // Uses the same lookup as the small icon, but with the achievementHd folder and
                // the @3x suffix.
                result = "asset:///achievementHd/AM" + iconName + "@3x.png";
            }
        }else{
            result = null;
        }
        return result;
    }

    public List<RealmArchivedAchievement> getArchivedAchievementWithEntry(RealmEntry entry) {
        List<RealmArchivedAchievement> oldArchivedAchievements;
        // Per-entry achievements take their earlier awards from the entry. Other achievements, and
        // any call with a null entry, query every archived record with this id from the default
        // Realm.
        if (entry != null && mIsNeedEntry) {
            oldArchivedAchievements = entry.getArchivedAchievements();
        } else {
            Realm realm = Realm.getDefaultInstance();
            oldArchivedAchievements = Presenter.getAllArchivedAchievementById(realm, this.mId);
            realm.close();
        }

        // The values already awarded are collected so that each tier is granted only once.
        List<Integer> oldValues = new ArrayList<>();
        if (oldArchivedAchievements != null && oldArchivedAchievements.size() > 0) {
            for (RealmArchivedAchievement archivedAchievement : oldArchivedAchievements) {
                oldValues.add(archivedAchievement.getValue());
            }
        }

        List<RealmArchivedAchievement> result = new ArrayList<>();
        for (int value : mValues) {
            // check runs only for tiers not yet archived, because the && stops early. A subclass's
            // check can therefore have side effects without running for tiers that are already
            // held.
            if (!oldValues.contains(value) && check(entry, value)) {
                RealmArchivedAchievement archivedAchievement = new RealmArchivedAchievement();
                archivedAchievement.setAchievementId(mId);
                archivedAchievement.setValue(value);
                // The records built here are not managed by Realm and are not saved yet. Only
                // checkAchievementsWithEntry writes them to the database.
                archivedAchievement.setTimeStamp(System.currentTimeMillis());
                if (mIsNeedEntry)
                    archivedAchievement.setEntry(entry);
                result.add(archivedAchievement);
            }
        }
        return result;
    }

    /**
     * Entry point called with the entry that changed, or with null, and the group of achievements
     * to test.
     */
    public static void checkAchievementsWithEntry(Context context,View rootView,RealmEntry entry, int group) {
        List<RealmArchivedAchievement> archivedAchievements = new ArrayList<>();
        List<BaseAchievement> achievements = Presenter.getAchievementsByGroup(context,group);

        for (BaseAchievement achievement : achievements) {
            List<RealmArchivedAchievement> tempAchivements = achievement.getArchivedAchievementWithEntry(entry);
            if (tempAchivements.size() > 0) {
                archivedAchievements.addAll(tempAchivements);
            }
        }
        // When nothing new was reached, no transaction is opened, no window is shown and no event
        // is posted.
        if (archivedAchievements.size() != 0){
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            for (RealmArchivedAchievement achievement : archivedAchievements){
                // Only the entry, the achievement id and the value are passed to Presenter for
                // storage.
                Presenter.addArchivedAchievement(realm,achievement.getEntry(),achievement.getAchievementId(),achievement.getValue());
            }
            Presenter.showGetAchievementWindow(context,rootView,archivedAchievements);
            realm.commitTransaction();
            realm.close();
            // The event is posted after commit and close, so any subscriber that reloads sees the
            // new records.
            EventBus.getDefault().post(new MessageRefresh());
        }


    }
}
