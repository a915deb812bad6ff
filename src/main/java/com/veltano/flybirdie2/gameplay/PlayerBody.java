/*
 * Adds the mode, dead, solid and collidable flags to a_2, with two constructors that pass straight
 * through to it. Of these flags, only solid and dead are read in the code shown: SpriteGroup.add
 * skips world registration for solid bodies, and ScrollLayer removes bodies marked dead.
 */
package com.veltano.flybirdie2.gameplay;

import a.a.a.a_2;
import a.a.a.n;

import com.veltano.flybirdie2.game.GameAssets;

public class PlayerBody extends a_2 implements GameAssets {
    private byte mode;
    private boolean dead;
    private boolean solid;
    private boolean collidable;
    private int spawnDelay = 50;

    public PlayerBody(int x, int y, n shape, boolean dynamic) {
        super(x, y, shape, dynamic);
    }

    public PlayerBody(a_2 body) {
        super(body);
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public boolean isDead() {
        return this.dead;
    }

    public void setDead(boolean dead) {
        this.dead = dead;
    }

    public boolean isSolid() {
        return this.solid;
    }

    public void setSolid(boolean solid) {
        this.solid = solid;
    }

    public void setCollidable(boolean collidable) {
        this.collidable = collidable;
    }
}
