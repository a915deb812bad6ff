/*
 * Draws a number from digit bitmaps, with an optional prefix bitmap, all bottom-aligned on a
 * baseline.
 */
package com.calteto.engine.util;

import android.graphics.Bitmap;

import com.calteto.engine.core.Graphics;

public class NumberRenderer {

    /**
     * Draws digitSets[1][0] when withPrefix, then the number in the digits of digitSets[0], from
     * left, their bottoms on the baseline.
     */
    public static void drawNumber(Graphics c, Bitmap[][] digitSets, int left, int baseline, int number, boolean withPrefix) {
        if (withPrefix) {
            Bitmap prefix = digitSets[1][0];
            c.drawBitmap(left, baseline - prefix.getHeight(), prefix.getWidth(), prefix.getHeight(), prefix, 0, 0);
            // A prefix 10 pixels wide at left 50 starts the digits at 60.
            left += prefix.getWidth();
        }
        // The digits' top comes from digit 0's height, so baseline 300 and height 40 give 260; the
        // digits are drawn with no gap, a left anchor and no cap.
        com.calteto.engine.sound.NumberRenderer.draw(c, left, baseline - digitSets[0][0].getHeight(), digitSets[0], number, 0, (byte) 0, Integer.MAX_VALUE);
    }
}
