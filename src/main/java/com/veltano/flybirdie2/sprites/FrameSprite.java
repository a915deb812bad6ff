/*
 * Adds a frame array to SpriteBase and reruns refreshFrames only when the state actually changes,
 * resetting frameIndex first; calling setState again with the same state does nothing.
 */
package com.veltano.flybirdie2.sprites;

import a.a.a.n;

import android.graphics.Bitmap;

public abstract class FrameSprite extends SpriteBase {
    protected Bitmap[] frames;

    protected abstract void refreshFrames();

    public FrameSprite(int x, int y, n shape, boolean dynamic) {
        super(x, y, shape, dynamic);
    }

    @Override
    public void setState(int state) {
        if (state != this.state) {
            super.setState(state);
            this.frameIndex = 0;
            refreshFrames();
        }
    }
}
