package com.lanlarel.hoot.camera.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A chronometer that counts down: it shows the time left of a recording, as mm:ss, and stops at
 * 00:00.
 */
public class ReverseChronometer extends TextView implements Runnable {

    private long overallDurationMillis;
    private long startedAt;
    private boolean running;

    public ReverseChronometer(Context context) {
        super(context);
    }

    public ReverseChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOverallDuration(long millis) {
        overallDurationMillis = millis;
        reset();
    }

    public void reset() {
        stop();
        show(overallDurationMillis);
    }

    public void start() {
        stop();
        startedAt = SystemClock.elapsedRealtime();
        running = true;
        run();
    }

    public void stop() {
        running = false;
        removeCallbacks(this);
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        long left = Math.max(0, overallDurationMillis - (SystemClock.elapsedRealtime() - startedAt));
        show(left);
        if (left == 0) {
            running = false;
        } else {
            // The next tick lands on the next whole second left, so the display never lags.
            long untilNextSecond = left % 1000;
            postDelayed(this, untilNextSecond == 0 ? 1000 : untilNextSecond);
        }
    }

    private void show(long millis) {
        // Rounded up, so a 10 s limit starts at 00:10 and 00:00 shows only at the end.
        long seconds = (millis + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
