/*
 * Subclasses q with only a constructor that hands an existing q to the superclass.
 */
package com.veltano.flybirdie2.gameplay;

import a.a.a.q;

public class PhysicsWorld extends q {
    public PhysicsWorld(q world) {
        super(world);
    }
}
