/*
 * Schedules and cancels reminder alarms through AlarmManager. Realm entries fan out to their
 * reminds. Each remind's time is normalised onto a Calendar and moved to its next future firing
 * according to the repeat type. It is then scheduled as an exact broadcast to AlarmReceiver, keyed
 * by the remind id cast to int. AlarmReceiver calls setAlarm again after each firing to re-arm
 * repeats. Cancelling rebuilds the same intent identity (receiver component plus request code) to
 * find the pending broadcast.
 */
package com.calvotro.ihour.ui.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRemind;
import com.calvotro.ihour.ui.receiver.AlarmReceiver;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.Calendar;

public class AlarmHelper {

    /**
     * Arms every stored entry. Whether an entry actually gets alarms is decided by
     * setAlarm(Context, RealmEntry).
     */
    public static void setAllAlarm(Context context, Realm realm) {
        RealmQuery<RealmEntry> query = realm.where(RealmEntry.class);
        final RealmResults<RealmEntry> entries = query.findAll();
        if (entries != null && entries.size() > 0) {
            for (RealmEntry entry : entries) {
                setAlarm(context, entry);
            }
        }
    }

    /**
     * Per entry, cancelAlarmsWithEntry only touches entries that are reminding and not paused.
     */
    public static void cancelAllAlarm(Context context, Realm realm) {
        RealmQuery<RealmEntry> query = realm.where(RealmEntry.class);
        final RealmResults<RealmEntry> entries = query.findAll();
        if (entries != null && entries.size() > 0) {
            for (RealmEntry entry : entries) {
                cancelAlarmsWithEntry(context, entry);
            }
        }
    }


    /**
     * Only entries that are not paused and have reminding switched on get alarms. Each remind uses
     * the entry's title with its own stored timestamp.
     */
    public static void setAlarm(Context context, RealmEntry entry) {
        if (!entry.isPaused() && entry.isShouldRemind()) {
            RealmList<RealmRemind> reminds = entry.getReminds();
            if (reminds != null && reminds.size() > 0) {
                for (RealmRemind remind : reminds) {
                    setAlarm(context, remind, entry.getTitle(), remind.getTimeStamp());
                }
            }
        }
    }

    public static void setAlarm(Context context, RealmRemind remind, String title, long timeInMillis) {
        setAlarm(context, remind.getId(), remind.getRepeatType(), title, timeInMillis);
    }

    public static void setAlarm(Context context, long id, int repeatType, String title, long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        // Seconds and milliseconds are zeroed so the alarm fires at the start of the stored
        // minute.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        setAlarm(context, id, repeatType, title, calendar);
    }

    public static void setAlarm(Context context, long id, int repeatType, String title, Calendar calendar) {
        Calendar calendarNow = Calendar.getInstance();
        // Only the day and time of day of the stored timestamp matter, so the year is forced to
        // the current one.
        calendar.set(Calendar.YEAR, calendarNow.get(Calendar.YEAR));

        // move a reminder day that lies before today up to today
        int todayDayOfYear = calendarNow.get(Calendar.DAY_OF_YEAR);
        // Example: today is day 100 and the stored day is 95. daysBehind is 5, so the reminder
        // moves to day 100 at its own time. A stored day after today gives a negative value and is
        // left alone.
        int daysBehind = calendarNow.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR);
        if (daysBehind > 0) {
            calendar.add(Calendar.DAY_OF_YEAR, daysBehind);
        }

