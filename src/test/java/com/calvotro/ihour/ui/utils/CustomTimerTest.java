/*
 * Robolectric tests run CustomTimer on the main looper and move its clock with idleFor, so no real
 * time passes. setUp stores a RealmTimerData row with id ENTRY_ID for a 25 minute countdown
 * ticking every second. newTimer builds a timer from that row through a given Realm instance, and
 * each anonymous subclass writes its latest onTick value into the shared lastTick field.
 */
package com.calvotro.ihour.ui.utils;

import android.os.Looper;

import com.calvotro.ihour.models.RealmTimerData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A countdown's state lives in its RealmTimerData: pausing stores it, a new timer resumes from the
 * stored row, and cancelling deletes the row.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomTimerTest {

    private static final long ENTRY_ID = 7L;
    private static final long MINUTE = 60 * 1000;

    private Realm realm;
    /**
     * Last millisUntilFinished seen by any timer built in this test.
     */
    private long lastTick;

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
        // As MainRecyclerAdapter sets up a 25 minute countdown for an entry.
        realm.beginTransaction();
        // ENTRY_ID is passed as the primary key, so newTimer can find the row by "id".
        realm.createObject(RealmTimerData.class, ENTRY_ID)
                .setMillisInFuture(25 * MINUTE)
                .setMillisUserSet(25 * MINUTE)
                .setCountdownInterval(1000);
        realm.commitTransaction();
    }

    @After
    public void tearDown() {
        realm.close();
    }

    @Test
    public void pauseStoresTheCountdownAndCancelDeletesIt() {
        CustomTimer timer = newTimer(realm);
        timer.start();
        // Five minutes of looper time leaves 25 - 5 = 20 minutes, which the stored row must show
        // after the pause.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.MINUTES);
        timer.pause();

        // A second Realm instance sees only committed data, so these checks prove the pause wrote
        // the row to the database.
        Realm other = Realm.getDefaultInstance();
        RealmTimerData stored = other.where(RealmTimerData.class).equalTo("id", ENTRY_ID).findFirst();
        assertTrue(stored.isPaused());
        assertEquals(20 * MINUTE, stored.getMillisInFuture());
        assertEquals(5 * MINUTE, stored.getMillisDecreased());

        // A fresh timer built from the stored row reports 20 minutes as soon as it resumes, with
        // no idling in between.
        newTimer(other).resume();
        assertEquals(20 * MINUTE, lastTick);

        // Cancelling the first timer removes the row that the other instance can see.
        timer.cancel();
        assertNull(other.where(RealmTimerData.class).equalTo("id", ENTRY_ID).findFirst());
        other.close();
    }

    @Test
    public void aTimerBuiltFromNumbersRuns() {
        new CustomTimer(MINUTE, 1000) {
            public void onFinish() { }
            public void onTick(long millis) { lastTick = millis; }
            public void onStartDecrease() { }
            public void onStartIncrease() { }
        }.start();
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.SECONDS);
        // One minute minus 20 seconds of looper time leaves 40 seconds at the last tick.
        assertEquals(40 * 1000, lastTick);
    }

    private CustomTimer newTimer(Realm realm) {
        RealmTimerData timerData = realm.where(RealmTimerData.class).equalTo("id", ENTRY_ID).findFirst();
        return new CustomTimer(timerData, realm) {
            @Override
            public void onFinish() {
            }

            @Override
            public void onTick(long millisUntilFinished) {
                lastTick = millisUntilFinished;
            }

            @Override
            public void onStartDecrease() {
            }

            @Override
            public void onStartIncrease() {
            }
        };
    }
}
