/*
 * Declares a realmGet$/realmSet$ pair for each stored field of an entry: its id, title, icon and
 * timing values, its paused and reminder flags, and its planning settings. Beyond those single
 * values, it also holds three lists of linked records, reminds and archived achievements.
 */
package io.realm;

import com.calvotro.ihour.models.RealmArchivedAchievement;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.models.RealmRemind;

public interface RealmEntryRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public int realmGet$iconId();
    public void realmSet$iconId(int value);
    public String realmGet$iconName();
    public void realmSet$iconName(String value);
    public long realmGet$startTime();
    public void realmSet$startTime(long value);
    public long realmGet$lastTimer();
    public void realmSet$lastTimer(long value);
    public long realmGet$totalInterval();
    public void realmSet$totalInterval(long value);
    public boolean realmGet$paused();
    public void realmSet$paused(boolean value);
    /**
     * Realm lists hold links to many objects. Each setter takes a whole RealmList, not single
     * items.
     */
    public RealmList<RealmRecord> realmGet$records();
    public void realmSet$records(RealmList<RealmRecord> value);
    public RealmList<RealmRemind> realmGet$reminds();
    public void realmSet$reminds(RealmList<RealmRemind> value);
    public RealmList<RealmArchivedAchievement> realmGet$archivedAchievements();
    public void realmSet$archivedAchievements(RealmList<RealmArchivedAchievement> value);
    public boolean realmGet$shouldRemind();
    public void realmSet$shouldRemind(boolean value);
    public int realmGet$planningType();
    public void realmSet$planningType(int value);
    public int realmGet$planningMinutes();
    public void realmSet$planningMinutes(int value);
}
