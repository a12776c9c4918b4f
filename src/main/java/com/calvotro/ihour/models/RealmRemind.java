/*
 * Holds a reminder for an entry as a Realm object, keeping only a time of day. setTimeStamp
 * reduces any instant to the millis since midnight of its hour and minute, and getTimeStamp turns
 * that back into the same clock time today, so a reminder read on any day points at that day.
 */
package com.calvotro.ihour.models;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.util.Calendar;
import java.util.Random;

/**
 * 每个 entry 的每天的提醒
 */
public class RealmRemind extends RealmObject {
    @PrimaryKey
    private long id;

    @Index
    private long entryId;
    private int repeatType;
    private long timeStamp;

    public long getId() {
        return id;
    }

    public RealmRemind setId(long id) {
        this.id = id;
        return this;
    }

    public long getEntryId() {
        return entryId;
    }

    public RealmRemind setEntryId(long entryId) {
        this.entryId = entryId;
        return this;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public RealmRemind setRepeatType(int repeatType) {
        this.repeatType = repeatType;
        return this;
    }

    /**
     * A stored value larger than one day is returned as it is (plain millis).
     * Otherwise it is the millis since midnight (e.g. 2:00 is 7200000) and is
     * turned into that time of today.
     */
    public long getTimeStamp() {
        long timeStamp = 0;
        // A stored value of exactly one day falls into the else branch; values written by
        // setTimeStamp are at most 23:59, so they always take the else branch.
        if (this.timeStamp > 24 * 60 * 60 * 1000) {
            timeStamp = this.timeStamp;
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, (int)(this.timeStamp / (60 * 60 * 1000)));
            // Example: a stored 27000000 gives hour 7 and 450 minutes, of which % 60 keeps 30, so
            // the result is today at 07:30:00.000.
            calendar.set(Calendar.MINUTE, (int)(this.timeStamp / (60 * 1000)) % 60);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            timeStamp = calendar.getTimeInMillis();
        }
        return timeStamp;
    }

    public RealmRemind setTimeStamp(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        // Seconds and millis are dropped: 14:05:33 is stored as 14*3600000 + 5*60000 = 50700000.
        this.timeStamp = calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000
                + calendar.get(Calendar.MINUTE) * 60 * 1000;
        return this;
    }

    public RealmRemind(){
        id = new Random().nextInt()+System.currentTimeMillis()%10000000;
    }
}
