/*
 * Drives SettingActivity in its settings and backup modes. Each test first grants storage write
 * permission. start builds the activity with the mode extra and drains the main looper. One test
 * checks the settings rows and that row 2 opens backup management. The other backs up the Realm
 * data, wipes it, and restores it from the new backup file through a confirmation dialog.
 */
package com.calvotro.ihour.ui.activity;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.presenter.Presenter;

import io.realm.Realm;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    Application application = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Granted on the application before any activity starts; the backup test writes a file and
        // then checks it exists.
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private SettingActivity start(int mode) {
        Intent intent = new Intent(application, SettingActivity.class).putExtra(SettingActivity.PARAM_MODE, mode);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listsSettingRowsAndOpensBackupManagement() {
        SettingActivity activity = start(SettingActivity.MODE_SETTING);
        ListAdapter adapter = activity.listView.getAdapter();
        // Nine rows, so index 8 is the last one, the version row.
        assertEquals(9, adapter.getCount());
        TextView title = (TextView) adapter.getView(8, null, activity.listView).findViewById(R.id.title);
        assertEquals(activity.getString(R.string.setting_version), title.getText().toString());

        // Clicking row 2 starts SettingActivity again, this time with MODE_BACKUP_EDIT.
        adapter.getView(2, null, activity.listView).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.MODE_BACKUP_EDIT, next.getIntExtra(SettingActivity.PARAM_MODE, -1));
    }

    @Test
    public void backsUpNowAndRestoresTheFile() {
        Realm realm = Realm.getDefaultInstance();
        RealmEntry entry = new RealmEntry();
        entry.setTitle("Run");
        Presenter.addEntry(application, entry);

        SettingActivity activity = start(SettingActivity.MODE_BACKUP_EDIT);
        // The count is read first, so the test compares against whatever backups are already
        // listed rather than a fixed number.
        int count = activity.backupAdapter.getCount();
        assertEquals(activity.getString(R.string.backup_now), activity.backupAdapter.getItem(0).getTitle());
        // Item 0 is the back-up-now action; clicking it adds one row, and the new backup appears
        // at position 1, with a file on disk at its path.
        shadowOf(activity.listView).performItemClick(0);
        assertEquals(count + 1, activity.backupAdapter.getCount());
        assertTrue(new File(activity.backupAdapter.getItem(1).getPath()).exists());

        // Everything in the Realm is deleted in one transaction, so the entry can only come back
        // through the restore.
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        // Clicking the new backup opens a confirmation dialog; its positive button restores, and
        // idling lets posted work finish before Realm is queried.
        shadowOf(activity.listView).performItemClick(1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Run", realm.where(RealmEntry.class).findFirst().getTitle());
        realm.close();
    }
}
