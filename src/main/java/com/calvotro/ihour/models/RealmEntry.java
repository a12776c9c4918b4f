/*
 * Realm-persisted tracked item holding an id, icon, title, pause and remind flags, three long
 * timing values, a planning type and minute target, and lists of records, reminds and archived
 * achievements. Most setters return this for chaining, but setIconName, setTitle and setLastTimer
 * return void, so those cannot be chained. It is also Serializable. A new instance gets a primary
 * key from the current time plus a random int, and an icon id of 1.
 */
package com.calvotro.ihour.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.Random;

public class RealmEntry extends RealmObject implements Serializable {

    @PrimaryKey
    private long id;

    private int iconId;

    private String iconName;

    private String title;

    /**
     * flag whether entry had been paused.
     *
     * true means paused and false means has not paused.
     */
    private boolean paused;

    private boolean shouldRemind;

    /**
     * startTime, totalInterval and lastTimer are plain longs with no unit or range checks here;
     * the constructor leaves all three at 0, so a new entry starts unpaused with no time recorded.
     */
    private long startTime;

    private long totalInterval;

    private long lastTimer;

    /**
     * type of planning.
     */
    private int planningType;

    /**
     * time you had planned.
     *
     */
    private int planningMinutes;

    /**
     * On an instance built with the constructor, these three lists start null, since nothing here
     * creates them, so set a list before adding to it.
     */
    private RealmList<RealmRecord> records;

    private RealmList<RealmRemind> reminds;

    /**
     * Archived achievements can also point back to an entry through their own setEntry, but
     * nothing here keeps the two sides in step.
     */
    private RealmList<RealmArchivedAchievement> archivedAchievements;

    public long getId() {
        return id;
    }

    public RealmEntry setId(long id) {
        this.id = id;
        return this;
    }

    public int getIconId() {
        return iconId;
    }

    public RealmEntry setIconId(int iconId) {
        this.iconId = iconId;
        return this;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isPaused() {
        return paused;
    }

    public RealmEntry setPaused(boolean paused) {
        this.paused = paused;
        return this;
    }

    public boolean isShouldRemind() {
        return shouldRemind;
    }

    public RealmEntry setShouldRemind(boolean shouldRemind) {
        this.shouldRemind = shouldRemind;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public RealmEntry setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public long getTotalInterval() {
        return totalInterval;
    }

    public RealmEntry setTotalInterval(long totalInterval) {
        this.totalInterval = totalInterval;
        return this;
    }

    public long getLastTimer() {
        return lastTimer;
    }

    public void setLastTimer(long lastTimer) {
        this.lastTimer = lastTimer;
    }

    public int getPlanningType() {
        return planningType;
    }

    public RealmEntry setPlanningType(int planningType) {
        this.planningType = planningType;
        return this;
    }

    public int getPlanningMinutes() {
        return planningMinutes;
    }

    public RealmEntry setPlanningMinutes(int planningMinutes) {
        this.planningMinutes = planningMinutes;
        return this;
    }

    /**
     * Returns the stored list itself, so adding to it changes this entry's records directly.
     */
    public RealmList<RealmRecord> getRecords() {
        return records;
    }

    public RealmEntry setRecords(RealmList<RealmRecord> records) {
        this.records = records;
        return this;
    }

    public RealmList<RealmRemind> getReminds() {
        return reminds;
    }

    public RealmEntry setReminds(RealmList<RealmRemind> reminds) {
        this.reminds = reminds;
        return this;
    }

    public RealmList<RealmArchivedAchievement> getArchivedAchievements() {
        return archivedAchievements;
    }

    public RealmEntry setArchivedAchievements(RealmList<RealmArchivedAchievement> archivedAchievements) {
        this.archivedAchievements = archivedAchievements;
        return this;
    }

    /**
     * Realm needs a public no-argument constructor; this one also generates the primary key, so
     * each new entry gets its own id without the caller supplying one.
     */
    public RealmEntry() {
        this.id = System.currentTimeMillis() + new Random().nextInt();
        // New entries start with icon id 1 rather than the int default of 0.
        this.iconId = 1;
    }
}
