/*
 * Stores one Realm row of minutes logged for an entry, linked by entryId and keyed by a generated
 * id. setTimeStamp is the main writer: besides the timestamp it fills year, dayOfYear, month and
 * week from the same instant, so those indexed fields stay in step with it, while date is only set
 * through its own setter. Calling setYear or setDayOfYear after setTimeStamp overrides the derived
 * values.
 */
package com.calvotro.ihour.models;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.util.Calendar;
import java.util.Random;

/**
 * 每个 entry 的每天的记录;
 */
public class RealmRecord extends RealmObject {
    @PrimaryKey
    private long id;

    @Index
    private int date;
    @Index
    private int week;
    @Index
    private int month;

    @Index
    private long timeStamp;

    private int minute;

    @Index
    private long entryId;

    @Index
    private int year;
    @Index
    private int dayOfYear;

    public long getId() {
        return id;
    }

    public RealmRecord setId(long id) {
        this.id = id;
        return this;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }


    public int getMinute() {
        return minute;
    }

    public RealmRecord setMinute(int minute) {
        this.minute = minute;
        return this;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;

        // Calendar uses the default time zone and locale, so month is zero-based (a mid-February
        // instant gives month 1 and dayOfYear 46) and week follows the locale's first-day-of-week
        // rules.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        year = calendar.get(Calendar.YEAR);
        dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        month = calendar.get(Calendar.MONTH);
        week = calendar.get(Calendar.WEEK_OF_YEAR);
    }

    public long getEntryId() {
        return entryId;
    }

    public RealmRecord setEntryId(long entryId) {
        this.entryId = entryId;
        return this;
    }

    public int getYear() {
        return year;
    }

    public RealmRecord setYear(int year) {
        this.year = year;
        return this;
    }

    public int getDayOfYear() {
        return dayOfYear;
    }

    public RealmRecord setDayOfYear(int dayOfYear) {
        this.dayOfYear = dayOfYear;
        return this;
    }

    public RealmRecord() {
        // nextInt can be negative, so the id is the current millis shifted by up to about two
        // billion either way.
        id = new Random().nextInt() + System.currentTimeMillis();
    }
}
