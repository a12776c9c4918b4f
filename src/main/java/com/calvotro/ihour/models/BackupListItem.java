/*
 * Describes one row of a backup list: a title, a path, and a row type that is either text or
 * button, with chaining setters.
 */
package com.calvotro.ihour.models;

public class BackupListItem
{
    /**
     * Values for mType; a new item starts as TYPE_TEXT.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_BUTTON = 1;

    private String mTitle;
    private String mPath;
    private int mType = TYPE_TEXT;

    public String getTitle()
    {
        return mTitle;
    }

    public BackupListItem setTitle(String title)
    {
        mTitle = title;
        return this;
    }

    public String getPath()
    {
        return mPath;
    }

    public BackupListItem setPath(String path)
    {
        mPath = path;
        return this;
    }

    public int getType()
    {
        return mType;
    }

    public BackupListItem setType(int type)
    {
        mType = type;
        return this;
    }

    public BackupListItem()
    {
    }

    public BackupListItem(String title, String path)
    {
        // this() runs the empty constructor, and mType already holds TYPE_TEXT from its
        // initializer, so the row stays text unless the three-argument form or setType changes it.
        this();
        mTitle = title;
        mPath = path;
    }

    public BackupListItem(String title, String path, int type)
    {
        this();
        mTitle = title;
        mPath = path;
        mType = type;
    }
}
