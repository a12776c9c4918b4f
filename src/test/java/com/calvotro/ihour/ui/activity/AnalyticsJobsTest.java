/*
 * Checks that MainActivity and SettingActivity send Google Analytics hits, and that the crash
 * handler is put in place only once MainActivity resumes. Analytics is observed through
 * Robolectric's log capture. setUp makes the GAv4 tag loggable, and hitReached polls the captured
 * lines for a hit that this test produced. Every activity controller built is added to
 * controllers, so that tearDown can destroy it whatever the outcome of the test.
 */
package com.calvotro.ihour.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.widget.ListView;

import com.calvotro.ihour.ui.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import net.hockeyapp.android.Constants;
import net.hockeyapp.android.ExceptionHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobsTest {
    /**
     * The application the activities run in; its package name is compared with the crash library's
     * setting.
     */
    Application app = RuntimeEnvironment.getApplication();
    List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Set when the test instance is created. Only hits whose ht= time is at or after this moment
     * count, so hits logged by earlier tests are ignored.
     */
    long start = System.currentTimeMillis();

    @Before
    public void setUp() {
        SharedPreferencesHelper.setShowedWelcome(app, true);
        // the GA library logs each hit it takes
        ShadowLog.setLoggable("GAv4", Log.VERBOSE);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    /** Waits for the GA library to take a hit of this test with all the given parameters. */
    private boolean hitReached(String... params) throws InterruptedException {
        // Polls at most 300 times with a 50 ms sleep, about 15 seconds, and idles the main looper
        // between polls so that queued analytics work can run.
        String requested = "Hit delivery requested: ht=";
        for (int i = 0; i < 300; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
                boolean all = item.msg.startsWith(requested)
                        && Long.parseLong(item.msg.substring(requested.length(), item.msg.indexOf(','))) >= start;
                for (String param : params) {
                    // The trailing comma keeps a parameter from matching a longer value that
                    // starts with it.
                    all &= item.msg.contains(param + ",");
                }
                if (all) {
                    return true;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    public void eventsReachTheTracker() throws InterruptedException {
        controllers.add(Robolectric.buildActivity(MainActivity.class).setup());
        // Building MainActivity alone must send the OpenActivity event, with the activity class
        // name as the screen name.
        assertTrue(hitReached("cd=" + MainActivity.class.getName(), "ec=Sections", "ea=OpenActivity"));

        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class).putExtra(SettingActivity.PARAM_MODE, SettingActivity.MODE_SETTING)).setup();
        controllers.add(settings);
        ListView list = settings.get().listView;
        // Builds the fourth settings row straight from the adapter, with no recycled view, and
        // taps it.
        list.getAdapter().getView(3, null, list).performClick();
        assertTrue(hitReached("ec=Sections", "ea=BackupHelp"));
    }

    @Test
    public void crashReportingRegistersOnResume() {
        // Keeps the current default handler so that it can be restored, then clears it. Any
        // ExceptionHandler seen later must then have been installed by this activity.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(null);
        Constants.APP_PACKAGE = null;
        try {
            // Stops after start, so the assertNull below covers create and start only.
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create().start();
            controllers.add(main);
            assertNull(Constants.APP_PACKAGE);
            main.resume();
            assertEquals(app.getPackageName(), Constants.APP_PACKAGE);
            assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler);
        } finally {
            // Restores the saved handler, so other tests do not inherit the one installed here.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
