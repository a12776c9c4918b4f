/*
 * Robolectric tests round-trip Realm data through BackUpHelper. Entries with records and archived
 * achievements are written to a file in a temporary directory, the database is emptied, and
 * loading the file followed by a confirm on its dialog must bring back identical data; a plain
 * text file must be refused with no dialog and no change. setUp grants external storage write
 * permission, builds a BaseActivity for the helper to show dialogs on, opens the default Realm and
 * makes the directory. describe flattens every stored row in id order into one string, so data
 * before and after can be compared with one equality check.
 */
package com.calvotro.ihour.ui.utils;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.calvotro.ihour.models.RealmArchivedAchievement;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.ui.activity.BaseActivity;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.Sort;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackUpHelperTest {

    private BaseActivity activity;
    private Realm realm;
    private File dir;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        realm = Realm.getDefaultInstance();
        dir = Files.createTempDirectory("backup").toFile();
    }

    @After
    public void tearDown() {
        realm.close();
    }

    /**
     * For addEntry(1, "Piano", 30, 90) this stores records 10 and 11 with 30 and 90 minutes at
     * timestamps 0 and 1000, plus achievement 1 with achievement id 0 and value 10, all linked to
     * entry 1.
     */
    private void addEntry(long id, String title, int... minutes) {
        realm.beginTransaction();
        RealmEntry entry = new RealmEntry();
        entry.setId(id);
        entry.setTitle(title);
        entry.setRecords(new RealmList<RealmRecord>());
        entry.setArchivedAchievements(new RealmList<RealmArchivedAchievement>());
        // copyToRealm returns the managed copy; records must be added to that copy's list, not to
        // the unmanaged object.
        entry = realm.copyToRealm(entry);
        for (int i = 0; i < minutes.length; i++) {
            RealmRecord record = new RealmRecord().setId(id * 10 + i).setEntryId(id).setMinute(minutes[i]);
            record.setTimeStamp(1000L * i);
            entry.getRecords().add(realm.copyToRealm(record));
        }
        RealmArchivedAchievement achievement = new RealmArchivedAchievement().setId(id).setAchievementId(0).setEntryId(id).setEntry(entry);
        achievement.setValue(10);
        entry.getArchivedAchievements().add(realm.copyToRealm(achievement));
        realm.commitTransaction();
    }

    private String describe() {
        StringBuilder text = new StringBuilder();
        for (RealmEntry entry : realm.where(RealmEntry.class).findAllSorted("id", Sort.ASCENDING)) {
            // Each entry adds its id, title and a colon, then each record as id/minute/timestamp
            // and a space, so entry 1 above gives "1Piano:10/30/0 11/90/1000 ".
            text.append(entry.getId()).append(entry.getTitle()).append(':');
            for (RealmRecord record : entry.getRecords()) {
                text.append(record.getId()).append('/').append(record.getMinute()).append('/').append(record.getTimeStamp()).append(' ');
            }
        }
        // Achievements follow after all entries, each starting with '#'; an empty database gives
        // an empty string.
        for (RealmArchivedAchievement achievement : realm.where(RealmArchivedAchievement.class).findAllSorted("id", Sort.ASCENDING)) {
            text.append('#').append(achievement.getId()).append('/').append(achievement.getAchievementId())
                    .append('/').append(achievement.getValue()).append('/').append(achievement.getEntryId());
        }
        return text.toString();
    }

    @Test
    public void backUpThenLoadRestoresTheSameData() throws Exception {
        addEntry(1, "Piano", 30, 90);
        addEntry(2, "Running", 45);
        String before = describe();

        File file = BackUpHelper.backUpData(activity, dir, "test.ihbak", false);
        assertNotNull(file);
        // The title must not appear in the file's raw bytes read as text.
        assertFalse(new String(Files.readAllBytes(file.toPath())).contains("Piano"));

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                r.deleteAll();
            }
        });
        // Confirms the delete removed every row before the restore.
        assertEquals("", describe());

        // Loading only shows a confirmation dialog; the data comes back after the positive button
        // is clicked and the main looper is idled.
        BackUpHelper.loadBackupData(activity, file, realm);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before, describe());
        // Beyond the string match, entry 1's record list must again hold both of its records.
        assertEquals(2, realm.where(RealmEntry.class).equalTo("id", 1L).findFirst().getRecords().size());
    }

    @Test
    public void aFileThatIsNotABackupChangesNothing() throws Exception {
        addEntry(1, "Piano", 30);
        String before = describe();
        File file = new File(dir, "notes.ihbak");
        FileWriter writer = new FileWriter(file);
        writer.write("just some notes\nnot a backup\n");
        writer.close();

        BackUpHelper.loadBackupData(activity, file, realm);

        // No dialog at all means the file was refused before any confirmation was asked for.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(before, describe());
    }
}
