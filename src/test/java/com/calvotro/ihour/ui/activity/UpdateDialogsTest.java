/*
 * Tests the update-offer dialogs. The MainActivity started in setUp runs a check at start. The
 * first test waits for that dialog, checks its owner and title, and checks that the positive
 * button starts a VIEW intent for the download. The second test dismisses the start-up dialog,
 * opens SettingActivity and triggers the check from row 8. It expects exactly one dialog, owned by
 * the settings activity.
 */
package com.calvotro.ihour.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.calvotro.ihour.R;
import com.calvotro.ihour.net.NetController;
import com.calvotro.ihour.ui.utils.SharedPreferencesHelper;

import java.text.MessageFormat;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The stand-in server offers version 0.1.6 (code 8) to the running code 7.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogsTest {
    Application app = RuntimeEnvironment.getApplication();
    ActivityController<MainActivity> main;
    ActivityController<SettingActivity> settings;

    @Before
    public void setUp() {
        // Set before MainActivity is built below.
        SharedPreferencesHelper.setShowedWelcome(app, true);
        // the controller is a process-wide singleton; give it this test's application
        NetController.getInstance(app).setContext(app);
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        // Only destroy is needed here, since each test already pauses and stops main.
        main.destroy();
        if (settings != null) {
            settings.pause().stop().destroy();
        }
    }

    /**
     * Polls up to 300 times, idling the main looper and then sleeping 20 ms, so about six seconds
     * pass before it gives up; the sleep lets work on other threads post back. It returns the
     * shown dialogs, which may be empty after a timeout.
     */
    private static List<Dialog> awaitDialogs() throws InterruptedException {
        for (int i = 0; i < 300 && ShadowDialog.getShownDialogs().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return ShadowDialog.getShownDialogs();
    }

    /**
     * Unwraps ContextWrapper layers, such as a theme wrapper a dialog adds, until it reaches an
     * Activity or a context that is not a wrapper, so assertSame can compare the dialog's owner
     * with an activity.
     */
    private static Context owner(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    @Test
    public void silentCheckAtStartOffersTheUpdate() throws InterruptedException {
        List<Dialog> dialogs = awaitDialogs();
        assertEquals(1, dialogs.size());
        AlertDialog dialog = (AlertDialog) dialogs.get(0);
        assertSame(main.get(), owner(dialog));
        // The expected title is the main_update_title resource formatted with the offered version.
        assertEquals(MessageFormat.format(app.getString(R.string.main_update_title), "0.1.6"),
                ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button starts an ACTION_VIEW intent whose data is the apk download address.
        Intent download = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://app-cdn.example/app/ihour_android/ihour-0.1.6.apk", download.getDataString());
        main.pause().stop();
    }

    @Test
    public void checkFromSettingsShowsOneDialog() throws InterruptedException {
        // The start-up dialog is dismissed and the shadow's dialog record cleared, so awaitDialogs
        // sees only dialogs shown afterwards.
        awaitDialogs().get(0).dismiss();
        ShadowDialog.reset();
        main.pause().stop();
        settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class).putExtra(SettingActivity.PARAM_MODE, SettingActivity.MODE_SETTING)).setup();
        ListView list = settings.get().listView;
        // Row 8 of the settings list triggers the update check.
        list.getAdapter().getView(8, null, list).performClick();

        List<Dialog> dialogs = awaitDialogs();
        assertEquals(1, dialogs.size());
        assertSame(settings.get(), owner(dialogs.get(0)));
    }
}
