/*
 * Base for background loops: the constructor starts a daemon thread that calls tick, sleeps a
 * fixed period and repeats. Ticks take the same class lock as the game view's drawing, so a tick
 * never runs during a frame and no two loops ever tick at the same time.
 */
package com.calteto.engine.ui.widget;

import com.calteto.engine.core.GameActivity;

/**
 * A thread, started at once, that calls tick() at the given rate until it returns false or the
 * loop is stopped, then runs onFinish() on the UI thread. A suspended loop does not tick.
 */
public abstract class GameLoop extends Thread {
    private final int period;
    private volatile boolean running = true;
    private volatile boolean suspended;
    private volatile long time;

    public GameLoop(int ticksPerSecond) {
        // Integer division: 60 ticks per second gives a 16 ms period, which is about 62 ticks a
        // second.
        period = 1000 / ticksPerSecond;
        setDaemon(true);
        start();
    }

    /** One step; false ends the loop. */
    public abstract boolean tick();

    public void onFinish() {
    }

    @Override
    public void run() {
        long last = System.currentTimeMillis();
        while (running) {
            long now = System.currentTimeMillis();
            if (!suspended) {
                // Only the time spent unsuspended is added, because last keeps moving on while
                // suspended; the first tick adds about 0.
                time += now - last;
                boolean goOn;
                // Ticks wait while the game view draws a frame.
                synchronized (GameLoop.class) {
                    goOn = tick();
                }
                if (!goOn) {
                    break;
                }
            }
            last = now;
            try {
                Thread.sleep(period);
            } catch (InterruptedException e) {
                break;
            }
        }
        // Reached on every exit, whether tick returned false, setRunning(false) was seen after a
        // sleep, or the thread was interrupted.
        GameActivity.getInstance().runOnUi(new Runnable() {
            @Override
            public void run() {
                onFinish();
            }
        });
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    /** The loop's running time in ms, suspended time left out. */
    public long getTime() {
        return time;
    }
}
