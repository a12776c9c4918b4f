/*
 * Covers EditEntryActivity in its add, edit and info modes. Intents are built by hand, and the
 * results are checked both in the visible rows and in Realm. The helpers start the activity from a
 * mode and an entry id, set the title field in row 1, and trigger the toolbar save item. Every
 * step idles the main looper so that text watchers and menu updates have run before the next
 * assertion. storeEntry seeds an entry with one record timestamped at the current time.
 */
package com.calvotro.ihour.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.presenter.Presenter;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Realm field is opened per test and closed after it. Activities built by start are not
 * destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class EditEntryActivityTest {
    Context context = RuntimeEnvironment.getApplication();
    Realm realm;

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
    }

    @After
    public void tearDown() {
        realm.close();
    }

    /**
     * Passes both extras in every mode. Add mode is given id 0.
     */
    private EditEntryActivity start(int mode, long entryId) {
        Intent intent = new Intent(context, EditEntryActivity.class)
                .putExtra(EditEntryActivity.PARAM_MODE, mode)
                .putExtra(EditEntryActivity.PARAM_ENTRY_ID, entryId);
        EditEntryActivity activity = Robolectric.buildActivity(EditEntryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Does not scroll, so it only works for rows already laid out at the top of the list.
     */
    private View row(EditEntryActivity activity, int position) {
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private void setTitle(EditEntryActivity activity, String title) {
        ((EditText) row(activity, 1).findViewById(R.id.edit_title)).setText(title);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean save(EditEntryActivity activity) {
        // Returns false when the save item is disabled, which emptyTitleCannotBeSaved relies on.
        boolean done = activity.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return done;
    }

    /**
     * Relies on addEntry having set the id on the object passed in. The record is attached to the
     * managed copy.
     */
    private RealmEntry storeEntry(String title, int minutes) {
        RealmEntry entry = new RealmEntry();
        entry.setTitle(title);
        Presenter.addEntry(context, entry);
        RealmEntry stored = realm.where(RealmEntry.class).equalTo("id", entry.getId()).findFirst();
        RealmRecord record = new RealmRecord().setEntryId(entry.getId()).setMinute(minutes);
        record.setTimeStamp(System.currentTimeMillis());
        Presenter.addRecord(context, stored, record);
        return stored;
    }

    @Test
    public void addEntryStoresAndShowsIt() {
        EditEntryActivity activity = start(EditEntryActivity.MODE_ADD, 0);
        setTitle(activity, "Piano");
        assertTrue(save(activity));

        // Only one entry exists, so the first row found is the one just saved.
        RealmEntry entry = realm.where(RealmEntry.class).findFirst();
        assertEquals("Piano", entry.getTitle());
        assertTrue(activity.isFinishing());
        EditEntryActivity detail = start(EditEntryActivity.MODE_INFO, entry.getId());
        assertEquals("Piano", ((TextView) row(detail, 0).findViewById(R.id.text_title)).getText().toString());
    }

    @Test
    public void emptyTitleCannotBeSaved() {
        EditEntryActivity activity = start(EditEntryActivity.MODE_ADD, 0);
        // A fresh add screen has an empty title, so save starts disabled and tapping it stores
        // nothing.
        assertFalse(activity.toolbar.getMenu().findItem(R.id.action_save).isEnabled());
        assertFalse(save(activity));
        assertEquals(0, realm.where(RealmEntry.class).count());

        // The save item's state follows the text each time it changes, both ways.
        setTitle(activity, "Piano");
        assertTrue(activity.toolbar.getMenu().findItem(R.id.action_save).isEnabled());
        setTitle(activity, "");
        assertFalse(activity.toolbar.getMenu().findItem(R.id.action_save).isEnabled());
    }

    @Test
    public void detailShowsEntryInfo() {
        RealmEntry entry = storeEntry("Run", 90);
        EditEntryActivity activity = start(EditEntryActivity.MODE_INFO, entry.getId());

        View info = row(activity, 0);
        assertEquals("Run", ((TextView) info.findViewById(R.id.text_title)).getText().toString());
        // 90 minutes shows as 1.5 hours, with one decimal place in the hours field and an "h"
        // suffix in the summary.
        assertEquals("1.5", ((TextView) info.findViewById(R.id.text_hours)).getText().toString());
        assertEquals("1.5h", ((TextView) info.findViewById(R.id.text_summary)).getText().toString());
    }

    @Test
    public void editChangesTitle() {
        long id = storeEntry("Run", 30).getId();
        EditEntryActivity activity = start(EditEntryActivity.MODE_EDIT, id);
        // In edit mode the stored title already fills the field, so save starts enabled.
        assertTrue(activity.toolbar.getMenu().findItem(R.id.action_save).isEnabled());

        setTitle(activity, "Swim");
        // The screen edits a copy: nothing is stored before save.
        assertEquals("Run", realm.where(RealmEntry.class).equalTo("id", id).findFirst().getTitle());
        assertTrue(save(activity));
        assertEquals("Swim", realm.where(RealmEntry.class).equalTo("id", id).findFirst().getTitle());
    }
}
