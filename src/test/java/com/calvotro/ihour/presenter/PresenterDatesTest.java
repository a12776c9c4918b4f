/*
 * Checks the date texts and day counts that Presenter's history and analysis pages build, and
 * DateHelper.getDateOffset itself. addRecords writes one entry with id 1 and one 600-minute record
 * per timestamp, all in a single Realm transaction. historyTexts flattens the history page of
 * entry 1 into strings, and time builds local millis with every unset field cleared.
 * Locale-dependent output is tested by switching resources with a @Config qualifier.
 */
package com.calvotro.ihour.presenter;

import android.content.Context;

import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.ui.utils.DateHelper;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The date texts and day counts the history and analysis pages build with DateHelper.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterDatesTest {

    private Context context;
    private Realm realm;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        realm = Realm.getDefaultInstance();
    }

    @After
    public void tearDown() {
        realm.close();
    }

    private void addRecords(long... timeStamps) {
        realm.beginTransaction();
        RealmEntry entry = new RealmEntry();
        entry.setId(1);
        entry.setTitle("Piano");
        // The last timestamp becomes the entry's start time, so callers list timestamps newest
        // first and the oldest one is the start.
        entry.setStartTime(timeStamps[timeStamps.length - 1]);
        entry.setRecords(new RealmList<RealmRecord>());
        // copyToRealm returns the managed copy; records must be added to that copy's list, not to
        // the unmanaged object passed in.
        entry = realm.copyToRealm(entry);
        for (int i = 0; i < timeStamps.length; i++) {
            // Record ids run from 1 in the order given, and each record is 600 minutes, that is 10
            // hours.
            RealmRecord record = new RealmRecord().setId(i + 1).setEntryId(1).setMinute(600);
            record.setTimeStamp(timeStamps[i]);
            entry.getRecords().add(realm.copyToRealm(record));
        }
        realm.commitTransaction();
    }

    private static long time(int year, int month, int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        // Clearing first zeroes seconds and milliseconds, so equal arguments always give equal
        // millis; months are zero-based Calendar constants.
        calendar.clear();
        calendar.set(year, month, day, hour, 0);
        return calendar.getTimeInMillis();
    }

    /** Header titles, or "day tip" for the first row of a day and "-" for further rows. */
    private List<String> historyTexts() {
        List<String> texts = new ArrayList<>();
        for (DataDisplayModel data : Presenter.getHistoryPageDatas(context, realm, 1)) {
            texts.add(data.getViewType() == 1 ? data.getTitle() : data.getDays() == null ? "-" : data.getDays() + " " + data.getTip());
        }
        return texts;
    }

    @Test
    public void historyShowsMonthHeadersDaysAndWeekdays() {
        // Two records on the 5th, one on the 4th and one on the 28th. A header comes before each
        // month's first day, and the second record of the 5th shows only as "-".
        addRecords(time(2024, Calendar.MARCH, 5, 10), time(2024, Calendar.MARCH, 5, 8),
                time(2024, Calendar.MARCH, 4, 9), time(2024, Calendar.FEBRUARY, 28, 12));
        assertEquals("[March 2024, 05 Tue, -, 04 Mon, February 2024, 28 Wed]", historyTexts().toString());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void historyInChineseUsesChineseMonthAndWeekday() {
        addRecords(time(2024, Calendar.MARCH, 5, 10), time(2024, Calendar.FEBRUARY, 28, 12));
        assertEquals("[2024年3月, 05 星期二, 2024年2月, 28 星期三]", historyTexts().toString());
    }

    @Test
    public void weeklyAverageCountsCalendarDaysSinceTheFirstRecord() {
        // 23:59 seven calendar days ago is less than seven times 24 hours ago, but a full week
        // by the calendar: the 10 hours are spread over 7 / 7 + 1 = 2 weeks.
        Calendar first = Calendar.getInstance();
        // The date is moved back seven days from the start of today before the time is set, so the
        // record lands on that day's last minute.
        DateHelper.resetCalendar(first);
        first.add(Calendar.DAY_OF_YEAR, -7);
        first.set(Calendar.HOUR_OF_DAY, 23);
        first.set(Calendar.MINUTE, 59);
        addRecords(first.getTimeInMillis());

        for (DataDisplayModel data : Presenter.getAnalystPageDatas(context, realm)) {
            // View type 7 marks the count row among the analysis page items.
            if (data.getViewType() == 7) {
                assertEquals("10h", data.getSubTitle());
                assertEquals("5h", data.getSummary());
                return;
            }
        }
        // Reached only if the page had no item of view type 7.
        throw new AssertionError("no count row");
    }

    @Test
    public void dateOffsetCountsWholeDaysAcrossADaylightSavingChange() {
        // The clock springs forward in this zone between the two times, so they are 26 real hours
        // apart. Dividing elapsed time by 24 hours would give 1, while the calendar dates differ
        // by 2.
        java.util.TimeZone zone = java.util.TimeZone.getTimeZone("Europe/Berlin");
        Calendar before = Calendar.getInstance(zone);
        before.clear();
        before.set(2024, Calendar.MARCH, 30, 22, 0);
        Calendar after = Calendar.getInstance(zone);
        after.clear();
        after.set(2024, Calendar.APRIL, 1, 1, 0);

        // The offset is signed: the first calendar's date minus the second's.
        assertEquals(2, DateHelper.getDateOffset(after, before));
        assertEquals(-2, DateHelper.getDateOffset(before, after));
        // Checks that getDateOffset leaves the calendar it was passed unchanged, instead of moving
        // it to the start of its day.
        assertEquals(22, before.get(Calendar.HOUR_OF_DAY));
    }
}
