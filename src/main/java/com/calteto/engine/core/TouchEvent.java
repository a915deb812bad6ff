/*
 * An immutable touch holding its action and its position in view pixels; ScrollPanel builds copies
 * shifted into its own coordinates.
 */
package com.calteto.engine.core;

/**
 * A touch on the game view: its MotionEvent action (down, move, up) and position.
 */
public class TouchEvent {
    public final int action;
    public final float x;
    public final float y;

    public TouchEvent(int action, float x, float y) {
        this.action = action;
        this.x = x;
        this.y = y;
    }
}
