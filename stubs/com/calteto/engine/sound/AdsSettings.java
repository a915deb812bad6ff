/*
 * Holds the flag in one static field for the whole process.
 */
package com.calteto.engine.sound;

/**
 * Stand-in for the ad-removal purchase: unpaid here, so ads are never disabled unless a test
 * sets it.
 */
public class AdsSettings {
    private static boolean disabled;

    public static boolean isDisabled() {
        return disabled;
    }

    public static void setDisabled(boolean disabled) {
        AdsSettings.disabled = disabled;
    }
}
