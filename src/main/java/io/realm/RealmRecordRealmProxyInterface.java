/*
 * Declares a realmGet$/realmSet$ pair for each stored field of a record: its id, its timestamp,
 * its minute count and the id of its entry.
 */
package io.realm;

public interface RealmRecordRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$timeStamp();
    public void realmSet$timeStamp(long value);
    /**
     * The year, month, date, week and dayOfYear fields are kept as separate ints next to the long
     * timestamp.
     */
    public int realmGet$year();
    public void realmSet$year(int value);
    public int realmGet$month();
    public void realmSet$month(int value);
    public int realmGet$date();
    public void realmSet$date(int value);
    public int realmGet$week();
    public void realmSet$week(int value);
    public int realmGet$dayOfYear();
    public void realmSet$dayOfYear(int value);
    public int realmGet$minute();
    public void realmSet$minute(int value);
    public long realmGet$entryId();
    public void realmSet$entryId(long value);
}