        // Type 0 fires once a day. If today's time has already passed, the alarm goes to the same
        // time tomorrow.
        if (repeatType == 0) {
            if (calendar.getTimeInMillis() < calendarNow.getTimeInMillis()) {
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }
        } else if (repeatType > 0 && repeatType < 8) {
            // Types 1 to 7 map to Monday through Sunday. Calendar.set(DAY_OF_WEEK) picks that
            // weekday within the calendar's current week, so the result can lie before now.
            switch (repeatType) {
                case 1:
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                    break;

                case 2:
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                    break;

                case 3:
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                    break;

                case 4:
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                    break;

                case 5:
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                    break;

                case 6:
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                    break;

                case 7:
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                    break;

            }
            // A weekday and time that has already passed this week moves to the same slot next
            // week.
            if (calendar.getTimeInMillis() < calendarNow.getTimeInMillis()) {
                calendar.add(Calendar.DAY_OF_YEAR, 7);
            }
        } else if (repeatType == 8) {
            // Type 8 covers weekdays. When today is Saturday or Sunday the calendar is pushed to
            // Monday: 2 days ahead on Saturday, 1 day ahead on Sunday.
            int dayOfWeek = calendarNow.get(Calendar.DAY_OF_WEEK);
            if (dayOfWeek == Calendar.SATURDAY) {
                calendar.add(Calendar.DAY_OF_YEAR, 2);

            } else if (dayOfWeek == Calendar.SUNDAY) {
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }

            if (calendar.getTimeInMillis() < calendarNow.getTimeInMillis()) {
                // When the time has passed, the alarm is rebased on today's day of year. It goes
                // to the next working day: Friday adds 3 (Monday), other days add 1. Example:
                // Wednesday, day 150, at 10:00 with a 9:00 reminder gives day 151 at 9:00.
                calendar.set(Calendar.DAY_OF_YEAR, todayDayOfYear + (dayOfWeek == Calendar.FRIDAY ? 3 : 1));
            }
        }

        // Create the explicit intent
        Intent resultIntent = new Intent(context, AlarmReceiver.class);
        // AlarmReceiver reads these keys. The timestamp is the computed firing time, so the next
        // reschedule starts from it.
        resultIntent.putExtra("ARG_REMIND_ID", id);
        resultIntent.putExtra("ARG_REPEAT_TYPE", repeatType);
        resultIntent.putExtra("ARG_TITLE", title);
        resultIntent.putExtra("ARG_TIMESTAMP", calendar.getTimeInMillis());

        // The int-cast id becomes the PendingIntent request code. That code, together with the
        // AlarmReceiver component, is what cancelAlarm later matches on.
        scheduleAlarm(context, (int) id, resultIntent, calendar);
    }


    private static void scheduleAlarm(Context context, int id, Intent intent, Calendar calendar) {
        PendingIntent resultPendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Clearing any alarm already held by this pending intent leaves at most one alarm per
        // remind id.
        alarmManager.cancel(resultPendingIntent);
        // From KitKat on, set() may be batched and delivered late, so setExact is used to fire at
        // the computed minute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(), resultPendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(), resultPendingIntent);
        }
    }

    public static void cancelAlarmsWithEntry(Context context, RealmEntry entry) {
        // Uses the same condition as setAlarm(Context, RealmEntry): only reminding, unpaused
        // entries with at least one remind have their reminds cancelled.
        if (entry != null && entry.isShouldRemind() && !entry.isPaused() && entry.getReminds() != null && entry.getReminds().size() > 0) {
            for (RealmRemind realmRemind : entry.getReminds()) {
                cancelAlarm(context, realmRemind.getId());
            }
        }
    }

    public static void cancelAlarm(Context context, long id) {
        Intent resultIntent = new Intent(context, AlarmReceiver.class);
        // FLAG_NO_CREATE returns null when no matching pending intent exists. Extras are not part
        // of the match, so a bare intent with the same component and request code finds the
        // scheduled one.
        PendingIntent resultPendingIntent = PendingIntent.getBroadcast(context, (int) id, resultIntent, PendingIntent.FLAG_NO_CREATE);
        if (resultPendingIntent != null) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Cancel alarms
            alarmManager.cancel(resultPendingIntent);
            // Cancelling the PendingIntent itself as well means a later FLAG_NO_CREATE lookup for
            // this id returns null.
            resultPendingIntent.cancel();
        }
    }
}
