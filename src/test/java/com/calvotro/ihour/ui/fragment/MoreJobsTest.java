/*
 * Robolectric tests drive MainActivity to its fourth pager page and check the MoreFragment found
 * there: the share-to-unlock panel, the settings and share buttons, and the honored list loaded
 * through NetController. Before each test, setUp stores three entries through Presenter and
 * records in SharedPreferencesHelper that the welcome was shown and the app is locked. Every test
 * then calls startOnMoreTab, which fills controller, activity and more; tearDown depends on that
 * controller. The helpers read what the activity started or drew: shared unwraps a chooser,
 * startedByAdd names the screen the add menu item opens, and unlockHintShown looks for the success
 * RecommendView.
 */
package com.calvotro.ihour.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvotro.clover_app.RecommendView;
import com.calvotro.clover_app.models.MessageHonored;
import com.calvotro.ihour.R;
import com.calvotro.ihour.config.CommonFeild;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.net.NetController;
import com.calvotro.ihour.presenter.Presenter;
import com.calvotro.ihour.ui.activity.EditEntryActivity;
import com.calvotro.ihour.ui.activity.MainActivity;
import com.calvotro.ihour.ui.activity.SettingActivity;
import com.calvotro.ihour.ui.activity.ShareLockActivity;
import com.calvotro.ihour.ui.utils.SharedPreferencesHelper;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest {
    /**
     * The single application instance used for preferences, Presenter calls and string lookups
     * alike.
     */
    Application app = RuntimeEnvironment.getApplication();
    ActivityController<MainActivity> controller;
    MainActivity activity;
    MoreFragment more;

    @Before
    public void setUp() {
        for (int i = 1; i <= 3; i++) {
            RealmEntry entry = new RealmEntry();
            entry.setTitle("Entry " + i);
            Presenter.addEntry(app, entry);
        }
        // Every test starts locked unless it changes the flag before startOnMoreTab, as
        // unlockedAppShowsNoPanel does.
        SharedPreferencesHelper.setShowedWelcome(app, true);
        SharedPreferencesHelper.setUnLocked(app, false);
    }

    @After
    public void tearDown() {
        // controller is only set by startOnMoreTab, so a test that never calls it would fail here
        // with a null pointer.
        controller.pause().stop().destroy();
    }

    private void startOnMoreTab() {
        // setup() takes the activity to resumed; the page switch is made without animation and the
        // idle runs the posted work so the page's fragment is attached before it is searched for.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        // If no MoreFragment is attached, more stays null; if several are, the last one in the
        // list wins.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MoreFragment) {
                more = (MoreFragment) fragment;
            }
        }
        // Drops whatever the launch started, so the next getNextStartedActivity call sees only
        // what the test triggers.
        shadowOf(activity).clearNextStartedActivities();
    }

    private Intent shared() {
        // Throws if nothing was started, because chooser is then null; otherwise the inner intent
        // the chooser wraps is returned.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private String startedByAdd() {
        shadowOf(activity).clickMenuItem(R.id.action_add);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private boolean unlockHintShown() {
        // Only direct children of the decor view are checked, and a RecommendView counts only when
        // its title equals the share-lock success string.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child instanceof RecommendView && ((TextView) child.findViewById(R.id.text_title)).getText().toString()
                    .equals(app.getString(R.string.share_lock_success_title))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void sharingFromThePanelUnlocks() {
        startOnMoreTab();
        assertTrue(more.lockView.isShown());
        more.lockView.findViewById(R.id.text_share).performClick();
        Intent send = shared();
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(app.getString(R.string.app_download_link)));
        // The click alone does not unlock; the flag flips only once the activity is paused and
        // stopped below.
        assertFalse(SharedPreferencesHelper.isUnLocked(app));

        // the share target covers the app
        controller.pause().stop();
        assertTrue(SharedPreferencesHelper.isUnLocked(app));
        assertEquals(View.GONE, more.lockView.getVisibility());
        assertTrue(unlockHintShown());
        // Restarting and resuming puts the activity back in the state tearDown expects, and add
        // now opens the edit screen instead of ShareLockActivity.
        controller.restart().resume();
        assertEquals(EditEntryActivity.class.getName(), startedByAdd());
    }

    @Test
    public void quickReturnKeepsTheLockLongerAbsenceUnlocks() throws InterruptedException {
        startOnMoreTab();
        more.lockView.findViewById(R.id.text_share).performClick();
        // A pause followed at once by resume counts as a quick return, so the panel stays and add
        // still leads to ShareLockActivity.
        controller.pause().resume();
        assertFalse(SharedPreferencesHelper.isUnLocked(app));
        assertEquals(View.VISIBLE, more.lockView.getVisibility());
        assertEquals(ShareLockActivity.class.getName(), startedByAdd());
        // Cleared so the next check of started activities does not see the ShareLockActivity start
        // from above.
        shadowOf(activity).clearNextStartedActivities();

        more.lockView.findViewById(R.id.text_share).performClick();
        controller.pause();
        // The wait is real wall-clock time via Thread.sleep, 100 ms beyond
        // CommonFeild.delayMillis, not looper time.
        Thread.sleep(CommonFeild.delayMillis + 100);
        controller.resume();
        assertTrue(SharedPreferencesHelper.isUnLocked(app));
        assertEquals(View.GONE, more.lockView.getVisibility());
    }

    @Test
    public void unlockedAppShowsNoPanel() {
        SharedPreferencesHelper.setUnLocked(app, true);
        startOnMoreTab();
        // With the unlock stored before launch the panel is never created, so the field is null
        // rather than merely hidden.
        assertNull(more.lockView);
    }

    @Test
    public void settingsAndShareButtons() {
        startOnMoreTab();
        more.mButtonSetting.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        // The -1 default makes a missing mode extra fail the comparison.
        assertEquals(SettingActivity.MODE_SETTING, settings.getIntExtra(SettingActivity.PARAM_MODE, -1));

        more.mButtonShare.performClick();
        assertEquals(Intent.ACTION_SEND, shared().getAction());
        // a second tap within 500 ms opens no second chooser
        assertFalse(more.mButtonShare.isEnabled());
        // Advancing the main looper's clock by 500 ms runs the delayed work that enables the
        // button again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(more.mButtonShare.isEnabled());
        // sharing the app is no unlock
        controller.pause().stop();
        assertFalse(SharedPreferencesHelper.isUnLocked(app));
        // Brings the activity back to resumed so tearDown's pause, stop and destroy sequence
        // applies.
        controller.restart().resume();
    }

    @Test
    public void honoredListFromTheServerShows() throws InterruptedException {
        // Clearing the stored honored data means nothing saved earlier can fill the list before
        // the network answer arrives.
        SharedPreferencesHelper.getHonoredPreference(app).edit().clear().commit();
        // the controller is a process-wide singleton; give it this test's application
        NetController.getInstance(app).setContext(app);
        startOnMoreTab();
        // Polls at most 500 times, idling the main looper and sleeping 20 ms each time, about ten
        // seconds in all, and stops as soon as the view is shown.
        for (int i = 0; i < 500 && !more.honoredView.isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(more.honoredView.isShown());
        ViewGroup list = (ViewGroup) more.honoredView.findViewById(R.id.layout_honored);
        assertEquals(2, list.getChildCount());
        assertEquals("Sample Notes", ((TextView) list.getChildAt(0).findViewById(R.id.text_title)).getText().toString());
        // the sticky answer is taken, so a later subscriber does not get it again
        assertNull(EventBus.getDefault().getStickyEvent(MessageHonored.class));
    }
}
