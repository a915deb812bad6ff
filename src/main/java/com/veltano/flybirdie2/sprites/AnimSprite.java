/*
 * A physics body that also draws a bitmap and steps through animation frames. Subclasses call
 * animate on each update to get the current frame and implement onFrameEnd to decide what happens
 * when the index runs past either end. Position lives in the body, while width and height are
 * separate fields that draw uses to centre the image.
 */
package com.veltano.flybirdie2.sprites;

import a.a.a.n;

import android.graphics.Bitmap;

import com.calteto.engine.core.Graphics;
import com.veltano.flybirdie2.gameplay.PlayerBody;

public abstract class AnimSprite extends PlayerBody {
    protected Bitmap image;
    /**
     * Minimum milliseconds between frame advances; a frame changes only once strictly more than
     * this has passed.
     */
    protected int frameDelay = 43;
    /**
     * Added to frameIndex on each advance; a negative step walks the frames backwards toward the
     * low end.
     */
    protected int frameStep = 1;
    protected int offsetX;
    protected int offsetY;
    protected int width;
    protected int height;
    protected int frameIndex;
    protected long lastFrameTime;
    protected boolean hidden;

    protected abstract Bitmap onFrameEnd();

    public AnimSprite(int x, int y, n shape, boolean dynamic) {
        super(x, y, shape, dynamic);
    }

    public int getHeight() {
        return this.height;
    }

    public long getLastFrameTime() {
        return this.lastFrameTime;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    /**
     * Advances at most once per call. At a 43 ms delay and a call every 16.7 ms, each frame lasts
     * three calls, or about 50 ms. When the index leaves the array, onFrameEnd picks the frame and
     * must put frameIndex back in range, because the next call indexes frames directly.
     */
    protected Bitmap animate(Bitmap[] frames) {
        if (System.currentTimeMillis() - getLastFrameTime() > this.frameDelay) {
            setLastFrameTime(System.currentTimeMillis());
            this.frameIndex += this.frameStep;
            if (this.frameIndex < 0 || this.frameIndex > frames.length - 1) {
                return onFrameEnd();
            }
        }
        return frames[this.frameIndex];
    }

    public void draw(Graphics canvas) {
        if (!isHidden()) {
            // Centres the bitmap on the body position, shifted by offsetX and offsetY, and draws
            // it at the bitmap's own size.
            canvas.drawBitmap((getX() - (getWidth() / 2)) - this.offsetX, (getY() - (getHeight() / 2)) - this.offsetY, this.image.getWidth(), this.image.getHeight(), this.image, 0, 0);
        }
    }

    public void setLastFrameTime(long lastFrameTime) {
        this.lastFrameTime = lastFrameTime;
    }

    // Body positions are fixed-point values with 12 fractional bits.
    public void setX(int x) {
        j().a = x << 12;
    }

    public void setY(int y) {
        j().b = y << 12;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getX() {
        return j().h();
    }

    public int getY() {
        return j().i();
    }

    public Bitmap getImage() {
        return this.image;
    }

    public int getWidth() {
        return this.width;
    }
}
