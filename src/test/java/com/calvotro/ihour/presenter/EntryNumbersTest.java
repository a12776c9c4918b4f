/*
 * Checks numbers Presenter computes for an entry's detail page: hours left to the next milestone,
 * the weekly average tip, the plan text for each planning type and the plan values of the chart
 * row. Entries are built by plan(type, minutes) and stored with Presenter.addEntry. Page calls get
 * the Realm opened in setUp and closed in tearDown. In these tests type 0 means no plan, 1 daily
 * and 2 weekly, and a type 1 plan of 0 minutes also reads as no plan.
 */
package com.calvotro.ihour.presenter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.calvotro.ihour.models.DataChart;
import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRecord;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/**
 * The rules behind the entry detail numbers: the next milestone, the plan text and the plan lines.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryNumbersTest {
    /**
     * JUnit creates a new instance for each test, so this runs after Robolectric has set up the
     * application.
     */
    Context context = RuntimeEnvironment.getApplication();
    Realm realm;

    @Before
    public void setUp() {
        // Each getDefaultInstance is matched by the close in tearDown, so no Realm instance stays
        // open from one test to the next.
        realm = Realm.getDefaultInstance();
    }

    @After
    public void tearDown() {
        realm.close();
    }

    private static RealmEntry plan(int type, int minutes) {
        RealmEntry entry = new RealmEntry();
        entry.setPlanningType(type);
        entry.setPlanningMinutes(minutes);
        return entry;
    }

    @Test
    public void milestoneCountsToTheNextThresholdAndZeroPastTheLast() {
        // From 0 h the next threshold is 10, so 10 remain; from 10 h it is 50, so 40 remain; 9999
        // h is 1 short of 10000, and at 10000 no threshold is left, giving 0.
        assertEquals(10, Presenter.getHourToMilestone(context, 0));
        assertEquals(40, Presenter.getHourToMilestone(context, 10));
        assertEquals(1, Presenter.getHourToMilestone(context, 9999));
        assertEquals(0, Presenter.getHourToMilestone(context, 10000));
    }

    @Test
    public void weeklyAverageCountsTheWeeksOfThisEntryOnly() {
        RealmEntry piano = plan(0, 0);
        RealmEntry run = plan(0, 0);
        Presenter.addEntry(context, piano);
        Presenter.addEntry(context, run);
        Calendar weeksAgo = Calendar.getInstance();
        weeksAgo.add(Calendar.DAY_OF_YEAR, -21);
        RealmRecord old = new RealmRecord().setEntryId(piano.getId()).setMinute(60);
        old.setTimeStamp(weeksAgo.getTimeInMillis());
        // Three weeks of the other entry's history must not stretch this one's average: run's 600
        // minutes, all recorded today, fall in one week, so the tip is 10h.
        Presenter.addRecord(context, piano, old);
        RealmRecord today = new RealmRecord().setEntryId(run.getId()).setMinute(600);
        today.setTimeStamp(System.currentTimeMillis());
        Presenter.addRecord(context, run, today);
        // Item 0 of the info page carries the weekly average as its tip.
        assertEquals("10h", Presenter.getEntryInfoPageDatas(context, run, realm).get(0).getTip());
    }

    @Test
    public void planTextAndChartLinesFollowTheType() {
        // Type 0 ignores its minutes, and a daily plan of 0 minutes is treated as no plan.
        assertEquals("No plan", Presenter.getPlanString(context, plan(0, 120)));
        assertEquals("No plan", Presenter.getPlanString(context, plan(1, 0)));
        // Under an hour the plan reads in minutes; from an hour up it reads in whole hours with
        // the remainder dropped: 150 minutes gives 2 hours, 90 gives 1 hour.
        assertEquals("Daily: 45 minutes", Presenter.getPlanString(context, plan(1, 45)));
        assertEquals("Daily: 2 hours", Presenter.getPlanString(context, plan(1, 150)));
        assertEquals("Weekly: 1 hour", Presenter.getPlanString(context, plan(2, 90)));

        // Each {type, minutes} plan pairs with the three expected plan values of the charts in
        // item 2.
        int[][] plans = {{2, 300}, {1, 0}};
        // Weekly 300 minutes gives 42 (300 / 7, truncated), 300, and 1200 (four times 300); a plan
        // of 0 minutes draws no line in any chart.
        int[][] lines = {{42, 300, 1200}, {0, 0, 0}};
        for (int i = 0; i < plans.length; i++) {
            RealmEntry entry = plan(plans[i][0], plans[i][1]);
            entry.setTitle("Piano");
            Presenter.addEntry(context, entry);
            // Item 2 of the info page is the row that holds the three charts.
            DataDisplayModel chartRow = Presenter.getEntryInfoPageDatas(context, entry, realm).get(2);
            for (int chart = 0; chart < 3; chart++) {
                DataChart data = chartRow.getDataCharts().get(chart);
                assertEquals(lines[i][chart], data.getPlanValue());
            }
        }
    }
}
