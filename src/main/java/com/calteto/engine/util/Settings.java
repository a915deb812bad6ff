/*
 * Reads and writes keys in the activity's private preferences, fetched from GameActivity on every
 * call; writes use apply, which updates memory at once and saves to disk in the background.
 */
package com.calteto.engine.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calteto.engine.core.GameActivity;

/**
 * The game's stored settings, in the activity's preferences.
 */
public class Settings {
    private static SharedPreferences preferences() {
        // getPreferences ties the file to this activity, so other activities would not see these
        // values.
        return GameActivity.getInstance().getPreferences(Context.MODE_PRIVATE);
    }

    /** 0 when never stored. */
    public static int getInt(String key) {
        return preferences().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static boolean isRated() {
        // Stored under "rated" and false until setRated(true).
        return preferences().getBoolean("rated", false);
    }

    public static void setRated(boolean rated) {
        preferences().edit().putBoolean("rated", rated).apply();
    }

    /** Sound is on until turned off. */
    public static boolean isSoundOn() {
        return preferences().getBoolean("sound_on", true);
    }

    public static void setSoundOn(boolean soundOn) {
        preferences().edit().putBoolean("sound_on", soundOn).apply();
    }
}
