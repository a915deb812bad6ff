/*
 * Draws a non-negative int from per-digit bitmaps, where each character of the number's text
 * indexes the array by its digit value.
 */
package com.calteto.engine.sound;

import android.graphics.Bitmap;

import com.calteto.engine.core.Graphics;

public class NumberRenderer {

    /**
     * Draws the number, capped at max, in digit bitmaps (index = digit) gap pixels apart, their
     * tops at y; anchor 0, 1 or 2 puts x at the left, the centre or the right.
     */
    public static void draw(Graphics g, int x, int y, Bitmap[] digits, int number, int gap, byte anchor, int max) {
        String text = String.valueOf(Math.min(number, max));
        // Starting at -gap leaves n - 1 gaps: three 20-pixel digits with gap 2 give a width of 64,
        // so anchor 1 starts at x - 32 and anchor 2 at x - 64.
        int width = -gap;
        for (char digit : text.toCharArray()) {
            width += digits[digit - '0'].getWidth() + gap;
        }
        int left = x - width * anchor / 2;
        for (char digit : text.toCharArray()) {
            Bitmap bitmap = digits[digit - '0'];
            g.drawBitmap(left, y, bitmap.getWidth(), bitmap.getHeight(), bitmap, 0, 0);
            left += bitmap.getWidth() + gap;
        }
    }
}
