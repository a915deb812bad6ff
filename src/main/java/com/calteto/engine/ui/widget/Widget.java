/*
 * Base for the parts of a screen: subclasses draw at x, y within width and height, while onTouch
 * turns a press and release inside the touch area that contains checks into a click.
 */
package com.calteto.engine.ui.widget;

import android.view.MotionEvent;

import com.calteto.engine.core.Graphics;
import com.calteto.engine.core.TouchEvent;

/**
 * A part of a screen at a place: a clickable one is pressed by a touch and clicked when the
 * touch is released inside it.
 */
public abstract class Widget {
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    protected boolean pressed;
    private boolean clickable = true;
    private int touchMargin;

    public abstract void draw(Graphics g);

    public void onClick() {
    }

    /** Whether the widget took the touch. */
    public boolean onTouch(TouchEvent t) {
        boolean inside = contains(t.x, t.y);
        if (t.action == MotionEvent.ACTION_DOWN) {
            // A non-clickable widget never becomes pressed, so it does not take the touch and
            // lower widgets or onTap get it instead.
            pressed = clickable && inside;
        } else if (t.action == MotionEvent.ACTION_UP) {
            boolean clicked = pressed && inside;
            pressed = false;
            if (clicked) {
                onClick();
            }
            // A press that moves out and is released outside clears pressed without a click.
            return clicked;
        }
        return pressed;
    }

    /** Whether the point is in the widget's touch area. */
    protected boolean contains(float px, float py) {
        // The bounds are half-open: with x 10, width 20 and margin 5, px is accepted from 5 up to
        // but not including 35.
        return px >= x - touchMargin && px < x + width + touchMargin
                && py >= y - touchMargin && py < y + height + touchMargin;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /** Widens the touch area by the margin on each side. */
    public void setTouchMargin(int touchMargin) {
        this.touchMargin = touchMargin;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
