/*
 * Declares a realmGet$/realmSet$ pair for each stored field of an archived achievement: id,
 * timestamp, entry and achievement ids, value, and a direct link to a RealmEntry.
 */
package io.realm;

import com.calvotro.ihour.models.RealmEntry;

public interface RealmArchivedAchievementRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$timeStamp();
    public void realmSet$timeStamp(long value);
    public long realmGet$entryId();
    public void realmSet$entryId(long value);
    public int realmGet$achievementId();
    public void realmSet$achievementId(int value);
    public int realmGet$value();
    public void realmSet$value(int value);
    public RealmEntry realmGet$mEntry();
    public void realmSet$mEntry(RealmEntry value);
}
