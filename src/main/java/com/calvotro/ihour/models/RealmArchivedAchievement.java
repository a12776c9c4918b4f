/*
 * Realm-persisted record of an archived achievement: which achievement, its value, a timestamp,
 * and the entry it belongs to, both as a link and as an id. setEntry keeps the link and entryId in
 * step by copying the entry's id, or writing 0 for null. New instances get a primary key made from
 * the current time plus a random int.
 */
package com.calvotro.ihour.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Random;

public class RealmArchivedAchievement extends RealmObject {

    @PrimaryKey
    private long id;

    private int achievementId;

    private int value;

    private long timeStamp;

    private long entryId;

    private RealmEntry mEntry;


    public long getId() {
        return id;
    }

    public RealmArchivedAchievement setId(long id) {
        this.id = id;
        return this;
    }

    public int getAchievementId() {
        return achievementId;
    }

    public RealmArchivedAchievement setAchievementId(int achievementId) {
        this.achievementId = achievementId;
        return this;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getEntryId() {
        return entryId;
    }

    /**
     * Sets only the id and leaves mEntry unchanged, so after this call the id and the linked entry
     * can disagree; setEntry updates both together.
     */
    public RealmArchivedAchievement setEntryId(long entryId) {
        this.entryId = entryId;
        return this;
    }

    public RealmEntry getEntry() {
        return mEntry;
    }

    public RealmArchivedAchievement setEntry(RealmEntry entry) {
        this.mEntry = entry;
        if (entry != null) {
            this.entryId = entry.getId();
        } else {
            // 0 in entryId means no linked entry.
            this.entryId = 0;
        }
        return this;
    }

    public RealmArchivedAchievement() {
        // The random int can be negative, so the id may fall below the current millis, e.g. 1000 +
        // (-300) = 700.
        this.id = System.currentTimeMillis() + new Random().nextInt();
    }
}
