/*
 * Turns a delivered reminder alarm into a notification and re-arms repeating reminders. The id,
 * repeat type, title and timestamp are read from the extras that AlarmHelper.setAlarm wrote. A
 * notification that opens MainActivity is posted. Unless the repeat type is -1, the same values go
 * back to AlarmHelper.setAlarm, which moves the time to the next future occurrence. The extra keys
 * here must stay identical to the ones AlarmHelper puts on the intent.
 */
package com.calvotro.ihour.ui.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.calvotro.ihour.R;
import com.calvotro.ihour.ui.activity.MainActivity;
import com.calvotro.ihour.ui.utils.AlarmHelper;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // A missing id or repeat type reads as 0, and a missing timestamp reads as 0 ms. Repeat
        // type 0 is the one-a-day case in AlarmHelper.setAlarm.
        long id = intent.getLongExtra("ARG_REMIND_ID", 0);
        int repeatType = intent.getIntExtra("ARG_REPEAT_TYPE", 0);
        String title = intent.getStringExtra("ARG_TITLE");
        long timeInMillis = intent.getLongExtra("ARG_TIMESTAMP", 0);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText(title)
                        .setTicker(title)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setDefaults(Notification.DEFAULT_SOUND)
                        .setAutoCancel(true);
        // Creates an explicit intent for an Activity in your app
        Intent resultIntent = new Intent(context, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's non-activity
        // context. CLEAR_TASK makes MainActivity the root of a fresh task.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // The PendingIntent to launch our activity if the user selects this notification
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setContentIntent(contentIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }

        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is the reminder id cast to int. A later alert for the same reminder
        // replaces the earlier one instead of stacking.
        mNotifyMgr.notify((int) id, mBuilder.build());

        // -1 means "do not repeat". Any other type is rescheduled from the timestamp this alarm
        // was set for, and setAlarm pushes that time past now.
        if (repeatType != -1) {
            AlarmHelper.setAlarm(context, id, repeatType, title, timeInMillis);
        }

    }

}
