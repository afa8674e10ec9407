package com.jaltevik.headsup.utilities;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main thread that can be paused and resumed. onTick gets the time left each
 * time a whole interval has passed (at 4000/1000: 3000, 2000, 1000), then onFinish runs at zero.
 */
public abstract class CountDownTimerWithPause {
    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mStopTime;
    private long mPausedLeft;
    private boolean mRunning;
    private boolean mPaused;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long left = mStopTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                mRunning = false;
                onFinish();
            } else {
                // A late run still reports the step it was due at.
                onTick(left + (mCountdownInterval - left % mCountdownInterval) % mCountdownInterval);
                schedule(left);
            }
        }
    };

    public CountDownTimerWithPause(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public CountDownTimerWithPause start() {
        cancel();
        mStopTime = SystemClock.elapsedRealtime() + mMillisInFuture;
        schedule(mMillisInFuture);
        return this;
    }

    public void pause() {
        if (mRunning) {
            cancel();
            mPausedLeft = mStopTime - SystemClock.elapsedRealtime();
            mPaused = true;
        }
    }

    public void resume() {
        if (mPaused) {
            mPaused = false;
            mStopTime = SystemClock.elapsedRealtime() + mPausedLeft;
            schedule(mPausedLeft);
        }
    }

    public void cancel() {
        mHandler.removeCallbacks(mTick);
        mRunning = false;
        mPaused = false;
    }

    /** Runs the next tick when the time left reaches the next whole interval below left. */
    private void schedule(long left) {
        mRunning = true;
        mHandler.postDelayed(mTick, (left - 1) % mCountdownInterval + 1);
    }
}
