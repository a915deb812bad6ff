/*
 * A widget whose look follows Widget's pressed flag: it draws frame 1 while pressed and frame 0
 * otherwise.
 */
package com.calteto.engine.ui.widget;

import android.graphics.Bitmap;

import com.calteto.engine.core.Graphics;
import com.calteto.engine.sound.BitmapUtils;

/**
 * A button drawn from asset frames: index 0 up, 1 pressed.
 */
public class GameButton extends Widget {
    private Bitmap[] frames;

    public GameButton(String[] frames) {
        setFrames(frames);
    }

    public void setFrames(String[] frames) {
        this.frames = BitmapUtils.loadBitmaps(frames, 1f);
        // The size comes from frame 0, and the pressed frame is drawn through the same width and
        // height.
        width = this.frames[0].getWidth();
        height = this.frames[0].getHeight();
    }

    public Bitmap getCurrentFrame() {
        return frames[pressed ? 1 : 0];
    }

    @Override
    public void draw(Graphics g) {
        g.drawBitmap(x, y, width, height, getCurrentFrame(), 0, 0);
    }
}
