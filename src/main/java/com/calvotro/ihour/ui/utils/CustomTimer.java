/*
 * A Handler-driven timer that counts down and can then count up, with pause and resume, mirrored
 * into a RealmTimerData record. start() ticks the remaining time until stopTimeInFuture.
 * startIncrease() ticks the time elapsed since startTime. pause() folds elapsed time into
 * millisDecreased or millisIncreased and persists it. resume() rebuilds state from the record, and
 * switches to counting up if the countdown ran out while nothing was ticking. All times come from
 * SystemClock.elapsedRealtime, and the callbacks run on the thread whose Looper created the
 * Handler.
 */
package com.calvotro.ihour.ui.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.calvotro.ihour.models.RealmTimerData;

import io.realm.Realm;

public abstract class CustomTimer {

    /**
     * The countdown length still to run; pause() shrinks it by the time already counted.
     */
    private long millisInFuture;
    /**
     * The elapsedRealtime value at which the current countdown reaches zero.
     */
    private long stopTimeInFuture;

    /**
     * Count-up time accumulated up to the last pause, used to backdate startTime when counting up
     * restarts.
     */
    private long millisIncreased = 0;
    /**
     * Total countdown time consumed across pauses and finishes.
     */
    private long millisDecreased = 0;

    private final long countDownInterval;
    /**
     * 0 means "take the current time on the next start". A nonzero value is kept so a restored run
     * continues from its original start.
     */
    private long startTime;
    private boolean cancelled = false;
    private boolean destroyed = false;
    private boolean paused = false;
    private boolean increase = false;

    /**
     * Null with the first two constructors. pause() and cancel() use these without null checks, so
     * they need the Realm-backed constructor.
     */
    private RealmTimerData timerData;
    private Realm realm;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {#start()} until the countdown is done and {#onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {#onTick(long)} callbacks.
     */
    public CustomTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        startTime = 0;
    }


