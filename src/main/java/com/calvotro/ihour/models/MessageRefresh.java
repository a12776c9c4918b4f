/*
 * Carries a refresh code and an optional entry; each setter returns this for chaining.
 */
package com.calvotro.ihour.models;

public class MessageRefresh
{
    /**
     * Codes for mFreshExtra; the no-argument constructor picks FRESH_EXTRA_NONE.
     */
    public static final int FRESH_EXTRA_NONE = 0;
    public static final int FRESH_EXTRA_CHECK_ENTRY_ACHIEVEMENT = 1;

    int mFreshExtra;
    RealmEntry mEntry;

    public int getFreshExtra()
    {
        return mFreshExtra;
    }

    public MessageRefresh setFreshExtra(int freshExtra)
    {
        mFreshExtra = freshExtra;
        return this;
    }

    public RealmEntry getEntry()
    {
        return mEntry;
    }

    public MessageRefresh setEntry(RealmEntry entry)
    {
        mEntry = entry;
        return this;
    }

    public MessageRefresh()
    {
        this(FRESH_EXTRA_NONE);
    }

    /**
     * The entry stays null here; only the two-argument constructor or setEntry fills it in.
     */
    public MessageRefresh(int freshType)
    {
        mFreshExtra = freshType;
    }

    public MessageRefresh(int freshType, RealmEntry entry)
    {
        mFreshExtra = freshType;
        mEntry = entry;
    }
}
