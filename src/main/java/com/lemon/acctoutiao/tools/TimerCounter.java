package com.lemon.acctoutiao.tools;

import android.os.Handler;

/**
 * Sends an empty message (what 0) to the handler every period, on the handler's own thread, until
 * cancelled. Scheduling again replaces the running period; a cancelled counter can be scheduled
 * again.
 */
public class TimerCounter {

    public static final int WHAT_TICK = 0;

    private final Handler handler;
    private int period;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            handler.sendEmptyMessage(WHAT_TICK);
            handler.postDelayed(this, period);
        }
    };

    public TimerCounter(Handler handler) {
        this.handler = handler;
    }

    /**
     * @param period milliseconds between ticks; the first tick comes one period from now
     */
    public void schedule(int period) {
        handler.removeCallbacks(tick);
        this.period = period;
        running = true;
        handler.postDelayed(tick, period);
    }

    public void cancel() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
