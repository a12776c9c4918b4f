/*
 * Declares a realmGet$/realmSet$ pair for each stored field of a remind: id, timestamp, repeat
 * type and entry id.
 */
package io.realm;

public interface RealmRemindRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$timeStamp();
    public void realmSet$timeStamp(long value);
    public int realmGet$repeatType();
    public void realmSet$repeatType(int value);
    public long realmGet$entryId();
    public void realmSet$entryId(long value);
}
