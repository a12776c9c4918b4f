/*
 * Bundles one backup snapshot: a timestamp, a version code, and the lists of entries and archived
 * achievements. Each setter returns this so calls chain. The constructor sets only the timestamp
 * and version code, so both list getters return null until their setters run.
 */
package com.calvotro.ihour.models;

import java.util.List;

public class BackUpModel
{
    private long mTimeStamp;
    private int mVersionCode;
    private List<RealmEntry> mEntries;
    private List<RealmArchivedAchievement> mAchievements;

    public long getTimeStamp()
    {
        return mTimeStamp;
    }

    /**
     * Returns this, so a snapshot can be built in one expression, e.g. new BackUpModel(t,
     * v).setEntries(e).setAchievements(a).
     */
    public BackUpModel setTimeStamp(long timeStamp)
    {
        mTimeStamp = timeStamp;
        return this;
    }

    public int getVersionCode()
    {
        return mVersionCode;
    }

    public BackUpModel setVersionCode(int versionCode)
    {
        mVersionCode = versionCode;
        return this;
    }

    public List<RealmEntry> getEntries()
    {
        return mEntries;
    }

    public BackUpModel setEntries(List<RealmEntry> entries)
    {
        mEntries = entries;
        return this;
    }

    public List<RealmArchivedAchievement> getAchievements()
    {
        return mAchievements;
    }

    public BackUpModel setAchievements(List<RealmArchivedAchievement> achievements)
    {
        mAchievements = achievements;
        return this;
    }

    public BackUpModel(long timeStamp, int versionCode)
    {
        mTimeStamp = timeStamp;
        mVersionCode = versionCode;
    }
}
