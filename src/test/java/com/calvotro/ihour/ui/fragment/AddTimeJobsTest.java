/*
 * Robolectric tests of the add-time popup that opens when a Today card in MainActivity is tapped.
 * The hour and minute pickers, and optionally a past date, are set and confirmed. Confirming
 * stores a RealmRecord for that entry, writes the last-added minutes and date, grants
 * achievements, shows the hint and reorders the list; closing the popup changes nothing. setUp
 * resets the relevant preferences, each test adds entries and then calls start, and tearDown
 * destroys the controller that start made.
 */
package com.calvotro.ihour.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.RealmArchivedAchievement;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.presenter.Presenter;
import com.calvotro.ihour.ui.activity.MainActivity;
import com.calvotro.ihour.ui.utils.SharedPreferencesHelper;
import com.calvotro.ihour.ui.views.PickerListView;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddTimeJobsTest {
    Context context = RuntimeEnvironment.getApplication();
    ActivityController<MainActivity> controller;
    MainActivity activity;
    Realm realm;

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
        // Set to true so the welcome guide is not due once entries exist.
        SharedPreferencesHelper.setShowedWelcome(context, true);
        // Set to true so the first confirm is the first add; the test checks that it flips to
        // false.
        SharedPreferencesHelper.setFirstAddRecord(context, true);
        SharedPreferencesHelper.getLastAddedDatePreference(context).edit().clear().commit();
        SharedPreferencesHelper.getLastAddedMinutesPreference(context).edit().clear().commit();
    }

    @After
    public void tearDown() {
        // controller is assigned only in start, so every test must call start.
        controller.pause().stop().destroy();
        realm.close();
    }

    private RealmEntry addEntry(String title) {
        RealmEntry entry = new RealmEntry();
        entry.setTitle(title);
        Presenter.addEntry(context, entry);
        return entry;
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        return (RecyclerView) activity.findViewById(R.id.recycler_main);
    }

    /** A finger down and up on the row's card, as a tap; gives the add-time window it opens. */
    private PopupWindow tapCard(int row) {
        View card = list().getChildAt(row).findViewById(R.id.card);
        int[] xy = new int[2];
        // Screen coordinates of the card centre, sent through the activity as a down and an up
        // 50ms apart.
        card.getLocationOnScreen(xy);
        float x = xy[0] + card.getWidth() / 2f;
        float y = xy[1] + card.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        // The add-time window is the latest popup the application shadow recorded, and it must be
        // showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    /** Scrolls the picker and taps its row at the adapter position (2 blank rows lead, then "--"). */
    private void pick(View window, int listId, int position) {
        ListView list = (ListView) window.findViewById(listId);
        // Scrolls so the target row sits two below the top. For position 12 the first visible row
        // is 10, and the child index is 12 - 10 = 2.
        list.setSelectionFromTop(position - 2, 0);
        idle();
        View child = list.getChildAt(position - list.getFirstVisiblePosition());
        // Checks that the child found really maps to the requested adapter position before it is
        // clicked.
        assertEquals(position, list.getPositionForView(child));
        list.performItemClick(child, position, 0);
        idle();
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private long achieved(int id, int value) {
        return realm.where(RealmArchivedAchievement.class).equalTo("achievementId", id).equalTo("value", value).count();
    }

    @Test
    public void tapCardAddsTimeOnAPastDate() {
        RealmEntry piano = addEntry("Piano");
        addEntry("Run");
        start();
        PopupWindow popup = tapCard(0);
        View window = popup.getContentView();
        assertEquals("Piano", text(window, R.id.text_name));
        // Adapter position minus 2 is the value index: hour 12 gives 10 hours, and minute 5 gives
        // 3 steps of 5, or 15 minutes.
        pick(window, R.id.list_hour, 12);
        pick(window, R.id.list_minute, 5);

        window.findViewById(R.id.text_date).performClick();
        idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date picker's maximum is within a minute of now, so no future date can be chosen.
        assertTrue(Math.abs(dialog.getDatePicker().getMaxDate() - System.currentTimeMillis()) < 60000);
        Calendar day = Calendar.getInstance();
        // Three days back; the picker is set to that date and the popup then shows it as
        // yyyy-MM-dd.
        day.add(Calendar.DAY_OF_YEAR, -3);
        dialog.getDatePicker().updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), text(window, R.id.text_date));

        // The hint is checked right after the click, before idling, and the popup is gone only
        // after the idle.
        window.findViewById(R.id.text_confirm).performClick();
        TodayFragment today = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TodayFragment) {
                today = (TodayFragment) fragment;
            }
        }
        assertEquals(View.VISIBLE, today.hintView.getVisibility());
        assertEquals("Piano", text(today.hintView, R.id.text_title));
        // 10h15m is 615 minutes, the minute count of the stored record.
        assertEquals("+10h15m", text(today.hintView, R.id.text_total));
        assertEquals("10", text(today.hintView, R.id.text_hours));
        idle();
        assertFalse(popup.isShowing());
        RealmRecord record = realm.where(RealmRecord.class).findFirst();
        assertEquals(10 * 60 + 15, record.getMinute());
        assertEquals(piano.getId(), record.getEntryId());
        assertSame(record, piano.getRecords().get(0));
        // The record's timestamp is the chosen day at about the current time, and its year, day,
        // month and week fields are taken from that day.
        assertTrue(Math.abs(day.getTimeInMillis() - record.getTimeStamp()) < 60000);
        assertEquals(day.get(Calendar.YEAR), record.getYear());
        assertEquals(day.get(Calendar.DAY_OF_YEAR), record.getDayOfYear());
        assertEquals(day.get(Calendar.MONTH), record.getMonth());
        assertEquals(day.get(Calendar.WEEK_OF_YEAR), record.getWeek());

        // Stored under the entry id as key; the date preference holds when the time was added
        // (now), not the record's day.
        assertEquals(615, SharedPreferencesHelper.getLastAddedMinutesPreference(context).getInt(String.valueOf(piano.getId()), 0));
        long added = SharedPreferencesHelper.getLastAddedDatePreference(context).getLong(String.valueOf(piano.getId()), 0);
        assertTrue(System.currentTimeMillis() - added < 60000);
        // One achievement row each for these id and value pairs.
        assertEquals(1, achieved(0, 10));
        assertEquals(1, achieved(1, 10));
        assertEquals(1, achieved(18, 1));
        assertFalse(SharedPreferencesHelper.isFirstAddRecord(context));

        // After Piano gains a record, Run is the first row and Piano the second.
        assertEquals("Run", text(list().getChildAt(0), R.id.text_title));
        assertEquals("Piano", text(list().getChildAt(1), R.id.text_title));
    }

    @Test
    public void lastAddedMinutesPrePositionThePickers() {
        RealmEntry entry = addEntry("Piano");
        start();
        // Each case is stored minutes, expected hour index and minute index. 37 rounds up to 40,
        // giving 0 and 8. 120 gives 2 and 0. 58 rounds up to 60 and carries into the hour, giving
        // 1 and 0. 1500 (25 hours) shows 23 and 0.
        int[][] cases = {{37, 0, 8}, {120, 2, 0}, {58, 1, 0}, {1500, 23, 0}};
        for (int[] c : cases) {
            SharedPreferencesHelper.getLastAddedMinutesPreference(context).edit()
                    .putInt(String.valueOf(entry.getId()), c[0]).commit();
            View window = tapCard(0).getContentView();
            assertEquals(c[1], ((PickerListView) window.findViewById(R.id.list_hour)).getCurrentPos());
            assertEquals(c[2], ((PickerListView) window.findViewById(R.id.list_minute)).getCurrentPos());
            window.findViewById(R.id.text_confirm).performClick();
            idle();
            // The newest record holds exactly what the pre-set pickers showed, 60 minutes per hour
            // step and 5 per minute step.
            assertEquals(c[1] * 60 + c[2] * 5, entry.getRecords().get(entry.getRecords().size() - 1).getMinute());
        }
    }

    @Test
    public void closingTheWindowAddsNothing() {
        RealmEntry entry = addEntry("Piano");
        start();
        PopupWindow popup = tapCard(0);
        // Closing stores no record, leaves the last-added date at its cleared default of 0, and
        // keeps first-add-record set.
        popup.getContentView().findViewById(R.id.image_close).performClick();
        idle();
        assertFalse(popup.isShowing());
        assertEquals(0, realm.where(RealmRecord.class).count());
        assertEquals(0, SharedPreferencesHelper.getLastAddedDatePreference(context).getLong(String.valueOf(entry.getId()), 0));
        assertTrue(SharedPreferencesHelper.isFirstAddRecord(context));
    }
}
