/*
 * Relays every broadcast it receives as a MessageTimeTick on the default EventBus, so subscribers
 * react to it without registering a receiver themselves.
 */
package com.calvotro.ihour.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calvotro.ihour.models.MessageTimeTick;

import org.greenrobot.eventbus.EventBus;

public class TimeReceiver extends BroadcastReceiver {
    public TimeReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new MessageTimeTick());
    }
}
