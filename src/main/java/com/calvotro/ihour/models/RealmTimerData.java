/*
 * Holds a timer's saved state as a Realm object: seven long amounts, three boolean flags and a
 * primary key. The class does no computing; each setter writes one field and returns this so calls
 * can be chained, e.g. new RealmTimerData().setId(1).setPaused(true). The id is not assigned in
 * the constructor and stays 0 until setId is called, which matters because it is the primary key.
 */
package com.calvotro.ihour.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmTimerData extends RealmObject  {
    @PrimaryKey
    private long id;
    /**
     * The seven long fields are plain storage with no checks; nothing here ties mStopTimeInFuture
     * to mStartTime or to the other amounts, so callers keep them consistent.
     */
    private long mMillisInFuture;
    private long mMillisUserSet;
    private long mMillisIncreased;
    private long mMillisDecreased;
    private long mCountdownInterval;
    private long mStartTime;
    private long mStopTimeInFuture;
    /**
     * The three flags start false from the constructor, so a freshly created object counts as not
     * cancelled, not paused and not increasing.
     */
    private boolean mCancelled;
    private boolean mPaused;
    private boolean mIncrease;


    /**
     * These assignments repeat Java's default values for the fields; id and the other longs are
     * left at 0.
     */
    public RealmTimerData(){
        mMillisIncreased = 0;
        mMillisDecreased = 0;
        mCancelled = false;
        mPaused = false;
        mIncrease = false;
    }

    public long getId() {
        return id;
    }

    public RealmTimerData setId(long id) {
        this.id = id;
        return this;
    }

    public long getMillisInFuture() {
        return mMillisInFuture;
    }

    public RealmTimerData setMillisInFuture(long millisInFuture) {
        this.mMillisInFuture = millisInFuture;
        return this;
    }

    public long getMillisUserSet() {
        return mMillisUserSet;
    }

    public RealmTimerData setMillisUserSet(long millisUserSet) {
        this.mMillisUserSet = millisUserSet;
        return this;
    }

    public long getMillisIncreased() {
        return mMillisIncreased;
    }

    public RealmTimerData setMillisIncreased(long millisIncreased) {
        this.mMillisIncreased = millisIncreased;
        return this;
    }

    public long getMillisDecreased() {
        return mMillisDecreased;
    }

    public RealmTimerData setMillisDecreased(long millisDecreased) {
        this.mMillisDecreased = millisDecreased;
        return this;
    }

    public long getCountdownInterval() {
        return mCountdownInterval;
    }

    public RealmTimerData setCountdownInterval(long countdownInterval) {
        this.mCountdownInterval = countdownInterval;
        return this;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public RealmTimerData setStartTime(long startTime) {
        this.mStartTime = startTime;
        return this;
    }

    public long getStopTimeInFuture() {
        return mStopTimeInFuture;
    }

    public RealmTimerData setStopTimeInFuture(long stopTimeInFuture) {
        this.mStopTimeInFuture = stopTimeInFuture;
        return this;
    }

    public boolean isCancelled() {
        return mCancelled;
    }

    public RealmTimerData setCancelled(boolean cancelled) {
        this.mCancelled = cancelled;
        return this;
    }

    public boolean isPaused() {
        return mPaused;
    }

    public RealmTimerData setPaused(boolean paused) {
        this.mPaused = paused;
        return this;
    }

    public boolean isIncrease() {
        return mIncrease;
    }

    public RealmTimerData setIncrease(boolean increase) {
        this.mIncrease = increase;
        return this;
    }
}
