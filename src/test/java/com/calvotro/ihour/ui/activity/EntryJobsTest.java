/*
 * Runs whole user flows across MainActivity and EditEntryActivity: adding an entry with a plan, a
 * reminder and an icon, the numbers and charts on an entry's detail, deleting an entry, sharing,
 * and the plan and reminder pickers. The pickers open as popup windows whose lists are tapped
 * through pick. latestPopup reads the newest popup, so each one must be fetched again after a step
 * that can open another. Data is seeded through Presenter with timestamps relative to now, and
 * results are read back from the rows, the adapters, Realm and the shadowed alarm manager.
 */
package com.calvotro.ihour.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.DataChart;
import com.calvotro.ihour.models.RealmArchivedAchievement;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.models.RealmRemind;
import com.calvotro.ihour.presenter.Presenter;
import com.calvotro.ihour.ui.adapter.ArchivedAchievementViewPagerAdapter;
import com.calvotro.ihour.ui.adapter.ChartViewPagerAdapter;
import com.calvotro.ihour.ui.fragment.ListFragment;
import com.calvotro.ihour.ui.fragment.TodayFragment;
import com.calvotro.ihour.ui.utils.AlarmHelper;
import com.calvotro.ihour.ui.utils.SharedPreferencesHelper;

import io.realm.Realm;

