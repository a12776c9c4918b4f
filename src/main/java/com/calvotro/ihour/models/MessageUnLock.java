/*
 * Carries one flag telling whether to show a hint; the no-argument constructor sets it to false.
 */
package com.calvotro.ihour.models;

public class MessageUnLock
{
    boolean mIsShowHint;

    public boolean isShowHint() {
        return mIsShowHint;
    }

    public MessageUnLock setShowHint(boolean showHint) {
        mIsShowHint = showHint;
        return this;
    }

    public MessageUnLock(boolean isShowHint)
    {
        this.mIsShowHint = isShowHint;
    }

    public MessageUnLock()
    {
        mIsShowHint = false;
    }
}
