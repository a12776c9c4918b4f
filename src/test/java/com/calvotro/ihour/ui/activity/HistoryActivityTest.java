/*
 * Drives HistoryActivity under Robolectric against the default Realm. It seeds one entry with two
 * records through Presenter and opens the history screen for that entry. It then switches the
 * adapter into delete mode and removes one row through its confirmation dialog. Finally it checks
 * that the stored records and the adapter rows both drop by one.
 */
package com.calvotro.ihour.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.presenter.Presenter;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Test
    public void listsRecordsAndDeletesOneInDeleteMode() {
        Context context = RuntimeEnvironment.getApplication();
        Realm realm = Realm.getDefaultInstance();
        RealmEntry entry = new RealmEntry();
        entry.setTitle("Run");
        Presenter.addEntry(context, entry);
        // Presenter.addRecord is given the managed entry read back from Realm by id, not the
        // object just built; the lookup relies on addEntry having assigned entry its id.
        RealmEntry stored = realm.where(RealmEntry.class).equalTo("id", entry.getId()).findFirst();
        for (int i = 0; i < 2; i++) {
            RealmRecord record = new RealmRecord().setEntryId(entry.getId()).setMinute(30);
            // Subtracting i seconds gives the two records distinct timestamps one second apart.
            record.setTimeStamp(System.currentTimeMillis() - i * 1000);
            Presenter.addRecord(context, stored, record);
        }

        Intent intent = new Intent(context, HistoryActivity.class).putExtra(HistoryActivity.PARAM_ENTRY_ID, entry.getId());
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        // Idling the main looper runs work the activity posted during setup before the adapter is
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        // a month header and two records
        assertEquals(3, activity.adapter.getCount());

        // Delete mode is entered through the toolbar menu action, and the adapter then reports
        // mode 1.
        activity.toolbar.getMenu().performIdentifierAction(R.id.action_delete_mode, 0);
        assertEquals(1, activity.adapter.getMode());
        // Position 1 is the first record row, since position 0 is the month header; its delete
        // icon opens an AlertDialog whose positive button confirms.
        activity.adapter.getView(1, null, activity.listView).findViewById(R.id.image_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // One of the two records is left in Realm, and the adapter goes from three rows to two.
        assertEquals(1, realm.where(RealmRecord.class).count());
        assertEquals(2, activity.adapter.getCount());
        realm.close();
    }
}