import java.io.File;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EntryJobsTest {
    /**
     * Shared with Presenter, AlarmHelper and the string lookups.
     */
    Context context = RuntimeEnvironment.getApplication();
    Realm realm;
    /**
     * Only addEntryWithIconPlanAndReminderShowsOnTodayAndList builds MainActivity; tearDown
     * destroys it if it was built.
     */
    ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
        SharedPreferencesHelper.setShowedWelcome(context, true);
        // Set to false before any activity is built, like the welcome flag above.
        SharedPreferencesHelper.setFirstAddRecord(context, false);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        realm.close();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scrolls first so that lower rows, such as the delete row at position 8, have a holder.
     */
    private static View row(EditEntryActivity activity, int position) {
        activity.recyclerView.scrollToPosition(position);
        idle();
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View latestPopup() {
        // Fails at once if the newest popup has already been dismissed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Taps the picker row that shows data item index (the lists start with two blank rows). */
    private static void pick(View popup, int listId, int index) {
        ((ListView) popup.findViewById(listId)).performItemClick(null, index + 2, 0);
    }

    /**
     * Every activity opened here stays alive after the test, since only the MainActivity
     * controller is destroyed.
     */
    private EditEntryActivity open(int mode, long entryId) {
        Intent intent = new Intent(context, EditEntryActivity.class)
                .putExtra(EditEntryActivity.PARAM_MODE, mode)
                .putExtra(EditEntryActivity.PARAM_ENTRY_ID, entryId);
        EditEntryActivity activity = Robolectric.buildActivity(EditEntryActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private RealmEntry storeEntry(String title) {
        RealmEntry entry = new RealmEntry();
        entry.setTitle(title);
        Presenter.addEntry(context, entry);
        // Returns the managed copy, which later transactions can change directly.
        return realm.where(RealmEntry.class).equalTo("id", entry.getId()).findFirst();
    }

    /** A record of the given minutes, daysAgo calendar days back at the current time of day. */
    private void storeRecord(RealmEntry entry, int minutes, int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo);
        RealmRecord record = new RealmRecord().setEntryId(entry.getId()).setMinute(minutes);
        record.setTimeStamp(calendar.getTimeInMillis() - 1000);
        Presenter.addRecord(context, entry, record);
    }

    /**
     * Unwraps a share chooser. It checks the inner send carries an image type and points at a
     * written, non-empty file, and returns it for text checks.
     */
    private static Intent sent(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
        return send;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void addEntryWithIconPlanAndReminderShowsOnTodayAndList() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The add menu item's intent is fed unchanged into a new EditEntryActivity.
        shadowOf(main).clickMenuItem(R.id.action_add);
        EditEntryActivity add = Robolectric.buildActivity(EditEntryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        ((EditText) row(add, 1).findViewById(R.id.edit_title)).setText("Piano");

        // Row 3 reuses the edit_title id for its plan text, which opens the plan popup when
        // tapped.
        TextView plan = (TextView) row(add, 3).findViewById(R.id.edit_title);
        plan.performClick();
        View window = latestPopup();
        pick(window, R.id.list_type, 2);
        pick(window, R.id.list_minute, 5);
        window.findViewById(R.id.text_confirm).performClick();
        // Weekly type with a 5-hour choice. It is stored as 300 minutes, as asserted further down.
        assertEquals("Weekly: 5 hours", plan.getText().toString());

        View alarm = row(add, 5);
        ((SwitchCompat) ((ViewGroup) alarm.findViewById(R.id.view_widget)).getChildAt(0)).setChecked(true);
        ViewGroup reminds = (ViewGroup) alarm.findViewById(R.id.view_content);
        // The popup read next is the one still showing after the second tap.
        reminds.getChildAt(0).performClick();
        reminds.getChildAt(0).performClick();
        window = latestPopup();
        pick(window, R.id.list_repeat, 3);
        pick(window, R.id.list_hour, 7);
        pick(window, R.id.list_minute, 30);
        window.findViewById(R.id.text_confirm).performClick();
        // The picked repeat and time show on the reminder row as soon as the popup confirms.
        assertEquals("Every Wednesday 07:30", text(reminds.getChildAt(0), R.id.text_title));

        RecyclerView icons = (RecyclerView) row(add, 7).findViewById(R.id.recycler_icon);
        // Tapping the icon at adapter position 4 is stored as icon id 5.
        icons.findViewHolderForAdapterPosition(4).itemView.performClick();
        // back up: the title row's holders are bound again as other rows, which keep their texts
        EditText title = (EditText) row(add, 1).findViewById(R.id.edit_title);
        assertEquals("Piano", title.getText().toString());
        // a tap on it types, the plan row's click does not stay on it
        assertTrue(title.isFocusableInTouchMode());
        assertFalse(title.hasOnClickListeners());
        // Saving finishes the add screen and must update the MainActivity fragments, which are
        // read below without rebuilding them.
        assertTrue(add.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0));
        idle();

        RealmEntry entry = realm.where(RealmEntry.class).findFirst();
        assertEquals("Piano", entry.getTitle());
        assertEquals(5, entry.getIconId());
        assertEquals(2, entry.getPlanningType());
        assertEquals(300, entry.getPlanningMinutes());
        assertTrue(entry.isShouldRemind());
        assertEquals(1, entry.getReminds().size());
        assertEquals(3, entry.getReminds().get(0).getRepeatType());

        View today = null;
        View list = null;
        // Takes the first child row of both the today and the list fragments, whatever their order
        // in the fragment manager.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TodayFragment) {
                today = ((RecyclerView) fragment.getView().findViewById(R.id.recycler_main)).getChildAt(0);
            } else if (fragment instanceof ListFragment) {
                list = ((RecyclerView) fragment.getView().findViewById(R.id.recycler_main)).getChildAt(0);
            }
        }
        assertEquals("Piano", text(today, R.id.text_title));
        // Today shows the reminder text as the subtitle.
        assertEquals("Every Wednesday 07:30", text(today, R.id.text_sub_title));
        assertEquals("Piano", text(list, R.id.text_title));
    }

    @Test
    public void detailShowsTheNumbersOfItsOwnRecords() {
        RealmEntry piano = storeEntry("Piano");
        storeRecord(piano, 90, 0);
        storeRecord(piano, 60, 3);
        storeRecord(piano, 30, 6);
        storeRecord(piano, 45, 7);
        storeRecord(piano, 120, 10);
        storeRecord(storeEntry("Run"), 600, 0);
        RealmRemind remind = new RealmRemind().setRepeatType(8);
        // 08:00 UTC on the epoch day, shifted by the zone's offset on that day, is 08:00 local
        // time. Only the time of day is shown.
        remind.setTimeStamp(8 * 60 * 60 * 1000L - TimeZone.getDefault().getOffset(0)); // 08:00 local
        realm.beginTransaction();
        piano.setPlanningType(1);
        piano.setPlanningMinutes(30);
        piano.setShouldRemind(true);
        // copyToRealm stores the reminder, and the managed copy is what the entry's list holds.
        piano.getReminds().add(realm.copyToRealm(remind));
        realm.commitTransaction();

        EditEntryActivity detail = open(EditEntryActivity.MODE_INFO, piano.getId());
        View info = row(detail, 0);
        // 345 minutes on 5 days, 180 of them from today and the six days before; the first record
        // is 10 days back, so 2 weeks
        assertEquals("5.8", text(info, R.id.text_hours));
        assertEquals("5", text(info, R.id.text_days));
        assertEquals("3h", text(info, R.id.text_summary));
        assertEquals("2.9h", text(info, R.id.text_tip));
        assertEquals("5h", text(info, R.id.text_hint));
        View plan = row(detail, 1);
        // The plan row shows the stored daily 30 minutes. Its subtitle shows the reminder, which
        // is also visible because reminding is on.
        assertEquals("Daily: 30 minutes", text(plan, R.id.text_title));
        assertEquals("Weekdays 08:00", text(plan, R.id.text_sub_title));
        assertTrue(plan.findViewById(R.id.view_remind).isShown());

        ViewPager pager = (ViewPager) row(detail, 2).findViewById(R.id.view_pager);
        DataChart days = ((ChartViewPagerAdapter) pager.getAdapter()).getDataList().get(0);
        DataChart weeks = ((ChartViewPagerAdapter) pager.getAdapter()).getDataList().get(1);
        DataChart months = ((ChartViewPagerAdapter) pager.getAdapter()).getDataList().get(2);
        // Seven daily bars, oldest first. Run's 600 minutes today are left out, so today holds
        // only Piano's 90.
        assertArrayEquals(new int[]{30, 0, 0, 60, 0, 0, 90}, days.getBarValues());
        assertEquals(345, sum(weeks.getBarValues()));
        assertEquals(345, sum(months.getBarValues()));
        // The plan line scales the daily 30 minutes: 30 for a day bar, 30 × 7 = 210 for a week bar
        // and 30 × 30 = 900 for a month bar.
        assertEquals(30, days.getPlanValue());
        assertEquals(210, weeks.getPlanValue());
        assertEquals(900, months.getPlanValue());
    }

    /**
     * Total of all bar values, used to check that weekly and monthly grouping keeps every minute.
     */
    private static int sum(int[] values) {
        int sum = 0;
        for (int value : values) {
            sum += value;
        }
        return sum;
    }

    @Test
    public void deleteFromEditRemovesTheEntryItsRecordsAndAchievements() {
        RealmEntry piano = storeEntry("Piano");
        RealmEntry run = storeEntry("Run");
        storeRecord(piano, 30, 0);
        storeRecord(piano, 30, 1);
        storeRecord(run, 30, 0);
        // One achievement each for Piano and Run, plus one with a null entry, so the count after
        // deletion shows that only Piano's was removed.
        Presenter.addArchivedAchievement(piano, 0, 10);
        Presenter.addArchivedAchievement(run, 0, 10);
        Presenter.addArchivedAchievement(null, 18, 1);
        long id = piano.getId();
        RealmRemind remind = new RealmRemind().setRepeatType(8);
        remind.setTimeStamp(System.currentTimeMillis());
        realm.beginTransaction();
        piano.setShouldRemind(true);
        piano.getReminds().add(realm.copyToRealm(remind));
        realm.commitTransaction();
        // Schedules Piano's reminder, giving exactly one alarm that the deletion must cancel.
        AlarmHelper.setAlarm(context, piano);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());

        EditEntryActivity detail = open(EditEntryActivity.MODE_INFO, id);
        // The edit screen is opened from the detail screen's menu, so both are expected to finish
        // after the delete.
        detail.toolbar.getMenu().performIdentifierAction(R.id.action_edit, 0);
        EditEntryActivity edit = Robolectric.buildActivity(EditEntryActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        idle();
        // Row 8 of the edit list holds the delete button, which asks for confirmation in an
        // AlertDialog.
        row(edit, 8).findViewById(R.id.text_confirm).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertNull(realm.where(RealmEntry.class).equalTo("id", id).findFirst());
        assertEquals(0, realm.where(RealmRecord.class).equalTo("entryId", id).count());
        assertEquals(0, realm.where(RealmArchivedAchievement.class).equalTo("entryId", id).count());
        // Of the three records, only Run's one remains. Two achievements remain: Run's and the one
        // without an entry.
        assertEquals(1, realm.where(RealmRecord.class).count());
        assertEquals(2, realm.where(RealmArchivedAchievement.class).count());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(edit.isFinishing());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void detailSharesTheEntryImageAndAnEarnedCard() {
        RealmEntry piano = storeEntry("Piano");
        storeRecord(piano, 90, 0);
        EditEntryActivity detail = open(EditEntryActivity.MODE_INFO, piano.getId());
        View info = row(detail, 0);
        // The share text sums up the entry: 90 minutes as 1.5 hours for the last 7 days and in
        // total, one day held, and the weekly average.
        info.findViewById(R.id.text_share).performClick();
        Intent send = sent(shadowOf(detail).getNextStartedActivity());
        assertEquals("Piano: 1.5h in the last 7 days, days held: 1, 1.5 hours in total, 1.5h a week on average",
                send.getStringExtra(Intent.EXTRA_TEXT));

        // 10 more hours earn the first entry milestone; its card is shared from the popup
        info.findViewById(R.id.text_confirm).performClick();
        // Confirming a 10-hour entry in the record popup earns the milestone. A second popup,
        // holding the cards, then replaces the first, so it is fetched again after idling.
        View window = latestPopup();
        pick(window, R.id.list_hour, 10);
        window.findViewById(R.id.text_confirm).performClick();
        idle();
        window = latestPopup();
        ViewPager cards = (ViewPager) window.findViewById(R.id.view_pager);
        // The card on screen is the one at the pager's current item. Its hint and summary texts
        // fill the share title pattern.
        View card = ((ArchivedAchievementViewPagerAdapter) cards.getAdapter()).getViewList().get(cards.getCurrentItem());
        window.findViewById(R.id.text_share).performClick();
        send = sent(shadowOf(detail).getNextStartedActivity());
        assertEquals(MessageFormat.format(context.getString(R.string.share_title_achievement_card),
                text(card, R.id.text_hint), text(card, R.id.text_summary)), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void planWindowKeepsAStoredPlanAndReloadsMinutesByType() {
        // Pairs of {plan type, minutes}. Opening the plan popup and confirming it unchanged must
        // store the same pair again.
        int[][] plans = {{1, 45}, {1, 120}, {2, 300}};
        for (int[] stored : plans) {
            RealmEntry entry = storeEntry("Piano");
            realm.beginTransaction();
            entry.setPlanningType(stored[0]);
            entry.setPlanningMinutes(stored[1]);
            realm.commitTransaction();
            EditEntryActivity edit = open(EditEntryActivity.MODE_EDIT, entry.getId());
            // Row 3 is the plan row.
            row(edit, 3).findViewById(R.id.edit_title).performClick();
            latestPopup().findViewById(R.id.text_confirm).performClick();
            assertTrue(edit.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0));
            entry = realm.where(RealmEntry.class).equalTo("id", entry.getId()).findFirst();
            assertEquals(stored[0], entry.getPlanningType());
            assertEquals(stored[1], entry.getPlanningMinutes());
        }

        EditEntryActivity add = open(EditEntryActivity.MODE_ADD, 0);
        row(add, 3).findViewById(R.id.edit_title).performClick();
        View window = latestPopup();
        ListView minutes = (ListView) window.findViewById(R.id.list_minute);
        // no plan yet: daily, with its minutes
        assertEquals(4 + 1 + 3 + 24, minutes.getAdapter().getCount());
        pick(window, R.id.list_type, 2);
        assertEquals(4 + 1 + 168, minutes.getAdapter().getCount());
        pick(window, R.id.list_type, 1);
        assertEquals(4 + 1 + 3 + 24, minutes.getAdapter().getCount());
    }

    @Test
    public void reminderRowsCanBeDeletedAndSwitchedOff() {
        EditEntryActivity add = open(EditEntryActivity.MODE_ADD, 0);
        ((EditText) row(add, 1).findViewById(R.id.edit_title)).setText("Piano");
        View alarm = row(add, 5);
        // The switch is the only child of the alarm row's widget container.
        SwitchCompat alarmSwitch = (SwitchCompat) ((ViewGroup) alarm.findViewById(R.id.view_widget)).getChildAt(0);
        ViewGroup reminds = (ViewGroup) alarm.findViewById(R.id.view_content);
        // While the switch is off, the reminder list is hidden.
        assertFalse(reminds.isShown());
        alarmSwitch.setChecked(true);
        assertEquals(context.getString(R.string.alarm_on), text(alarm, R.id.edit_title));
        reminds.getChildAt(0).performClick();
        reminds.getChildAt(1).performClick();
        // Three rows after the two taps.
        assertEquals(3, reminds.getChildCount());
        add.adapter.notifyDataSetChanged();
        idle();
        // Rebinding the alarm row must not add a second switch to its widget container.
        assertEquals(1, ((ViewGroup) row(add, 5).findViewById(R.id.view_widget)).getChildCount());

        // The icon on a reminder row deletes that reminder after the dialog is confirmed.
        reminds.getChildAt(0).findViewById(R.id.image_icon).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, reminds.getChildCount());
        alarmSwitch.setChecked(false);
        assertFalse(reminds.isShown());
        assertEquals(context.getString(R.string.alarm_off), text(alarm, R.id.edit_title));
        assertTrue(add.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0));

        RealmEntry entry = realm.where(RealmEntry.class).findFirst();
        // Switching reminders off keeps the saved reminder but stores shouldRemind as false. The
        // today page then shows an empty subtitle for the entry.
        assertFalse(entry.isShouldRemind());
        assertEquals(1, entry.getReminds().size());
        assertEquals("", Presenter.getTodayPageDatas(context, realm).get(0).getSubTitle());
        // the reminder holder recycled for the title row leaves its switch behind
        alarm = row(add, 5);
        // Binds the alarm row's holder as position 1, the title row. The title layout must hide
        // the widget container that the alarm layout had filled.
        add.adapter.onBindViewHolder(add.recyclerView.getChildViewHolder(alarm), 1);
        assertEquals(View.GONE, alarm.findViewById(R.id.view_widget).getVisibility());
    }

    @Test
    public void changingThePlanTypeStartsTheMinutesAgain() {
        RealmEntry entry = storeEntry("Piano");
        realm.beginTransaction();
        entry.setPlanningType(2);
        // A weekly plan of 1800 minutes.
        entry.setPlanningMinutes(1800);
        realm.commitTransaction();
        EditEntryActivity edit = open(EditEntryActivity.MODE_EDIT, entry.getId());
        row(edit, 3).findViewById(R.id.edit_title).performClick();
        View window = latestPopup();
        pick(window, R.id.list_type, 1);
        window.findViewById(R.id.text_confirm).performClick();
        // Picking the daily type and confirming sets the type to 1 and resets the minutes to 0 on
        // the adapter's entry, before anything is saved.
        assertEquals(1, edit.adapter.getEntry().getPlanningType());
        assertEquals(0, edit.adapter.getEntry().getPlanningMinutes());
    }
}
