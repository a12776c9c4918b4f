/*
 * Robolectric tests of when the welcome guide (WelcomeActivity) is started. With the
 * showed-welcome flag cleared, MainActivity starts no guide on its first resume. Once an entry
 * exists, it starts the guide on the next resume and sets the flag, and later resumes start
 * nothing. Row 5 of the settings list also opens the guide, and its help and confirm views are
 * exercised there. setUp clears the flag before each test, and every controller a test adds to the
 * shared list is torn down after it.
 */
package com.calvotro.ihour.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.presenter.Presenter;
import com.calvotro.ihour.ui.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WelcomeJobsTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Only controllers added here are torn down; the WelcomeActivity controller in the settings
     * test is destroyed by the test itself, so it is kept out of this list.
     */
    List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        // Cleared so the guide is due again in each test, whatever an earlier test left in the
        // preferences.
        SharedPreferencesHelper.setShowedWelcome(app, false);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Runs pending main-looper messages first so a start that was posted rather than done inline
     * is recorded; getNextStartedActivity removes the intent it returns, so a later null means
     * nothing new was started.
     */
    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void guideShowsOnceWhenTheFirstEntryExists() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(controller);
        // No entry exists yet, so the first resume must not start the guide even though the flag
        // is false.
        assertNull(nextStarted());

        RealmEntry entry = new RealmEntry();
        entry.setTitle("Run");
        Presenter.addEntry(app, entry);
        // back from the add screen
        controller.pause().resume();
        // The pause and resume after adding the entry starts the guide, and the flag is set in the
        // same pass.
        assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(SharedPreferencesHelper.isShowedWelcome(app));

        // A second round trip with the flag now set must start nothing.
        controller.pause().resume();
        assertNull(nextStarted());
    }

    @Test
    public void settingsRowOpensTheGuideWhoseButtonsWork() {
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class).putExtra(SettingActivity.PARAM_MODE, SettingActivity.MODE_SETTING)).setup();
        controllers.add(settings);
        ListView list = settings.get().listView;
        // Position 5 of the adapter in MODE_SETTING is the guide row; the view it builds is
        // clicked directly rather than through the list.
        list.getAdapter().getView(5, null, list).performClick();
        Intent intent = nextStarted();
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());

        // not made visible: its guide animations loop while it is shown
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class, intent).create().start().resume();
        WelcomeActivity welcome = controller.get();
        welcome.findViewById(R.id.text_help).performClick();
        // Read from the guide activity's own shadow, since the help view starts WebViewActivity
        // from there.
        Intent help = shadowOf(welcome).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("http://cdn.example/app/ihour_android/help", help.getStringExtra(WebViewActivity.extraUri));

        // The animators are held before confirm so that their state can still be checked after the
        // activity is destroyed.
        ValueAnimator guide = welcome.guideAnimator;
        ValueAnimator dot = welcome.dot1Animator;
        welcome.findViewById(R.id.text_confirm).performClick();
        assertTrue(welcome.isFinishing());
        controller.pause().stop().destroy();
        // closed, the looping guide animations stop
        assertFalse(guide.isStarted());
        assertFalse(dot.isStarted());
    }
}
