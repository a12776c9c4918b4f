/*
 * Holds the data for one chart: arrays of titles, subtitles, bar values and bar heights, a plan
 * value with its height, and a list of pie slices. Each setter returns this for chaining. The
 * nested PieData carries one slice's value, percent, icon, color, title and source entry id, and
 * orders slices by value so a list of them can be sorted.
 */
package com.calvotro.ihour.models;

import java.util.List;

public class DataChart
{
    private String[] mTitles;
    private String[] mSubTitles;
    /**
     * Bar values and bar heights are stored separately; nothing here computes one from the other
     * or checks that the two arrays have the same length.
     */
    private int[] mBarValues;
    private int[] mBarHeights;
    private List<PieData> mPieDatas;
    private int mPlanValue;
    private int mPlanHeight;

    public String[] getTitles()
    {
        return mTitles;
    }

    public DataChart setTitles(String[] titles)
    {
        mTitles = titles;
        return this;
    }

    public String[] getSubTitles()
    {
        return mSubTitles;
    }

    public DataChart setSubTitles(String[] subTitles)
    {
        mSubTitles = subTitles;
        return this;
    }

    public int[] getBarValues()
    {
        return mBarValues;
    }

    public DataChart setBarValues(int[] barValues)
    {
        mBarValues = barValues;
        return this;
    }

    public int[] getBarHeights()
    {
        return mBarHeights;
    }

    public DataChart setBarHeights(int[] barHeights)
    {
        mBarHeights = barHeights;
        return this;
    }

    public List<PieData> getPieDatas()
    {
        return mPieDatas;
    }

    public DataChart setPieDatas(List<PieData> pieDatas)
    {
        mPieDatas = pieDatas;
        return this;
    }

    public int getPlanValue()
    {
        return mPlanValue;
    }

    public DataChart setPlanValue(int planValue)
    {
        mPlanValue = planValue;
        return this;
    }

    public int getPlanHeight()
    {
        return mPlanHeight;
    }

    public DataChart setPlanHeight(int planHeight)
    {
        mPlanHeight = planHeight;
        return this;
    }

    /**
     * Implements raw Comparable, so compareTo takes Object and casts it; comparing with anything
     * that is not a PieData throws ClassCastException.
     */
    public static class PieData implements Comparable
    {
        int value;
        int percent;
        int iconId;
        int color;
        String title;
        /**
         * Id of the entry this slice stands for, kept as a plain number rather than a link to the
         * entry object.
         */
        long entryId;

        public int getValue()
        {
            return value;
        }

        public PieData setValue(int value)
        {
            this.value = value;
            return this;
        }

        public int getPercent()
        {
            return percent;
        }

        public PieData setPercent(int percent)
        {
            this.percent = percent;
            return this;
        }

        public int getIconId()
        {
            return iconId;
        }

        public PieData setIconId(int iconId)
        {
            this.iconId = iconId;
            return this;
        }

        public int getColor()
        {
            return color;
        }

        public PieData setColor(int color)
        {
            this.color = color;
            return this;
        }

        public String getTitle()
        {
            return title;
        }

        public PieData setTitle(String title)
        {
            this.title = title;
            return this;
        }

        public long getEntryId()
        {
            return entryId;
        }

        public PieData setEntryId(long entryId)
        {
            this.entryId = entryId;
            return this;
        }

        /**
         * Percent and color are not set here and stay 0 until setPercent and setColor run.
         */
        public PieData(long entryId, int value, int iconId, String title)
        {
            this.value = value;
            this.iconId = iconId;
            this.title = title;
            this.entryId = entryId;
        }

        @Override
        public int compareTo(Object o)
        {
            // Sorts ascending by value: a slice of 3 against one of 7 gives 3 - 7 = -4, so the 3
            // slice comes first; equal values give 0.
            return value - ((PieData) o).value;
        }
    }
}
