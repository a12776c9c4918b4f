/*
 * Robolectric tests that each set up app state, run BaseAchievement.checkAchievementsWithEntry for
 * one achievement group, then count RealmArchivedAchievement rows by achievement id and value. A
 * plain Activity and its content view serve as the context and root view passed to the check. Each
 * test opens one default Realm instance and closes it afterwards.
 */
package com.calvotro.ihour.models.achievements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.calvotro.ihour.models.RealmArchivedAchievement;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.presenter.Presenter;
import com.calvotro.ihour.ui.utils.SharedPreferencesHelper;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The four achievement triggers the app calls: each stores what is earned and nothing else.
 */
@RunWith(RobolectricTestRunner.class)
public class AchievementTriggersTest {

    private Activity activity;
    private View rootView;
    private Realm realm;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        rootView = activity.findViewById(android.R.id.content);
        realm = Realm.getDefaultInstance();
    }

    @After
    public void tearDown() {
        realm.close();
    }

    /**
     * Zero means the achievement with that id and value was not stored; the tests assert exact
     * counts, so a duplicate row would also fail them.
     */
    private long countArchived(int id, int value) {
        return realm.where(RealmArchivedAchievement.class)
                .equalTo("achievementId", id).equalTo("value", value).count();
    }

    /**
     * Returns the entry read back from the Realm by the id it has after Presenter.addEntry, so
     * later calls work on the stored row.
     */
    private RealmEntry addEntry(String title) {
        RealmEntry entry = new RealmEntry();
        entry.setTitle(title);
        Presenter.addEntry(activity, entry);
        return realm.where(RealmEntry.class).equalTo("id", entry.getId()).findFirst();
    }

    private void addRecord(RealmEntry entry, int minute) {
        RealmRecord record = new RealmRecord();
        record.setMinute(minute);
        record.setEntryId(entry.getId());
        // Stamped with the current time so the record falls on today.
        record.setTimeStamp(System.currentTimeMillis());
        Presenter.addRecord(activity, entry, record);
    }

    private void check(RealmEntry entry, int group) {
        BaseAchievement.checkAchievementsWithEntry(activity, rootView, entry, group);
        // Idling the main looper runs anything the check posted there before the counts are taken.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addingRecordEarnsEntryHoursOnThatEntry() {
        RealmEntry entry = addEntry("Piano");
        // 11 * 60 = 660 minutes, 11 hours, which the asserts expect to earn value 10 of
        // achievement 0 but not value 50.
        addRecord(entry, 11 * 60);

        check(entry, 1);

        assertEquals(1, countArchived(0, 10));
        RealmArchivedAchievement archived = realm.where(RealmArchivedAchievement.class)
                .equalTo("achievementId", 0).equalTo("value", 10).findFirst();
        assertNotNull(archived.getEntry());
        assertEquals(entry.getId(), archived.getEntry().getId());
        assertEquals(0, countArchived(0, 50));
        // 11 hours in one day is no impossible day.
        assertEquals(0, countArchived(17, 1));
    }

    @Test
    public void firstTimerEarnsUseTimer() {
        // With the first-use flag false the check must store nothing, which shows that the flag
        // gates achievement 15.
        SharedPreferencesHelper.setFirstUseTimer(activity, false);
        check(null, 5);
        assertEquals(0, countArchived(15, 1));

        SharedPreferencesHelper.setFirstUseTimer(activity, true);
        check(null, 5);
        assertEquals(1, countArchived(15, 1));
    }

    @Test
    public void firstRecordEarnsAddRecord() {
        RealmEntry entry = addEntry("Running");
        // The flag is false while the record is added, so the first check shows that a record
        // without the flag earns nothing in group 7.
        SharedPreferencesHelper.setFirstAddRecord(activity, false);
        addRecord(entry, 30);
        check(null, 7);
        assertEquals(0, countArchived(18, 1));

        SharedPreferencesHelper.setFirstAddRecord(activity, true);
        check(null, 7);
        assertEquals(1, countArchived(18, 1));
    }

    @Test
    public void moreTabCheckEarnsOnlyInstalledSisterApps() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.calvotro.imoney";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // Only this one package is installed, so of the three achievements checked in group 6 only
        // id 12 should be stored.
        shadowOf(activity.getPackageManager()).installPackage(info);

        check(null, 6);

        assertEquals(1, countArchived(12, 1));
        assertEquals(0, countArchived(11, 1));
        assertEquals(0, countArchived(14, 1));
    }
}
