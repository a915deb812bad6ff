/*
 * Screen size in pixels, written by GameActivity.onCreate and read everywhere else.
 */
package com.calteto.engine.core;

/**
 * The screen's size in pixels, set by the activity.
 */
public class Display {
    public static int screenWidth;
    public static int screenHeight;
}