    /**
     * A nonzero startTime makes start() continue a countdown that began earlier instead of
     * starting fresh.
     */
    public CustomTimer(long millisInFuture, long countDownInterval, long startTime) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.startTime = startTime;
    }

    public CustomTimer(RealmTimerData timerData, Realm realm) {
        this.timerData = timerData;
        this.realm = realm;
        millisInFuture = timerData.getMillisInFuture();
        countDownInterval = timerData.getCountdownInterval();
        startTime = 0;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * 检测时钟是否在暂停状态
     *
     * @return 是否在暂停状态
     */
    public boolean isPaused() {
        return paused;
    }

    /**
     * 检测时钟是否在正变的状态
     *
     * @return 是否在正变状态
     */
    public boolean isIncrease() {
        return increase;
    }

    public long getMillisIncreased() {
        return millisIncreased;
    }

    public long getMillisDecreased() {
        return millisDecreased;
    }

    public long getMillisInFuture() {
        return millisInFuture;
    }

    /**
     * 继续时钟
     *
     * @return 时钟本身
     */
    public final synchronized CustomTimer resume() {
        // Without a record there is nothing to restore, and the call leaves the timer untouched.
        if (timerData != null) {
            startTime = timerData.getStartTime();
            paused = timerData.isPaused();
            increase = timerData.isIncrease();
            millisInFuture = timerData.getMillisInFuture();
            millisIncreased = timerData.getMillisIncreased();
            millisDecreased = timerData.getMillisDecreased();

            if (timerData.isPaused()) {
                if (timerData.isIncrease()) {
                    // A paused count-up shows the total of both counters, and a paused countdown
                    // shows the time left. Neither posts tick messages.
                    onTick(millisIncreased + millisDecreased);
                } else {
                    onTick(millisInFuture);
                }
            } else {
                if (timerData.isIncrease()) {
                    startIncrease();
                } else {
                    // Example: startTime 1000, millisInFuture 5000 and now 8000 give oldStop 6000,
                    // which is before now. millisDecreased gains 5000 and startTime becomes 6000,
                    // so counting up starts at 2000 elapsed.
                    long oldStop = startTime + millisInFuture;
                    if (oldStop < SystemClock.elapsedRealtime()) {
                        millisDecreased += millisInFuture;
                        startTime = oldStop;
                        startIncrease();
                    } else {
                        start();
                    }
                }
            }

        }
        return this;
    }

    /**
     * 开始倒计时
     *
     * @return 返回时钟本身
     */
    public final synchronized CustomTimer start() {
        cancelled = false;
        // A non-positive length finishes at once, with no ticks and nothing written to the record.
        if (millisInFuture <= 0) {
            onFinish();


        } else {

            // Only a zero startTime takes the current time. A restored startTime keeps the
            // original end point.
            if (startTime == 0) {
                startTime = SystemClock.elapsedRealtime();
            }
            stopTimeInFuture = startTime + millisInFuture;

            // The first message is sent without delay, so onTick fires right away.
            handler.sendMessage(handler.obtainMessage(MSG));
            onStartDecrease();

            if (realm != null && !realm.isClosed()) {
                realm.beginTransaction();
                timerData.setPaused(false);
                timerData.setIncrease(false);
                timerData.setStartTime(startTime);
                timerData.setStopTimeInFuture(stopTimeInFuture);
                realm.commitTransaction();
            }
        }
        return this;
    }

    /**
     * 开始正向计时
     *
     * @return 返回时钟本身
     */

    public final synchronized CustomTimer startIncrease() {
        cancelled = false;
        increase = true;
        if (startTime == 0) {
            // Backdating by millisIncreased lets counting continue after a pause. Example: 30000
            // ms counted and now 100000 gives startTime 70000, and the first tick reports 30000.
            startTime = SystemClock.elapsedRealtime() - millisIncreased;
        }

        // Any pending countdown message is dropped, so only the count-up loop keeps running.
        handler.removeMessages(MSG);
        handler.sendMessage(handler.obtainMessage(MSG_INCREASE));
        onStartIncrease();
        if (realm != null && !realm.isClosed()) {
            realm.beginTransaction();
            timerData.setPaused(false);
            timerData.setIncrease(true);
            timerData.setStartTime(startTime);
            realm.commitTransaction();
        }
        return this;
    }

    /**
     * 重置时钟
     */

    public final synchronized void cancel() {

        cancelled = true;

        // While running, elapsed time is folded into the counters before ticks stop. A paused
        // timer was already folded in by pause().
        if (!paused) {
            if (!increase) {

                millisDecreased += SystemClock.elapsedRealtime() - startTime;
                handler.removeMessages(MSG);
            } else {
                millisDecreased = timerData.getMillisUserSet();
                millisIncreased = SystemClock.elapsedRealtime() - startTime;
                handler.removeMessages(MSG_INCREASE);
            }
        }

        // The record is deleted afterwards, but this object keeps its counters for the caller to
        // read.
        startTime = 0;

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                timerData.deleteFromRealm();
            }
        });
    }

    /**
     * 销毁时计时
     * 切记一旦停止就无法恢复
     */
    public final synchronized void destory() {
        cancelled = true;
        destroyed = true;
        handler.removeMessages(MSG);
        handler.removeMessages(MSG_INCREASE);

        startTime = 0;
        handler = null;
    }

    /**
     * 暂停时计时
     */
    public final synchronized void pause() {
        if (!paused) {
            paused = true;
            // The counters and the paused flag are saved in one transaction, so the record matches
            // memory.
            realm.beginTransaction();
            if (increase) {
                millisIncreased = SystemClock.elapsedRealtime() - startTime;
                startTime = 0;

                handler.removeMessages(MSG_INCREASE);

                timerData.setMillisIncreased(millisIncreased);
            } else {
                millisDecreased += SystemClock.elapsedRealtime() - startTime;
                // Example: a 60000 ms countdown started at 10000 and paused at 25000 adds 15000 to
                // millisDecreased and leaves millisInFuture at 45000. startTime is reset to 0, so
                // the next start() begins a fresh 45000 ms countdown.
                millisInFuture -= SystemClock.elapsedRealtime() - startTime;
                startTime = 0;

                handler.removeMessages(MSG);

                timerData.setMillisDecreased(millisDecreased);
                timerData.setMillisInFuture(millisInFuture);
            }
            timerData.setPaused(true);
            timerData.setStartTime(0L);
            realm.commitTransaction();
        } else {

            // Calling pause() on a paused timer resumes it in whichever direction it was running.
            paused = false;
            if (increase)
                startIncrease();
            else
                start();
        }
    }

    /**
     * 倒计时到零时回调
     */
    public abstract void onFinish();

    /**
     * 每个计时间隔回调一次
     *
     * @param millisUntilFinished 倒计时时为剩余时间，正向计时时为已计时间
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * 一次回调开始向下计时
     */
    public abstract void onStartDecrease();

    /**
     * 一次回调开始正向计时
     */
    public abstract void onStartIncrease();

    // handles the ticks until it's canceled or destroyed
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (CustomTimer.this) {
                // Messages still queued after cancel or destroy are ignored.
                if (cancelled || destroyed) {
                    return;
                }

                switch (msg.what) {
                    case MSG: {
                        // 距离倒计时结束的剩余时间
                        final long timeTogo = stopTimeInFuture - SystemClock.elapsedRealtime();

                        // 剩余时间用完则结束倒计时
                        if (timeTogo <= 0) {
                            // When the countdown ends no further message is posted, so ticking
                            // stops unless onFinish starts something new.
                            millisDecreased += millisInFuture;
                            startTime = 0;
                            onFinish();
                        } else if (timeTogo < countDownInterval) {
                            // 剩余时间小于计时间隔时，不调用onTick，只等待剩余时间
                            sendMessageDelayed(obtainMessage(MSG), timeTogo);
                        } else {
                            long lastTickStart = SystemClock.elapsedRealtime();
                            onTick(timeTogo);

                            // 考虑到onTick通话的时间，我们多久应该睡以满足所需的定时间隔？
                            long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();

                            // 我们可能已经完全落后了.................
                            while (delay < 0) {
                                delay += countDownInterval;
                            }

                            sendMessageDelayed(obtainMessage(MSG), delay);
                        }
                        break;
                    }
                    // Counting up has no end. It reposts itself until pause, cancel or destroy
                    // removes or ignores the message.
                    case MSG_INCREASE: {

                        final long timeElapsed = SystemClock.elapsedRealtime() - startTime;

                        long lastTickStart = SystemClock.elapsedRealtime();
                        onTick(timeElapsed);

                        // 考虑到onTick通话的时间，我们多久应该睡以满足所需的定时间隔？
                        long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();

                        // 我们可能已经完全落后了.................
                        while (delay < 0) delay += countDownInterval;

                        sendMessageDelayed(obtainMessage(MSG_INCREASE), delay);
                        break;
                    }
                }
            }
        }
    };

    /**
     * The message code selects which loop handleMessage runs: MSG for counting down, MSG_INCREASE
     * for counting up.
     */
    private static final int MSG = 1;
    private static final int MSG_INCREASE = 2;
}
