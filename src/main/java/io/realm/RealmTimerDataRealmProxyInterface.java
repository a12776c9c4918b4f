package io.realm;

/**
 * Declares a realmGet$/realmSet$ pair for each stored field of the timer state: an id and several
 * millisecond values, which are longs.
 */
public interface RealmTimerDataRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$mMillisInFuture();
    public void realmSet$mMillisInFuture(long value);
    public long realmGet$mCountdownInterval();
    public void realmSet$mCountdownInterval(long value);
    /**
     * The cancelled, paused and increase flags are the only boolean fields here.
     */
    public boolean realmGet$mCancelled();
    public void realmSet$mCancelled(boolean value);
    public long realmGet$mStopTimeInFuture();
    public void realmSet$mStopTimeInFuture(long value);
    public long realmGet$mMillisUserSet();
    public void realmSet$mMillisUserSet(long value);
    public long realmGet$mMillisIncreased();
    public void realmSet$mMillisIncreased(long value);
    public long realmGet$mMillisDecreased();
    public void realmSet$mMillisDecreased(long value);
    public long realmGet$mStartTime();
    public void realmSet$mStartTime(long value);
    public boolean realmGet$mPaused();
    public void realmSet$mPaused(boolean value);
    public boolean realmGet$mIncrease();
    public void realmSet$mIncrease(boolean value);
}
