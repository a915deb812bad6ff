/*
 * The player's bird: a dynamic body that starts mid-screen at birdX with a flap, and whose flight
 * frames are chosen from k().b, the value flap sets to flapVelocity. State 0 is flight. State 1
 * plays a one-shot frame set, after which onFrameEnd holds the last frame and raises
 * deathAnimationOver, which GameWorld.update returns. GameWorld reads getSpeed for scrolling and
 * calls flap on taps.
 */
package com.veltano.flybirdie2.sprites;

import a.a.a.n;

import android.graphics.Bitmap;

import com.calteto.engine.core.Display;
import com.veltano.flybirdie2.game.BitmapLoader;
import com.veltano.flybirdie2.sound.SoundManager;

public class BirdSprite extends FrameSprite {
    private long animTick;
    private long lastTickMillis;
    private double speed;
    private boolean deathAnimationOver;

    public BirdSprite() {
        super(100, 100, n.a(10), true);
        // state is set to -1 first so that setState(0) differs from it and runs refreshFrames,
        // which loads the image whose width and height are read just below.
        this.state = (byte) -1;
        setState(0);
        refreshFrames();
        setWidth(getImage().getWidth());
        setHeight(getImage().getHeight());
        // The body's shape is a quarter of the image's width and height.
        n birdShape = n.a(getWidth() / 4, getHeight() / 4);
        birdShape.g(40);
        birdShape.e(0);
        birdShape.e();
        b(true);
        d(true);
        a(birdShape);
        a(false);
        c(true);
        a(1);
        setMode((byte) 1);
        setX(birdX);
        setY(Display.screenHeight / 2);
        flap();
        this.frameDelay = 45;
        setSpeed(scrollSpeed);
    }

    @Override
    protected void refreshFrames() {
        this.frameIndex = 0;
        switch (getState()) {
            case 0:
                this.frames = BitmapLoader.birdBitmaps[0][3];
                break;
            case 1:
                // In state 1, width and height are taken from the first frame of the new set and
                // frameDelay drops to 30 ms.
                d(false);
                this.frames = BitmapLoader.birdBitmaps[1][0];
                setWidth(this.frames[this.frameIndex].getWidth());
                setHeight(this.frames[this.frameIndex].getHeight());
                this.frameDelay = 30;
                break;
        }
        setImage(this.frames[this.frameIndex]);
    }

    @Override
    public void update(int parentXVelocity) {
        // Only in flight is the frame set chosen from k().b and the bird pinned back to birdX; in
        // state 1 only the animation runs.
        if (getState() != 1) {
            selectFrame();
            setX(birdX);
            // animTick counts 40 ms steps of flight.
            if (System.currentTimeMillis() - this.lastTickMillis > 40) {
                this.lastTickMillis = System.currentTimeMillis();
                this.animTick++;
            }
        }
        setImage(animate(this.frames));
    }

    private void selectFrame() {
        if (k().b < 0) {
            // The faster k().b falls below zero relative to flapVelocity, the lower the index.
            // With k().b equal to flapVelocity the ratio term is 3, so i = -1 and is clamped to 0;
            // at a third of flapVelocity, i = 1.
            int i = 2 - ((k().b * 3) / flapVelocity);
            if (i < 0) {
                i = 0;
            }
            this.frames = BitmapLoader.birdBitmaps[0][i];
            return;
        }
        // Otherwise the index is 3 plus four times the magnitude of k().b / flapVelocity, clamped
        // to the last set; for example, half of flapVelocity gives 2 + 3 = 5.
        int i = Math.abs((k().b * 4) / flapVelocity) + 3;
        if (i >= BitmapLoader.birdBitmaps[0].length) {
            i = BitmapLoader.birdBitmaps[0].length - 1;
        }
        this.frames = BitmapLoader.birdBitmaps[0][i];
    }

    /**
     * Restarts the frame cycle and plays sound 3.
     */
    public void flap() {
        k().b = flapVelocity;
        this.frameIndex = 0;
        SoundManager.playSound(3);
    }

    @Override
    protected Bitmap onFrameEnd() {
        setDeathAnimationOver(getState() == 1);
        if (isDeathAnimationOver()) {
            this.frameIndex--;
        } else {
            this.frameIndex = 0;
        }
        return this.frames[this.frameIndex];
    }

    /**
     * Set once from scrollSpeed in the constructor; GameWorld truncates it to whole pixels per
     * update.
     */
    public double getSpeed() {
        return this.speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public boolean isDeathAnimationOver() {
        return this.deathAnimationOver;
    }

    public void setDeathAnimationOver(boolean deathAnimationOver) {
        this.deathAnimationOver = deathAnimationOver;
    }
}
