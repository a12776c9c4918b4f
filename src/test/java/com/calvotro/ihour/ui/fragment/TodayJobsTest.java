/*
 * Robolectric tests for the today page of MainActivity: the date header and its update on a time
 * tick, the list of active entries and how an entry added today is shown, the Chinese month header
 * and the add button shown while the list is empty. setUp opens the default Realm, marks the
 * welcome as shown and clears the last-added-date preferences; tearDown restores the default time
 * zone saved in zone, destroys the activity if one was started and closes the Realm. Data is
 * stored through addEntry before start builds the activity, so the first render already contains
 * it.
 */
package com.calvotro.ihour.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.MessageRefresh;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRemind;
import com.calvotro.ihour.presenter.Presenter;
import com.calvotro.ihour.ui.activity.EditEntryActivity;
import com.calvotro.ihour.ui.activity.MainActivity;
import com.calvotro.ihour.ui.utils.SharedPreferencesHelper;

import io.realm.Realm;
import io.realm.RealmList;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class TodayJobsTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;
    Realm realm;
    /**
     * Captured when the test object is built, before any test changes the default zone, so
     * tearDown can put it back.
     */
    TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
        SharedPreferencesHelper.setShowedWelcome(RuntimeEnvironment.getApplication(), true);
        SharedPreferencesHelper.getLastAddedDatePreference(RuntimeEnvironment.getApplication()).edit().clear().commit();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        // Guards the teardown against a test that fails before start sets the controller.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        realm.close();
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String format(String pattern) {
        // Expected strings are formatted in the current default zone, so they follow the same zone
        // change the activity sees.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(Calendar.getInstance().getTime());
    }

    private RealmEntry addEntry(String title, RealmRemind... reminds) {
        RealmEntry entry = new RealmEntry();
        entry.setTitle(title);
        // Only entries given reminds get shouldRemind set and a remind list; the others keep
        // RealmEntry's defaults.
        if (reminds.length > 0) {
            entry.setShouldRemind(true);
            RealmList<RealmRemind> list = new RealmList<>();
            for (RealmRemind remind : reminds) {
                list.add(remind);
            }
            entry.setReminds(list);
        }
        Presenter.addEntry(RuntimeEnvironment.getApplication(), entry);
        return entry;
    }

    @Test
    public void dateHeaderFillsAndFollowsTheTimeTick() {
        // The two zones are twelve hours apart, so the tick must move the shown time and may move
        // the date; for example 05:00 in GMT+01:00 is 17:00 of the previous day in GMT-11:00.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+01:00"));
        start();
        assertEquals(format("dd"), text(R.id.text_date));
        assertEquals(format("EEEE"), text(R.id.text_week));
        assertEquals(format("MMMM yyyy"), text(R.id.text_month));
        assertEquals(format("HH:mm"), text(R.id.text_time));

        TimeZone.setDefault(TimeZone.getTimeZone("GMT-11:00"));
        // Idling delivers the broadcast on the main looper; the month line is not checked again
        // after the tick.
        activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(format("dd"), text(R.id.text_date));
        assertEquals(format("EEEE"), text(R.id.text_week));
        assertEquals(format("HH:mm"), text(R.id.text_time));
    }

    @Test
    public void todayShowsActiveEntriesAndMovesTheAddedOneDown() {
        RealmRemind daily = new RealmRemind().setRepeatType(0);
        // The negated zone offset at epoch zero gives the instant of local midnight on the epoch
        // day; in GMT+08:00 it is -28800000, so adding eight hours yields 0, that is 08:00 local.
        long localMidnight = -TimeZone.getDefault().getOffset(0);
        daily.setTimeStamp(localMidnight + 8 * 3600000L);
        // The expected subtitle below shows repeat type 0 rendered as every day and type 1 as
        // every Monday.
        RealmRemind monday = new RealmRemind().setRepeatType(1);
        monday.setTimeStamp(localMidnight + 9 * 3600000L + 30 * 60000L);
        RealmEntry read = addEntry("Read");
        addEntry("Piano", daily, monday);
        RealmEntry run = addEntry("Run");
        RealmEntry chess = addEntry("Chess");
        // Chess is paused inside a write transaction, and the list below is expected to hold three
        // entries without it.
        realm.beginTransaction();
        chess.setPaused(true);
        realm.commitTransaction();
        // Same day of the year one year earlier, so Run has an old last-added date while Read's is
        // now.
        Calendar yearAgo = Calendar.getInstance();
        int today = yearAgo.get(Calendar.DAY_OF_YEAR);
        yearAgo.add(Calendar.YEAR, -1);
        yearAgo.set(Calendar.DAY_OF_YEAR, today);
        // Keys are entry ids as strings and values are epoch millis of the last add.
        SharedPreferencesHelper.getLastAddedDatePreference(RuntimeEnvironment.getApplication()).edit()
                .putLong(String.valueOf(read.getId()), System.currentTimeMillis())
                .putLong(String.valueOf(run.getId()), yearAgo.getTimeInMillis()).commit();
        start();

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_main);
        // Expected order puts Read, added today, last, while Run with a year-old date stays before
        // it.
        String[] titles = {"Piano", "Run", "Read"};
        assertEquals(3, list.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.text_title);
            assertEquals(titles[i], title.getText().toString());
            // Only the entry added today, at index 2, is expected in the grey text colour; the
            // others stay black.
            int colour = activity.getResources().getColor(i == 2 ? R.color.text_gary : R.color.text_black);
            assertEquals(colour, title.getCurrentTextColor());
        }
        TextView subTitle = (TextView) list.getChildAt(0).findViewById(R.id.text_sub_title);
        // Both reminds are joined with a full-width comma, in the order they were added.
        assertEquals("Every day 08:00，Every Monday 09:30", subTitle.getText().toString());
        assertTrue(subTitle.isShown());
        // Run has no reminds, so its subtitle row is hidden.
        assertFalse(list.getChildAt(1).findViewById(R.id.text_sub_title).isShown());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void chineseMonthHeader() {
        start();
        assertEquals(new SimpleDateFormat("yyyy年M月", Locale.CHINESE).format(Calendar.getInstance().getTime()),
                text(R.id.text_month));
    }

    @Test
    public void emptyTodayAddOpensTheAddScreen() {
        start();
        View add = activity.findViewById(R.id.text_add);
        // With no entries stored, the empty-state add view is visible.
        assertTrue(add.isShown());
        add.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditEntryActivity.class.getName(), next.getComponent().getClassName());
        // Adding from the empty state is expected to use mode 0; the -1 default makes a missing
        // extra fail.
        assertEquals(0, next.getIntExtra(EditEntryActivity.PARAM_MODE, -1));

        addEntry("Piano");
        // Posting MessageRefresh makes the page reload after the entry is stored; idling lets the
        // subscriber run.
        EventBus.getDefault().post(new MessageRefresh());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(add.isShown());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_main);
        assertEquals("Piano", ((TextView) list.getChildAt(0).findViewById(R.id.text_title)).getText().toString());
    }
}
