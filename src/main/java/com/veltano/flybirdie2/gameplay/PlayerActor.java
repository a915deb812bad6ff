/*
 * Extends h so that e() returns a PlayerBody built around the superclass's own e() result and set
 * to solid, collidable and mode 0.
 */
package com.veltano.flybirdie2.gameplay;

import a.a.a.a_2;
import a.a.a.h;

public class PlayerActor extends h {
    private PlayerBody body = new PlayerBody(super.e());

    @Override
    public a_2 e() {
        return this.body;
    }

    public PlayerActor() {
        this.body.setSolid(true);
        this.body.setCollidable(true);
        this.body.setMode((byte) 0);
    }
}
