/*
 * Wraps a canvas with one shared Paint, so a colour or alpha set here stays in effect for every
 * later fill and bitmap draw.
 */
package com.calteto.engine.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws on a canvas with one paint.
 */
public class Graphics {
    public final Canvas canvas;
    private final Paint paint = new Paint();
    private final Rect source = new Rect();
    /**
     * Both rects are reused by each drawBitmap call instead of being allocated each time.
     */
    private final Rect target = new Rect();

    public Graphics(Canvas canvas) {
        this.canvas = canvas;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public int getAlpha() {
        return paint.getAlpha();
    }

    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    public void fillRect(int x, int y, int width, int height) {
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    /** Draws the width x height part of the bitmap from (srcX, srcY) at (x, y). */
    public void drawBitmap(int x, int y, int width, int height, Bitmap bitmap, int srcX, int srcY) {
        source.set(srcX, srcY, srcX + width, srcY + height);
        target.set(x, y, x + width, y + height);
        // The paint's alpha applies to the bitmap too, so after setAlpha(128) it is drawn half
        // transparent; srcX 32 with width 16 copies source columns 32 to 48.
        canvas.drawBitmap(bitmap, source, target, paint);
    }
}
