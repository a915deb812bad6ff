/*
 * Graphics over the game view's canvas; this is the type that screens' draw(GameCanvas) receives.
 */
package com.calteto.engine.core;

import android.graphics.Canvas;

/**
 * What the screens draw on: the game view's canvas.
 */
public class GameCanvas extends Graphics {
    public GameCanvas(Canvas canvas) {
        super(canvas);
    }
}
