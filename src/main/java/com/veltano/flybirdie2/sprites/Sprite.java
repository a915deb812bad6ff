/*
 * A plain bitmap sprite with its own integer position and size and no physics body, used for
 * grass. Subclasses implement update to move. draw centres the image on (x, y) less the offsets
 * and passes width and height rather than the bitmap's own size. A hidden sprite is not drawn, and
 * ScrollLayer drops removed ones.
 */
package com.veltano.flybirdie2.sprites;

import android.graphics.Bitmap;

import com.calteto.engine.core.Graphics;

public abstract class Sprite {
    protected int frameDelay = 43;
    protected int frameStep = 1;
    protected Bitmap image;
    protected int x;
    protected int y;
    protected int offsetX;
    protected int offsetY;
    protected int width;
    protected int height;
    protected boolean hidden;
    protected boolean removed;

    public abstract void update(int parentXVelocity);

    public void draw(Graphics canvas) {
        if (!isHidden()) {
            canvas.drawBitmap((getX() - (getWidth() / 2)) - this.offsetX, (getY() - (getHeight() / 2)) - this.offsetY, getWidth(), getHeight(), this.image, 0, 0);
        }
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public Bitmap getImage() {
        return this.image;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public boolean isRemoved() {
        return this.removed;
    }
}
