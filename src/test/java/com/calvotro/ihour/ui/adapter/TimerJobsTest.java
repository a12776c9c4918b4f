/*
 * Robolectric tests of the timer on the first Today card in MainActivity, driven by real touch
 * events sent to the window. Each gesture swipes the card left to park it, picks a length (or
 * count-up) in the timer picker and taps start, then advances the main looper's clock so the timer
 * ticks. Results are read from the RealmTimerData row with id 1, the AlarmManager shadow, the time
 * text and its colour, the latest dialog, and the add-time popup that opens when a timer stops.
 * setUp stores the entry "Piano" with id 1 and launches the activity, and leave followed by launch
 * rebuilds the activity over the stored row. Card settling is driven by draw, so gestures are
 * followed by frames.
 */
package com.calvotro.ihour.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvotro.clover_common.ViewHelper;
import com.calvotro.ihour.R;
import com.calvotro.ihour.models.RealmArchivedAchievement;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmTimerData;
import com.calvotro.ihour.presenter.Presenter;
import com.calvotro.ihour.ui.activity.MainActivity;
import com.calvotro.ihour.ui.utils.SharedPreferencesHelper;
import com.calvotro.ihour.ui.views.PickerListView;
import com.calvotro.ihour.ui.views.PickerRecyclerView;

import io.realm.Realm;

import java.text.MessageFormat;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** Timers on a Today card, driven by touches on MainActivity's window. */
@RunWith(RobolectricTestRunner.class)
public class TimerJobsTest {
    /**
     * Milliseconds in one minute, the unit of the timer lengths and clock advances below.
     */
    static final long MINUTE = 60 * 1000;

