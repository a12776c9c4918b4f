package com.calvotro.ihour.ui.utils;

import com.calvotro.ihour.ui.application.AppApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsHelper {

    /**
     * An event with no label.
     */
    public static void sendEvent(String screen, String category, String action) {
        sendEvent(screen, category, action, null);
    }

    /**
     * Sends an event hit for the screen through the app's tracker. Nothing is sent before
     * AppApplication has created the tracker.
     */
    public static void sendEvent(String screen, String category, String action, String label) {
        Tracker tracker = AppApplication.tracker;
        if (tracker == null) {
            return;
        }
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action);
        // A null label leaves the hit without one.
        if (label != null) {
            builder.setLabel(label);
        }
        // The tracker keeps this screen name, so later hits on the same tracker carry it too.
        tracker.setScreenName(screen);
        tracker.send(builder.build());
    }
}
