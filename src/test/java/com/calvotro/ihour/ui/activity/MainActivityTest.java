/*
 * Exercises MainActivity under Robolectric. Each test gets a freshly set-up activity in setUp, and
 * tearDown pauses, stops and destroys it. The tests cover the four GuideTab tabs and the fragment
 * each one shows. They cover the add action opening EditEntryActivity directly, or, when locked
 * with three entries, going to ShareLockActivity for a result first. They also check that a banner
 * alert with zero alert times adds no RecommendView to the window.
 */
package com.calvotro.ihour.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.calvotro.clover_app.RecommendView;
import com.calvotro.clover_app.models.HonoredModel;
import com.calvotro.clover_app.models.MessageHonored;
import com.calvotro.ihour.R;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.presenter.Presenter;
import com.calvotro.ihour.ui.fragment.AnalystFragment;
import com.calvotro.ihour.ui.fragment.ListFragment;
import com.calvotro.ihour.ui.fragment.MoreFragment;
import com.calvotro.ihour.ui.fragment.TodayFragment;
import com.calvotro.ihour.ui.utils.SharedPreferencesHelper;
import com.calvotro.ihour.ui.views.GuideTab;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void theFourTabsShowTheirPages() {
        GuideTab tab = (GuideTab) activity.findViewById(R.id.tab);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        // titles and pages are index-aligned with the tabs, so tab i must show titles[i] and
        // pages[i].
        String[] titles = {activity.getString(R.string.main_tab_today), activity.getString(R.string.main_tab_list),
                activity.getString(R.string.main_tab_analyst), activity.getString(R.string.main_tab_more)};
        Class<?>[] pages = {TodayFragment.class, ListFragment.class, AnalystFragment.class, MoreFragment.class};
        assertEquals(4, tab.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tab.getTabAt(i).getText().toString());
            // Selecting tab i and idling the looper must move the pager to page i.
            tab.getTabAt(i).select();
            shadowOf(activity.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            Fragment shown = null;
            // The shown fragment is taken as the one with its user-visible hint set; if several
            // have it, the last one in the manager's list is kept.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment != null && fragment.getUserVisibleHint()) {
                    shown = fragment;
                }
            }
            assertEquals(pages[i], shown.getClass());
            // isShown also requires every ancestor of the fragment's view to be visible.
            assertTrue(shown.getView().isShown());
        }
    }

    @Test
    public void addActionOpensTheAddScreen() {
        shadowOf(activity).clickMenuItem(R.id.action_add);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditEntryActivity.class.getName(), next.getComponent().getClassName());
        // The -1 default would show that PARAM_MODE was missing; the add action sends 0.
        assertEquals(0, next.getIntExtra(EditEntryActivity.PARAM_MODE, -1));
    }

    @Test
    public void lockedWithThreeActiveEntriesAddGoesToShareLock() {
        // Locking happens before the entries are added, so three active entries put the add action
        // behind the share lock.
        SharedPreferencesHelper.setUnLocked(activity, false);
        for (int i = 1; i <= 3; i++) {
            RealmEntry entry = new RealmEntry();
            // Ids 1 to 3 are set explicitly so the three entries are distinct.
            entry.setId(i);
            entry.setTitle("Entry " + i);
            Presenter.addEntry(activity, entry);
        }
        shadowOf(activity).clickMenuItem(R.id.action_add);
        // The share-lock start is read from the for-result record, which gives both the intent and
        // the request code.
        ShadowActivity.IntentForResult lock = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ShareLockActivity.class.getName(), lock.intent.getComponent().getClassName());
        assertEquals(MainActivity.REQUEST_SHARE_LOCK, lock.requestCode);
        // the add screen waits for the answer
        assertEquals(ShareLockActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The plain started-activity queue holds only the ShareLockActivity start, so
        // EditEntryActivity has not been opened yet.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // unlocked by a share, the add screen follows
        shadowOf(activity).receiveResult(lock.intent, Activity.RESULT_OK, null);
        // After RESULT_OK arrives for the lock request, MainActivity goes on to start
        // EditEntryActivity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditEntryActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Counts only direct children of the window's decor view that are RecommendView; banners
     * nested deeper are not counted.
     */
    private int banners() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int count = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            count += decor.getChildAt(i) instanceof RecommendView ? 1 : 0;
        }
        return count;
    }

    @Test
    public void aBannerWithNoAlertTimesIsNotOffered() {
        // One banner alert whose alert_times is zero.
        HonoredModel model = new Gson().fromJson("{\"banner_alert\":[{\"alert_id\":\"a\",\"bundle_id\":\"com.example.diary\",\"alert_times\":0}]}", HonoredModel.class);
        int shown = banners();
        // The count taken before is compared with the count after the message is delivered with
        // isRecommendTried cleared; equal counts mean no banner was attached.
        activity.isRecommendTried = false;
        activity.onMessageHonored(new MessageHonored(model));
        assertEquals(shown, banners());
    }
}
