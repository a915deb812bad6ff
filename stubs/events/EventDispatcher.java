/*
 * Logs each action from one shared instance, whatever setEnabled was given.
 */
package events;

import android.util.Log;

/**
 * Stand-in for the ads event module: logs each screen action that it is handed.
 */
public class EventDispatcher {
    private static final EventDispatcher instance = new EventDispatcher();
    private boolean enabled = true;

    public static EventDispatcher getInstance() {
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void dispatch(String action) {
        Log.i("EventDispatcher", action);
    }
}
