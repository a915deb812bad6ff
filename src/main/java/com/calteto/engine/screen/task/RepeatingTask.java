/*
 * A GameLoop that takes a period in ms and turns it into a rate, which GameLoop turns back into a
 * period: 20 ms becomes 50 per second, which becomes 20 ms.
 */
package com.calteto.engine.screen.task;

import com.calteto.engine.ui.widget.GameLoop;

/**
 * A task run every period ms, started at once, until onTick() returns false; then onFinish()
 * runs on the UI thread.
 */
public abstract class RepeatingTask extends GameLoop {
    public RepeatingTask(int periodMs) {
        super(1000 / periodMs);
    }

    public abstract boolean onTick();

    @Override
    public boolean tick() {
        return onTick();
    }
}
