/*
 * Drives MainActivity, EditEntryActivity and AchievementActivity under Robolectric against one
 * fixed set of Realm data and checks the list tab, the analysis tab and the per-entry breakdown
 * that each screen builds from it. storeEntries writes two entries through Presenter. Each test
 * then builds an activity, switches a ViewPager page and idles the main looper before it reads any
 * views. The row helper scrolls a RecyclerView first, so that the holder it asks for exists. The
 * Realm instance opened in setUp and any MainActivity controller built by showPage are shared by
 * the helpers and released in tearDown.
 */
package com.calvotro.ihour.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.DataChart;
import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.presenter.Presenter;
import com.calvotro.ihour.ui.adapter.ChartViewPagerAdapter;
import com.calvotro.ihour.ui.adapter.MainRecyclerAdapter;
import com.calvotro.ihour.ui.utils.SharedPreferencesHelper;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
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

/**
 * Every field is reset per test, because JUnit makes a new instance for each test method.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalysisJobsTest {
    /**
     * The application context that the Presenter calls and string lookups share with the
     * activities under test.
     */
    Context context = RuntimeEnvironment.getApplication();
    Realm realm;
    ActivityController<MainActivity> controller;
    MainActivity main;
    /**
     * Managed copies of the stored entries, read back from Realm, so their ids and start times can
     * be compared with what the screens send.
     */
    RealmEntry piano;
    RealmEntry run;

    /**
     * Opens the default Realm that storeEntry queries. It also marks the welcome as shown before
     * any activity is built.
     */
    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
        SharedPreferencesHelper.setShowedWelcome(context, true);
    }

    @After
    public void tearDown() {
        // Only set once a test has called showPage. withoutEntries and the other tests that build
        // activities directly leave their own controllers alive.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        realm.close();
    }

    /**
     * Runs every task queued on the paused main looper, so that layout and posted adapter work
     * finish before a view is read.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Piano: 345 minutes on 5 days, 10 days back at most; Run (paused): 600 minutes today. */
    private void storeEntries() {
        // Piano starts 40 days back and Run starts 20 days back, so both start well before their
        // oldest record.
        piano = storeEntry("Piano", 40);
        run = storeEntry("Run", 20);
        // Each pair is {minutes, days back}. The five Piano records sum to 90+60+30+45+120 = 345
        // minutes on five different days.
        int[][] records = {{90, 0}, {60, 3}, {30, 6}, {45, 7}, {120, 10}};
        for (int[] record : records) {
            storeRecord(piano, record[0], record[1]);
        }
        storeRecord(run, 600, 0);
        // run is a managed object, so it can only be changed inside a write transaction.
        realm.beginTransaction();
        run.setPaused(true);
        realm.commitTransaction();
    }

    /**
     * Builds an unmanaged entry, stores it through Presenter and returns the managed row with the
     * same id. The lookup relies on addEntry having set the id on the object it was given.
     */
    private RealmEntry storeEntry(String title, int startDaysAgo) {
        Calendar start = Calendar.getInstance();
        // Moves the start back by whole calendar days and keeps the current time of day.
        start.add(Calendar.DAY_OF_YEAR, -startDaysAgo);
        RealmEntry entry = new RealmEntry();
        entry.setTitle(title);
        entry.setStartTime(start.getTimeInMillis());
        Presenter.addEntry(context, entry);
        return realm.where(RealmEntry.class).equalTo("id", entry.getId()).findFirst();
    }

    /**
     * The record falls daysAgo calendar days back. When daysAgo is 0 it sits one second before
     * now, so it lies strictly in the past.
     */
    private void storeRecord(RealmEntry entry, int minutes, int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo);
        RealmRecord record = new RealmRecord().setEntryId(entry.getId()).setMinute(minutes);
        record.setTimeStamp(calendar.getTimeInMillis() - 1000);
        Presenter.addRecord(context, entry, record);
    }

    /**
     * Builds MainActivity and jumps to the given tab without animation. It then takes the fragment
     * at the same index, which assumes that the fragment manager lists the tab fragments in page
     * order.
     */
    private RecyclerView showPage(int page) {
        // The controller is kept in the field so that tearDown can destroy the activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(page, false);
        idle();
        Fragment fragment = main.getSupportFragmentManager().getFragments().get(page);
        return (RecyclerView) fragment.getView().findViewById(R.id.recycler_main);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so the scroll
     * and the idle come first.
     */
    private static View row(RecyclerView recycler, int position) {
        recycler.scrollToPosition(position);
        idle();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Reads the chart data straight from the row's ViewPager adapter rather than from any drawn
     * chart.
     */
    private static List<DataChart> charts(View chartRow) {
        ViewPager pager = (ViewPager) chartRow.findViewById(R.id.view_pager);
        return ((ChartViewPagerAdapter) pager.getAdapter()).getDataList();
    }

    @Test
    public void listTabShowsEveryEntryAndOpensItsDetail() {
        storeEntries();
        RecyclerView list = showPage(1);
        // One card per stored entry.
        assertEquals(2, list.getAdapter().getItemCount());
        // Four expected texts per card: title, subtitle, summary and hours. Piano's 345 minutes
        // show as "5" and Run's 600 as "10", so the hours are whole hours and the remainder is
        // dropped. Only the paused Run shows a summary.
        String[] texts = {"Piano", "Held for 5 days", "", "5", "Run", "Held for 1 day", "Paused", "10"};
        for (int i = 0; i < 2; i++) {
            View card = row(list, i);
            assertEquals(texts[4 * i], text(card, R.id.text_title));
            assertEquals(texts[4 * i + 1], text(card, R.id.text_sub_title));
            assertEquals(texts[4 * i + 2], text(card, R.id.text_summary));
            assertEquals(texts[4 * i + 3], text(card, R.id.text_hours));
        }
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(piano.getStartTime());
        // The hint is the "from" string followed by the entry start formatted as abbreviated
        // month, day and year.
        assertEquals(context.getString(R.string.from) + String.format("%tb %<te, %<tY", start), text(row(list, 0), R.id.text_hint));

        // Tapping a card must open EditEntryActivity in info mode for that card's entry.
        row(list, 1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(EditEntryActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(EditEntryActivity.MODE_INFO, detail.getIntExtra(EditEntryActivity.PARAM_MODE, -1));
        assertEquals(run.getId(), detail.getLongExtra(EditEntryActivity.PARAM_ENTRY_ID, 0));
    }

    @Test
    public void analysisTabShowsTotalsChartsAndPieAndSharesThem() {
        storeEntries();
        RecyclerView analysis = showPage(2);
        View count = row(analysis, 0);
        // 945 minutes in 6 records over 2 weeks; 825 since the start of the day a week ago
        assertEquals("6", text(count, R.id.text_title));
        // 945 minutes is 15.75 hours, and the text shows 15h, so it is not rounded up. In the same
        // way 825 minutes, or 13.75 hours, shows as 13h.
        assertEquals("15h", text(count, R.id.text_sub_title));
        assertEquals("7h", text(count, R.id.text_summary));
        assertEquals("13h", text(count, R.id.text_hint));
        List<DataChart> charts = charts(row(analysis, 2));
        // Seven daily bars, oldest first. Six days back holds Piano's 30 and three days back its
        // 60. Today adds Piano's 90 to Run's 600 to make 690. The 45 from seven days back falls
        // outside the bars.
        assertEquals("[30, 0, 0, 60, 0, 0, 690]", Arrays.toString(charts.get(0).getBarValues()));
        assertEquals(0, charts.get(0).getPlanValue());

        View pie = row(analysis, 3);
        // The 945 minutes again appear as whole hours. The subtitle matches the five distinct days
        // that carry records: 0, 3, 6, 7 and 10 days back.
        assertEquals("15", text(pie, R.id.text_title));
        assertEquals("5", text(pie, R.id.text_sub_title));
        // 600 and 345 of 945 minutes: 63 % and 36 %, the missing 1 % goes to the largest
        ViewGroup legend = (ViewGroup) pie.findViewById(R.id.view_content);
        assertEquals(2, legend.getChildCount());
        assertEquals("Run 64%", text(legend.getChildAt(0), R.id.text_title) + " " + text(legend.getChildAt(0), R.id.text_sub_title));
        assertEquals("Piano 36%", text(legend.getChildAt(1), R.id.text_title) + " " + text(legend.getChildAt(1), R.id.text_sub_title));
        // The second legend row is Piano, and tapping it opens that entry's detail.
        legend.getChildAt(1).performClick();
        assertEquals(piano.getId(), shadowOf(main).getNextStartedActivity().getLongExtra(EditEntryActivity.PARAM_ENTRY_ID, 0));

        // Sharing must wrap an image send in a chooser. The image file it points to must be
        // written and not empty.
        shadowOf(main).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(context.getString(R.string.main_share_title_analyse), send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("image/*", send.getType());
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
    }

    /** Minutes of each row on the three breakdown pages (day, week, month). */
    private static List<List<Integer>> breakdown(AchievementActivity activity) {
        List<List<Integer>> pages = new ArrayList<>();
        for (int page = 0; page < 3; page++) {
            activity.viewPager.setCurrentItem(page, false);
            idle();
            // Switching the pager must also move the tab selection.
            assertEquals(page, activity.tabLayout.getSelectedTabPosition());
            List<Integer> minutes = new ArrayList<>();
            for (int i = 0; i < activity.viewPager.getChildCount(); i++) {
                View child = activity.viewPager.getChildAt(i);
                if (child.getLeft() == activity.viewPager.getScrollX() && child instanceof RecyclerView) {
                    for (DataDisplayModel data : ((MainRecyclerAdapter) ((RecyclerView) child).getAdapter()).getDataList()) {
                        minutes.add(data.getEnd());
                    }
                }
            }
            pages.add(minutes);
        }
        return pages;
    }

    @Test
    public void chartTapOpensTheBreakdownOfThatEntry() {
        storeEntries();
        // Opens Piano's detail screen directly instead of going through MainActivity.
        Intent intent = new Intent(context, EditEntryActivity.class)
                .putExtra(EditEntryActivity.PARAM_MODE, EditEntryActivity.MODE_INFO)
                .putExtra(EditEntryActivity.PARAM_ENTRY_ID, piano.getId());
        EditEntryActivity detail = Robolectric.buildActivity(EditEntryActivity.class, intent).setup().get();
        idle();
        // Row 2 of the detail list holds the chart pager.
        View chartRow = row(detail.recyclerView, 2);
        ViewPager pager = (ViewPager) chartRow.findViewById(R.id.view_pager);
        pager.setCurrentItem(1, false);
        idle();
        // Only the child whose left edge matches the scroll offset is on screen, so only that
        // chart is tapped.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(AchievementActivity.MODE_ANALYSE, next.getIntExtra(AchievementActivity.PARAM_MODE, -1));
        // The chart page that was tapped, index 1, is passed on as the breakdown's starting item.
        assertEquals(1, next.getIntExtra(AchievementActivity.PARAM_CURRENT_ITEM, -1));
        AchievementActivity analyse = Robolectric.buildActivity(AchievementActivity.class, next).setup().get();
        idle();
        assertEquals(1, analyse.tabLayout.getSelectedTabPosition());

        // Run's 600 minutes today are not Piano's
        List<List<Integer>> pages = breakdown(analyse);
        // The first page lists Piano's five records from oldest to newest: 10, 7, 6, 3 and 0 days
        // back.
        assertEquals("[120, 45, 30, 60, 90]", pages.get(0).toString());
        for (List<Integer> rows : pages) {
            int sum = 0;
            for (int minutes : rows) {
                sum += minutes;
            }
            // Each page must add up to Piano's 345 minutes, however the records are grouped.
            assertEquals(345, sum);
        }
    }

    @Test
    public void withoutEntriesTheListOffersAddAndTheBreakdownIsEmpty() {
        // No data is stored, so every view below reflects an empty database.
        RecyclerView list = showPage(1);
        // An empty list is hidden, and the add prompt in the same fragment takes its place.
        assertEquals(View.GONE, list.getVisibility());
        main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.text_add).performClick();
        Intent add = shadowOf(main).getNextStartedActivity();
        assertEquals(EditEntryActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(EditEntryActivity.MODE_ADD, add.getIntExtra(EditEntryActivity.PARAM_MODE, -1));

        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        idle();
        RecyclerView analysis = (RecyclerView) main.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.recycler_main);
        View count = row(analysis, 0);
        assertEquals("0", text(count, R.id.text_title));
        // Row 3's legend has no rows, because there are no entries to share the pie.
        assertEquals("0h", text(count, R.id.text_summary));
        assertEquals(0, ((ViewGroup) row(analysis, 3).findViewById(R.id.view_content)).getChildCount());
        ViewPager charts = (ViewPager) row(analysis, 2).findViewById(R.id.view_pager);
        // With no entries the chart still opens the breakdown. The entry id extra must be present
        // as 0 rather than absent, since the default asked for is -1.
        charts.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(0, next.getLongExtra(AchievementActivity.PARAM_ENTRY_ID, -1));
        AchievementActivity analyse = Robolectric.buildActivity(AchievementActivity.class, next).setup().get();
        idle();
        // The breakdown pager has pages, but none of them is a list of records.
        assertTrue(analyse.viewPager.getChildCount() > 0);
        for (int i = 0; i < analyse.viewPager.getChildCount(); i++) {
            assertFalse(analyse.viewPager.getChildAt(i) instanceof RecyclerView);
        }
    }
}