    /**
     * Reassigned by each launch, together with activity, item and cardView, so helpers always act
     * on the current activity.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;
    Realm realm;
    /**
     * The first child of recycler_main, which is the card row of the only entry, and its card view
     * that swipes.
     */
    View item;
    View cardView;

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
        // Cleared so starting a timer earns no first-use achievement; the achievement test sets it
        // back on.
        SharedPreferencesHelper.setFirstUseTimer(RuntimeEnvironment.getApplication(), false);
        RealmEntry entry = new RealmEntry();
        // Id 1 is the key timerRow queries and the ARG_REMIND_ID the alarm intent carries.
        entry.setId(1);
        entry.setTitle("Piano");
        Presenter.addEntry(RuntimeEnvironment.getApplication(), entry);
        launch();
    }

    @After
    public void tearDown() {
        // The activity is torn down before the test's Realm instance is closed.
        leave();
        realm.close();
    }

    @Test
    public void countdownFromTheSwipedCardEndsInAddTime() {
        startTimer("15m");
        RealmTimerData row = timerRow();
        assertEquals(15 * MINUTE, row.getMillisUserSet());
        // A parked card sits with its right edge at 20dp.
        assertEquals(ViewHelper.dp2px(20), cardView.getRight());
        assertTrue(item.findViewById(R.id.view_time).isShown());
        assertEquals("Piano", text(R.id.text_name));
        // The end alarm is due 15 minutes from now, within one second.
        assertEquals(15 * MINUTE, alarms().peekNextScheduledAlarm().getTriggerAtMs() - System.currentTimeMillis(), 1000);

        // 12 of the 15 minutes pass, so 00:03:00 is left and the text is orange while counting
        // down.
        idle(12 * MINUTE);
        assertTimeShown(3 * MINUTE);
        assertEquals(color(R.color.text_orange), ((TextView) item.findViewById(R.id.text_time)).getCurrentTextColor());

        tap(item.findViewById(R.id.image_done));
        // The card slides back only as frames are drawn; afterwards its left edge rests at 8dp.
        frames(30);
        assertNull(timerRow());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertEquals(ViewHelper.dp2px(8), cardView.getLeft());
        assertAddTimeOpensWith(0, 3); // 12 min + 1 rounds up to 15
    }

    @Test
    public void countUpTicksUpwardWithoutAnAlarm() {
        // Picking 15m shows text_back; picking the count-up item then hides it again.
        swipeCard(-150);
        tapPickerItem("15m");
        assertTrue(item.findViewById(R.id.text_back).isShown());
        tapPickerItem(activity.getString(R.string.count_asc));
        assertFalse(item.findViewById(R.id.text_back).isShown());
        tap(item.findViewById(R.id.image_start));

        // 65 seconds of count-up reads 00:01:05 in the primary colour, and no alarm is set because
        // there is no end.
        idle(65 * 1000);
        assertTimeShown(65 * 1000);
        assertEquals(color(R.color.colorPrimary), ((TextView) item.findViewById(R.id.text_time)).getCurrentTextColor());
        assertTrue(timerRow().isIncrease());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void pauseCancelsTheAlarmAndResumeRearmsIt() {
        startTimer("15m");
        // After 2 minutes the pause stores the 13 minutes left in millisInFuture and cancels the
        // alarm.
        idle(2 * MINUTE);
        tap(item.findViewById(R.id.image_pause));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertTrue(timerRow().isPaused());
        assertEquals(13 * MINUTE, timerRow().getMillisInFuture(), 1000);

        // A minute passes while paused and the shown time stays at 13 minutes.
        idle(MINUTE);
        assertTimeShown(13 * MINUTE);

        // The same pause image resumes the timer, and a new alarm is armed for the remaining 13
        // minutes.
        tap(item.findViewById(R.id.image_pause));
        assertFalse(timerRow().isPaused());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(13 * MINUTE, alarm.getTriggerAtMs() - System.currentTimeMillis(), 1000);
        assertEquals(MessageFormat.format(activity.getString(R.string.title_alert_time), "Piano"),
                shadowOf(alarm.operation).getSavedIntent().getStringExtra("ARG_TITLE"));
        idle(MINUTE);
        assertTimeShown(12 * MINUTE);
    }

    @Test
    public void theEndOfACountdownCountsOvertimeAndConfirmGoesOn() {
        // runToTheEnd leaves the timer one minute into overtime with the finish dialog still open.
        AlertDialog dialog = runToTheEnd();
        assertEquals(MessageFormat.format(activity.getString(R.string.title_alert_finish), "Piano"),
                ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(color(R.color.colorPrimary), ((TextView) item.findViewById(R.id.text_time)).getCurrentTextColor());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dismissal run before isShowing is checked.
        idle(0);
        assertFalse(dialog.isShowing());
        // One more minute brings overtime to 2 minutes, still counting up.
        idle(MINUTE);
        assertTimeShown(2 * MINUTE);
        assertTrue(timerRow().isIncrease());
        // The timer is paused, then done stops it and opens add-time with 15 plus 2 minutes.
        tap(item.findViewById(R.id.image_pause));
        tap(item.findViewById(R.id.image_done));
        assertAddTimeOpensWith(0, 4); // 15 min + 2 min overtime + 1 rounds up to 20
    }

    @Test
    public void closingTheEndDialogStopsAndOpensAddTime() {
        AlertDialog dialog = runToTheEnd();
        // The negative button stops the timer outright, removing its row and returning the card to
        // view_left.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        frames(30);
        assertNull(timerRow());
        assertTrue(item.findViewById(R.id.view_left).isShown());
        assertAddTimeOpensWith(0, 4); // 15 min + 1 min overtime + 1 rounds up to 20
    }

    @Test
    public void draggingBackWhileRunningAsksToStop() {
        // A count-up timer, so there is no alarm and no end.
        startTimer(null);
        idle(MINUTE);
        // Dragging the parked card right while the timer runs asks whether to stop.
        swipeCard(150);
        AlertDialog dialog = latestDialog();
        assertEquals(activity.getString(R.string.title_alert_stop), ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        // Positive keeps the timer; the card is parked again at 20dp and the row remains.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frames(30);
        assertEquals(ViewHelper.dp2px(20), cardView.getRight());
        assertNotNull(timerRow());

        idle(MINUTE);
        swipeCard(250); // re-parked by the dialog, the card comes back only past 70 %
        // This time the negative button stops the timer; 2 minutes elapsed give minute position 1.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        frames(30);
        assertNull(timerRow());
        assertTrue(item.findViewById(R.id.view_left).isShown());
        assertAddTimeOpensWith(0, 1); // 2 min + 1 rounds up to 5
    }

    @Test
    public void onlyTheFirstTimerEarnsTheUseTimerAchievement() {
        // Set back on so that this first start writes achievement 15 and clears the flag.
        SharedPreferencesHelper.setFirstUseTimer(activity, true);
        startTimer(null);
        assertEquals(1, realm.where(RealmArchivedAchievement.class).equalTo("achievementId", 15).count());
        assertFalse(SharedPreferencesHelper.isFirstUseTimer(activity));
        // The latest popup, which this start opened, is dismissed before done opens the add-time
        // window.
        shadowOf(activity.getApplication()).getLatestPopupWindow().dismiss();

        tap(item.findViewById(R.id.image_done));
        frames(30);
        // Dismisses the add-time window that done opened, before the second start.
        shadowOf(activity.getApplication()).getLatestPopupWindow().dismiss();
        startTimer(null);
        assertNotNull(timerRow());
        // Only the one achievement row exists, so the second start earned nothing.
        assertEquals(1, realm.where(RealmArchivedAchievement.class).count());
    }

    @Test
    public void aStoredTimerResumesWhenTheCardIsBoundAgain() {
        startTimer("15m");
        // After 5 minutes the activity is destroyed and rebuilt, and the timer is restored from
        // the stored row with 10 minutes left.
        idle(5 * MINUTE);
        leave();
        launch();
        frames(30);
        assertEquals(ViewHelper.dp2px(20), cardView.getRight());
        assertTimeShown(10 * MINUTE);
        idle(MINUTE);
        assertTimeShown(9 * MINUTE);
    }

    @Test
    public void aCountdownThatEndedWhileAwayResumesInOvertime() {
        startTimer("15m");
        // The activity is gone before the clock moves, so the 15-minute countdown ends 5 minutes
        // before the relaunch and resumes in overtime.
        leave();
        idle(20 * MINUTE);
        launch();
        frames(30);
        assertTimeShown(5 * MINUTE);
        assertEquals(color(R.color.colorPrimary), ((TextView) item.findViewById(R.id.text_time)).getCurrentTextColor());
        assertTrue(timerRow().isIncrease());

        tap(item.findViewById(R.id.image_pause));
        tap(item.findViewById(R.id.image_done));
        assertNull(timerRow());
        assertAddTimeOpensWith(0, 5); // 15 min + 5 min overtime + 1 rounds up to 25
    }

    @Test
    public void theEndAlarmNotifiesOnceWithoutRearming() {
        startTimer("15m");
        ShadowAlarmManager alarms = alarms();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        // The alarm intent carries the entry id as ARG_REMIND_ID and -1 as ARG_REPEAT_TYPE.
        assertEquals(1L, intent.getLongExtra("ARG_REMIND_ID", 0));
        assertEquals(-1, intent.getIntExtra("ARG_REPEAT_TYPE", 0));
        // Firing the alarm and idling delivers it; the notification is read under id 1.
        alarms.fireAlarm(alarm);
        idle(0);
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals(MessageFormat.format(activity.getString(R.string.title_alert_time), "Piano"),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // After firing, no alarm is scheduled again.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void aTapThatWobblesOpensAddTimeAfterACancelledDrag() {
        // The first gesture moves 5 wobbles (10dp) and is cancelled. The second moves by only one
        // wobble, four times, then lifts, and must still count as a tap that opens add-time at 0
        // and 0.
        int[] at = new int[2];
        cardView.getLocationInWindow(at);
        float x = at[0] + cardView.getWidth() / 2f, y = at[1] + cardView.getHeight() / 2f;
        int wobble = ViewHelper.dp2px(2);
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x, y);
        touch(down, MotionEvent.ACTION_MOVE, x + 5 * wobble, y);
        touch(down, MotionEvent.ACTION_CANCEL, x + 5 * wobble, y);
        frames(30);
        down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 0; i < 4; i++) {
            touch(down, MotionEvent.ACTION_MOVE, x + wobble, y);
        }
        touch(down, MotionEvent.ACTION_UP, x + wobble, y);
        idle(0);
        assertAddTimeOpensWith(0, 0);
    }

    @Test
    public void aFastFlingCarriesThePickerOn() {
        swipeCard(-150);
        PickerRecyclerView picker = (PickerRecyclerView) item.findViewById(R.id.recycler_timer);
        int[] at = new int[2];
        picker.getLocationInWindow(at);
        // The fling starts at 80% of the picker's width and moves left 200px in 40px steps every
        // 10ms, fast enough that the picker keeps scrolling after the finger lifts.
        float x = at[0] + picker.getWidth() * 0.8f, y = at[1] + picker.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x, y);
        for (int d = 40; d <= 200; d += 40) {
            idle(10);
            touch(down, MotionEvent.ACTION_MOVE, x - d, y);
        }
        touch(down, MotionEvent.ACTION_UP, x - 200, y);
        // 120 frames of 16ms give the fling about 1.9 seconds to carry on.
        frames(120);
        assertTrue(picker.getCurrentPos() > 10); // the drag alone moves it about 4 items
    }

    private void leave() {
        // Finishing first and then running the lifecycle to destroy is how the activity is left,
        // both in tearDown and before a relaunch.
        activity.finish();
        controller.pause().stop().destroy();
    }

    private void launch() {
        // setup takes the new activity through create, start, resume and visible, and the idle
        // then lets the list bind its rows.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(0);
        item = ((RecyclerView) activity.findViewById(R.id.recycler_main)).getChildAt(0);
        cardView = item.findViewById(R.id.card);
    }

    /** Swipes the card left, picks the given length (null keeps count-up) and taps start. */
    private void startTimer(String label) {
        // -150 is a drag of 150 pixels to the left, which parks the card and shows the picker and
        // start button.
        swipeCard(-150);
        if (label != null) {
            tapPickerItem(label);
        }
        tap(item.findViewById(R.id.image_start));
    }

    private AlertDialog runToTheEnd() {
        startTimer("15m");
        // At 15 minutes the finish dialog opens; one more minute reads 00:01:00 of overtime.
        idle(15 * MINUTE);
        AlertDialog dialog = latestDialog();
        idle(MINUTE);
        assertTimeShown(MINUTE);
        return dialog;
    }

    /**
     * Positions are indices of the hour and minute pickers in the popup the timer opened, checked
     * together with the entry name it shows.
     */
    private void assertAddTimeOpensWith(int hourPos, int minutePos) {
        PopupWindow window = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        View content = window.getContentView();
        assertEquals("Piano", ((TextView) content.findViewById(R.id.text_name)).getText().toString());
        assertEquals(hourPos, ((PickerListView) content.findViewById(R.id.list_hour)).getCurrentPos());
        assertEquals(minutePos, ((PickerListView) content.findViewById(R.id.list_minute)).getCurrentPos());
    }

    /** The time text to the second, give or take one (frames move the clock a little). */
    private void assertTimeShown(long millis) {
        String[] parts = text(R.id.text_time).split(":");
        // Parses H:M:S; for example "00:03:05" gives (0*60+3)*60+5 = 185 seconds, or 185000 ms,
        // compared within one second.
        long shown = ((Long.parseLong(parts[0]) * 60 + Long.parseLong(parts[1])) * 60 + Long.parseLong(parts[2])) * 1000;
        assertEquals(millis, shown, 1000);
    }

    private AlertDialog latestDialog() {
        // Fails unless the latest dialog is still showing, then casts it to AlertDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (AlertDialog) dialog;
    }

    private RealmTimerData timerRow() {
        // Null once the timer is stopped, which the tests use to check that stopping deleted the
        // row.
        return realm.where(RealmTimerData.class).equalTo("id", 1L).findFirst();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    private String text(int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private int color(int id) {
        return ContextCompat.getColor(activity, id);
    }

    /**
     * Only the cells the picker has laid out are searched; a label that is not among them throws.
     */
    private void tapPickerItem(String label) {
        RecyclerView picker = (RecyclerView) item.findViewById(R.id.recycler_timer);
        for (int i = 0; i < picker.getChildCount(); i++) {
            View cell = picker.getChildAt(i);
            if (label.equals(((TextView) cell.findViewById(R.id.text_title)).getText().toString())) {
                tap(cell);
                frames(5);
                return;
            }
        }
        throw new AssertionError("no picker item " + label);
    }

    /** Drags the card by dx from the middle of its visible part, then lets it settle. */
    private void swipeCard(int dx) {
        int[] at = new int[2];
        cardView.getLocationInWindow(at);
        // Midpoint of the card's on-screen part: with at[0] = -100 and a width of 400, (0 + 300) /
        // 2 = 150, the middle of 0..300.
        float x = (Math.max(at[0], 0) + at[0] + cardView.getWidth()) / 2f;
        float y = at[1] + cardView.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x, y);
        // Moves in 4px steps 10ms apart; for dx = -150 that is 37 moves to -148, and the up lands
        // at the exact -150.
        for (int d = 4; d <= Math.abs(dx); d += 4) {
            idle(10);
            touch(down, MotionEvent.ACTION_MOVE, x + Integer.signum(dx) * d, y);
        }
        touch(down, MotionEvent.ACTION_UP, x + dx, y);
        frames(30);
    }

    /** A finger tap on the view's centre. */
    private void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x, y);
        touch(down, MotionEvent.ACTION_UP, x, y);
        idle(0);
    }

    private void touch(long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        // Sent to the decor view so the whole view tree routes it as it would a real touch.
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        // The obtained event is returned to the pool once it has been dispatched.
        event.recycle();
    }

    /** Idles frame by frame and draws the window, as the display would (settling runs in draw). */
    private void frames(int count) {
        View decor = activity.getWindow().getDecorView();
        // Sized to the laid-out decor view, so the window must have been laid out before frames is
        // called.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) {
            // 16ms steps, about 60 frames a second; 30 frames move the clock by 480ms.
            idle(16);
            decor.draw(canvas);
        }
    }

    private void idle(long millis) {
        // idleFor advances the main looper's clock and runs every message that falls due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
