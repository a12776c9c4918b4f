/*
 * Holds one time option: a title, a subtitle, a length in minutes and a repeat type code, with
 * chaining setters.
 */
package com.calvotro.ihour.models;

public class DataTime
{
    /**
     * The fields are package-private, so other classes in this package can read and write them
     * directly as well as through the getters and setters.
     */
    String textTitle;
    String textSubTitle;
    /**
     * Taken as given; nothing here checks for zero or negative minutes.
     */
    int minutes;
    int repeatType;


    public String getTextTitle()
    {
        return textTitle;
    }

    public DataTime setTextTitle(String textTitle)
    {
        this.textTitle = textTitle;
        return this;
    }

    public String getTextSubTitle()
    {
        return textSubTitle;
    }

    public DataTime setTextSubTitle(String textSubTitle)
    {
        this.textSubTitle = textSubTitle;
        return this;
    }

    public int getMinutes()
    {
        return minutes;
    }

    public DataTime setMinutes(int minutes)
    {
        this.minutes = minutes;
        return this;
    }

    public int getRepeatType()
    {
        return repeatType;
    }

    public DataTime setRepeatType(int repeatType)
    {
        this.repeatType = repeatType;
        return this;
    }

    /**
     * This form leaves repeatType at 0, the int default; use the four-argument form or
     * setRepeatType to store another code.
     */
    public DataTime(String textTitle, String textSubTitle, int minutes)
    {
        this.textTitle = textTitle;
        this.textSubTitle = textSubTitle;
        this.minutes = minutes;
    }

    public DataTime(String textTitle, String textSubTitle, int minutes, int repeatType)
    {
        this.textTitle = textTitle;
        this.textSubTitle = textSubTitle;
        this.minutes = minutes;
        this.repeatType = repeatType;
    }
}
