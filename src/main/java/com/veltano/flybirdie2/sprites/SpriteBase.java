package com.veltano.flybirdie2.sprites;

import a.a.a.n;

import com.veltano.flybirdie2.game.GameAssets;
import com.veltano.flybirdie2.game.GameConstants;

public abstract class SpriteBase extends AnimSprite implements GameAssets, GameConstants {
    protected byte state;
    protected byte variant;

    public abstract void update(int i);

    public SpriteBase(int width, int height, n shape, boolean dynamic) {
        super(width, height, shape, dynamic);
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
