/*
 * Adds a byte state and a byte variant to AnimSprite. Both setters cast from int to byte, so
 * values outside -128 to 127 wrap; for example, 200 becomes -56. Subclasses must implement update
 * with the scroll amount.
 */
package com.veltano.flybirdie2.sprites;

import a.a.a.n;

import com.veltano.flybirdie2.game.GameAssets;
import com.veltano.flybirdie2.game.GameConstants;

public abstract class SpriteBase extends AnimSprite implements GameAssets, GameConstants {
    protected byte state;
    protected byte variant;

    public abstract void update(int parentXVelocity);

    public SpriteBase(int x, int y, n shape, boolean dynamic) {
        super(x, y, shape, dynamic);
    }

    public byte getVariant() {
        return this.variant;
    }

    public void setVariant(int variant) {
        this.variant = (byte) variant;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = (byte) state;
    }
}
