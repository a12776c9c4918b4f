/*
 * Robolectric tests check how reminders become AlarmManager alarms and notifications. Saving an
 * entry through Presenter or the edit screen arms one RTC_WAKEUP alarm per active reminder,
 * AlarmReceiver posts a notification and rearms repeating reminders, and pausing an entry or
 * turning its reminders off removes its alarms. Instead of a fake clock, localNow moves the
 * default time zone so the real current instant reads as a chosen weekday and hour, and local
 * builds expected instants on that local calendar; setUp fixes Wednesday 15:00 and tearDown
 * restores the saved zone. alarmOf finds alarms by PendingIntent request code, expected to equal
 * the reminder id cast to int.
 */
package com.calvotro.ihour.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRemind;
import com.calvotro.ihour.presenter.Presenter;
import com.calvotro.ihour.ui.activity.EditEntryActivity;
import com.calvotro.ihour.ui.activity.MainActivity;
import com.calvotro.ihour.ui.receiver.AlarmReceiver;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderJobsTest {
    Context context = RuntimeEnvironment.getApplication();
    /**
     * Shadows record every alarm scheduled and notification posted through the application
     * context.
     */
    ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    TimeZone zone = TimeZone.getDefault();
    Realm realm;

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
        localNow(Calendar.WEDNESDAY, 15);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        realm.close();
    }

    /** Moves the default time zone so that the local clock reads the given weekday and hour now. */
    private void localNow(int dayOfWeek, int hour) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // days is how far ahead the target weekday lies, 0 to 6; with UTC on Monday at 13:xx and a
        // Wednesday 15:00 target it is (4 - 2 + 7) % 7 = 2, and the offset is 48 + 15 - 13 = 50
        // hours.
        int days = (dayOfWeek - utc.get(Calendar.DAY_OF_WEEK) + 7) % 7;
        // The offset may be negative or exceed a day, and the minutes keep their UTC value; the
        // largest case, 167 hours in millis, still fits in an int.
        TimeZone.setDefault(new SimpleTimeZone((days * 24 + hour - utc.get(Calendar.HOUR_OF_DAY)) * 3600000, "test"));
    }

    /** Today's local date moved by the given days, at the given time. */
    private long local(int days, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // The day is moved first and the time set afterwards, with seconds and millis zeroed so
        // results compare exactly with alarm times.
        calendar.add(Calendar.DAY_OF_YEAR, days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private RealmRemind remind(int repeatType, int hour, int minute) {
        return new RealmRemind().setRepeatType(repeatType).setTimeStamp(local(0, hour, minute));
    }

    private RealmEntry saveEntry(RealmRemind... reminds) {
        RealmEntry entry = new RealmEntry();
        entry.setTitle("Piano");
        // shouldRemind is true only when reminds are given, while a remind list, possibly empty,
        // is always set.
        entry.setShouldRemind(reminds.length > 0);
        entry.setReminds(new RealmList<RealmRemind>());
        for (RealmRemind remind : reminds) {
            entry.getReminds().add(remind);
        }
        Presenter.addEntry(context, entry);
        return entry;
    }

    /** An unmanaged copy of the stored entry, as the edit screen works on. */
    private RealmEntry editCopy(long id) {
        return realm.copyFromRealm(realm.where(RealmEntry.class).equalTo("id", id).findFirst());
    }

    private ScheduledAlarm alarmOf(long remindId) {
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Returns the first alarm whose request code matches, or null when none does.
            if (shadowOf(alarm.operation).getRequestCode() == (int) remindId) {
                return alarm;
            }
        }
        return null;
    }

    private long armedAt(int repeatType, int hour, int minute) {
        RealmRemind remind = remind(repeatType, hour, minute);
        saveEntry(remind);
        // The remind's id is read after saving, once the save has assigned it.
        return alarmOf(remind.getId()).triggerAtTime;
    }

    private EditEntryActivity startEdit(int mode, long entryId) {
        Intent intent = new Intent(context, EditEntryActivity.class)
                .putExtra(EditEntryActivity.PARAM_MODE, mode).putExtra(EditEntryActivity.PARAM_ENTRY_ID, entryId);
        EditEntryActivity activity = Robolectric.buildActivity(EditEntryActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private View row(EditEntryActivity activity, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_main);
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editedReminderIsArmedPostedAndCancelledByPause() {
        // At 10:00 on Wednesday, the 12:00 reminder expected below is still ahead today.
        localNow(Calendar.WEDNESDAY, 10);
        RealmEntry entry = saveEntry();
        EditEntryActivity edit = startEdit(EditEntryActivity.MODE_EDIT, entry.getId());
        // Row 5 holds the reminder controls: the first child of its widget area and then the last
        // child of its content area are clicked, leaving one reminder once saved.
        View alarmRow = row(edit, 5);
        ((ViewGroup) alarmRow.findViewById(R.id.view_widget)).getChildAt(0).performClick();
        ViewGroup reminds = (ViewGroup) alarmRow.findViewById(R.id.view_content);
        reminds.getChildAt(reminds.getChildCount() - 1).performClick();
        // Nothing is armed until the entry is saved.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        shadowOf(edit).clickMenuItem(R.id.action_save);
        idle();

        entry = realm.where(RealmEntry.class).findFirst();
        long remindId = entry.getReminds().get(0).getId();
        assertEquals(1, alarms.getScheduledAlarms().size());
        ScheduledAlarm alarm = alarmOf(remindId);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(local(0, 12, 0), alarm.triggerAtTime);

        // Firing the alarm delivers its operation; the notification is posted under the reminder
        // id and opens MainActivity in a cleared new task.
        alarms.fireAlarm(alarm);
        idle();
        Notification notification = notifications.getNotification((int) remindId);
        assertEquals(context.getString(R.string.app_name), shadowOf(notification).getContentTitle().toString());
        assertEquals("Piano", shadowOf(notification).getContentText().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, open.getFlags());
        // Still exactly one alarm after firing, so the rearm replaces the old alarm instead of
        // adding one.
        assertEquals(1, alarms.getScheduledAlarms().size());

        EditEntryActivity detail = startEdit(EditEntryActivity.MODE_INFO, entry.getId());
        // In info mode, row 3's confirm button followed by the dialog's positive button pauses the
        // entry; entry is managed, so the change is visible here.
        row(detail, 3).findViewById(R.id.text_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(entry.isPaused());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void dailyAndWeeklyRemindersArmAtTheirNextTime() {
        // Now is Wednesday 15:00: type 0 arms at the next matching time, tomorrow for 09:00 and
        // today for 18:30; types 1, 3 and 7 are expected to mean Monday, Wednesday and Sunday, so
        // 5, 7 or 4 days ahead, or today when the hour is still ahead.
        assertEquals(local(1, 9, 0), armedAt(0, 9, 0));
        assertEquals(local(0, 18, 30), armedAt(0, 18, 30));
        assertEquals(local(5, 9, 0), armedAt(1, 9, 0));
        assertEquals(local(7, 9, 0), armedAt(3, 9, 0));
        assertEquals(local(0, 18, 0), armedAt(3, 18, 0));
        assertEquals(local(4, 10, 0), armedAt(7, 10, 0));
    }

    @Test
    public void weekdayRemindersSkipTheWeekend() {
        int[] days = {Calendar.WEDNESDAY, Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY};
        // Type 8 skips the weekend: at 15:00 a 09:00 reminder goes Wednesday to Thursday, Friday
        // to Monday, Saturday to Monday and Sunday to Monday, while 18:00 stays today on weekdays.
        int[] morning = {1, 3, 2, 1};
        int[] evening = {0, 0, 2, 1};
        for (int i = 0; i < days.length; i++) {
            localNow(days[i], 15);
            assertEquals(local(morning[i], 9, 0), armedAt(8, 9, 0));
            assertEquals(local(evening[i], 18, 0), armedAt(8, 18, 0));
        }
    }

    @Test
    public void firedReminderRearmsForItsNextTimeAndTheTimerEndDoesNot() {
        // Now is today at 15:00 with the current minute, seconds and millis zeroed.
        long now = local(0, 15, Calendar.getInstance().get(Calendar.MINUTE));
        int[] types = {0, 3, 8, -1};
        // Expected gap to the next alarm per type: daily one day, weekly seven days, weekday one
        // day from Wednesday, and none for type -1, the timer end.
        long[] next = {86400000L, 7 * 86400000L, 86400000L, 0};
        for (int i = 0; i < types.length; i++) {
            // Reminder ids run 1 to 4, so each pass has its own notification and alarm request
            // code.
            Intent fired = new Intent(context, AlarmReceiver.class).putExtra("ARG_REMIND_ID", (long) i + 1)
                    .putExtra("ARG_REPEAT_TYPE", types[i]).putExtra("ARG_TITLE", "Piano " + i)
                    .putExtra("ARG_TIMESTAMP", now);
            new AlarmReceiver().onReceive(context, fired);
            assertEquals("Piano " + i, shadowOf(notifications.getNotification(i + 1)).getContentText().toString());
            ScheduledAlarm alarm = alarmOf(i + 1);
            if (types[i] == -1) {
                assertNull(alarm);
            } else {
                assertEquals(now + next[i], alarm.triggerAtTime);
            }
        }
    }

    @Test
    public void resavingReplacesTheOldAlarmsAndOnlyActiveRemindersArm() {
        RealmRemind morning = remind(0, 9, 0);
        RealmRemind evening = remind(0, 18, 0);
        RealmEntry stored = saveEntry(morning, evening);
        // Two daily reminders at 09:00 and 18:00 arm two separate alarms.
        assertEquals(2, alarms.getScheduledAlarms().size());

        RealmEntry copy = editCopy(stored.getId());
        // After removing the morning reminder and moving the evening one to 20:00, resaving leaves
        // only the evening alarm, at 20:00 today.
        copy.getReminds().remove(0);
        copy.getReminds().get(0).setTimeStamp(local(0, 20, 0));
        Presenter.saveEntry(context, copy);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(local(0, 20, 0), alarmOf(evening.getId()).triggerAtTime);

        copy = editCopy(stored.getId());
        // Turning reminders off removes every alarm for the entry.
        copy.setShouldRemind(false);
        Presenter.saveEntry(context, copy);
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        copy = editCopy(stored.getId());
        copy.setShouldRemind(true);
        // Paused with reminders still on also arms nothing.
        copy.setPaused(true);
        Presenter.saveEntry(context, copy);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
