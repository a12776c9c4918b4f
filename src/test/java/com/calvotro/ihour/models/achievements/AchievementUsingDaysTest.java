/*
 * Checks how AchievementUsingDays updates the using-day streak, which setUp seeds at 5, from the
 * stored last-use time. Each test stores a last-use time relative to todayStart, then calls
 * check(null, 7). It then reads the count back to see whether the streak grew to 6, stayed at 5 or
 * fell to 0.
 */
package com.calvotro.ihour.models.achievements;

import android.app.Application;
import android.content.Context;

import com.calvotro.ihour.ui.utils.DateHelper;
import com.calvotro.ihour.ui.utils.SharedPreferencesHelper;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The streak of days using the app counts calendar days, through DateHelper.getDateOffset.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AchievementUsingDaysTest {

    private Context context;
    private long todayStart;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Calendar today = Calendar.getInstance();
        // todayStart must be the start of today's calendar day, because the tests place yesterday
        // and earlier by subtracting from it.
        DateHelper.resetCalendar(today);
        todayStart = today.getTimeInMillis();
        SharedPreferencesHelper.setUsingDayCount(context, 5);
    }

    @Test
    public void useLateYesterdayExtendsTheStreak() {
        // One millisecond before todayStart already lies on the previous calendar day, so the day
        // offset is 1 although almost no time has passed.
        SharedPreferencesHelper.setLastUseTime(context, todayStart - 1);
        assertTrue(new AchievementUsingDays(context).check(null, 7));
        assertEquals(6, SharedPreferencesHelper.getUsingDayCount(context));
    }

    @Test
    public void useEarlierTodayKeepsTheStreak() {
        SharedPreferencesHelper.setLastUseTime(context, todayStart);
        assertFalse(new AchievementUsingDays(context).check(null, 7));
        assertEquals(5, SharedPreferencesHelper.getUsingDayCount(context));
        // A same-day use leaves the stored last-use time at the value set above.
        assertEquals(todayStart, SharedPreferencesHelper.getLastUseTime(context));
    }

    @Test
    public void aMissedDayRestartsTheStreak() {
        // One day and one millisecond before todayStart lands on the day before yesterday, an
        // offset of 2, which breaks the streak.
        SharedPreferencesHelper.setLastUseTime(context, todayStart - 24L * 3600 * 1000 - 1);
        assertFalse(new AchievementUsingDays(context).check(null, 7));
        assertEquals(0, SharedPreferencesHelper.getUsingDayCount(context));
    }
}
