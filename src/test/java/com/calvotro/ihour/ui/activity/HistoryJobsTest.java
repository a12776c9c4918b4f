/*
 * Checks the history screen that covers every entry. Records for two entries are seeded through
 * Presenter. The test then walks from MainActivity's analysis page to AchievementActivity, follows
 * its history menu action into HistoryActivity, and compares the adapter's rows rendered as
 * strings. One Realm instance is opened in setUp and closed in tearDown. Every activity started
 * through open is paused, stopped and destroyed after the test.
 */
package com.calvotro.ihour.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.presenter.Presenter;
import com.calvotro.ihour.ui.fragment.AnalystFragment;
import com.calvotro.ihour.ui.utils.SharedPreferencesHelper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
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
public class HistoryJobsTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds every controller started by open so tearDown can shut each one down.
     */
    List<ActivityController<?>> controllers = new ArrayList<>();
    Realm realm;

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
        // Set before any activity is built in this class.
        SharedPreferencesHelper.setShowedWelcome(app, true);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        realm.close();
    }

    /**
     * Adds an entry through Presenter and returns the managed copy re-read by id, which
     * Presenter.addRecord is then given.
     */
    private RealmEntry addEntry(String title) {
        RealmEntry entry = new RealmEntry();
        entry.setTitle(title);
        Presenter.addEntry(app, entry);
        return realm.where(RealmEntry.class).equalTo("id", entry.getId()).findFirst();
    }

    /**
     * Builds a 30-minute record at the given local date and hour; month is a zero-based Calendar
     * constant, and since set does not clear milliseconds, the current millisecond value is kept
     * in the timestamp.
     */
    private void addRecord(RealmEntry entry, int year, int month, int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, hour, 0, 0);
        RealmRecord record = new RealmRecord().setEntryId(entry.getId()).setMinute(30);
        record.setTimeStamp(calendar.getTimeInMillis());
        Presenter.addRecord(app, entry, record);
    }

    /**
     * Builds and fully sets up the activity, registers its controller for teardown, and drains the
     * main looper so posted loading has run before the caller reads it.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * A view type 1 row (a month header) renders as its title alone; any other row renders as its
     * title, prefixed by its days value and a space only when hasLine is set. For example, days
     * "10" and title "Piano" with hasLine gives "10 Piano", and without hasLine gives "Piano".
     */
    private static String row(DataDisplayModel data) {
        return data.getViewType() == 1 ? data.getTitle() : (data.isHasLine() ? data.getDays() + " " : "") + data.getTitle();
    }

    @Test
    public void allRecordsNewestFirstUnderMonthHeaders() {
        RealmEntry piano = addEntry("Piano");
        RealmEntry run = addEntry("Run");
        // Four records are inserted out of time order: two on the same day at different hours, one
        // in an earlier month, and one in the same month a year before.
        addRecord(piano, 2025, Calendar.FEBRUARY, 20, 12);
        addRecord(run, 2026, Calendar.MARCH, 10, 8);
        addRecord(run, 2026, Calendar.FEBRUARY, 1, 12);
        addRecord(piano, 2026, Calendar.MARCH, 10, 10);

        // My achievements (from the Analysis card) has the history of all entries
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(MainActivity.PAGE_ANALYST, false);
        // Idling after the page change lets AnalystFragment create its view and list before they
        // are searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AnalystFragment) {
                ViewGroup list = (ViewGroup) fragment.getView().findViewById(R.id.recycler_main);
                for (int i = 0; i < list.getChildCount(); i++) {
                    // Only children holding image_icon_1 are clicked; the click starts
                    // AchievementActivity, which getNextStartedActivity then picks up.
                    if (list.getChildAt(i).findViewById(R.id.image_icon_1) != null) {
                        list.getChildAt(i).performClick();
                    }
                }
            }
        }
        AchievementActivity achievements = open(AchievementActivity.class, shadowOf(main).getNextStartedActivity());
        // performIdentifierAction returns true only when the history item is found and handled.
        assertTrue(achievements.toolbar.getMenu().performIdentifierAction(R.id.action_history, 0));
        Intent intent = shadowOf(achievements).getNextStartedActivity();
        // The history intent carries entry id 0 rather than the -1 default.
        assertEquals(0, intent.getLongExtra(HistoryActivity.PARAM_ENTRY_ID, -1));
        HistoryActivity history = open(HistoryActivity.class, intent);

        List<String> rows = new ArrayList<>();
        for (DataDisplayModel data : history.adapter.getDataList()) {
            rows.add(row(data));
        }
        // only a day's first record shows the date; the same month a year apart gets its own header
        assertEquals("[March 2026, 10 Piano, Run, February 2026, 01 Run, February 2025, 20 Piano]", rows.toString());
    }
}
