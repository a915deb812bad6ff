/*
 * Keeps a list of physics sprites in step with a PhysicsWorld. add registers non-solid sprites
 * with the world, while remove and clear detach each sprite from the world before dropping it from
 * the list. Subclasses drive movement, and draw here paints every non-null sprite in list order.
 */
package com.veltano.flybirdie2.sprites;

import com.calteto.engine.core.Graphics;
import com.veltano.flybirdie2.gameplay.PhysicsWorld;

import java.util.ArrayList;

public abstract class SpriteGroup {
    public PhysicsWorld world;
    protected ArrayList<SpriteBase> sprites = new ArrayList<>();

    public SpriteGroup(PhysicsWorld world) {
        this.world = world;
    }

    public void add(SpriteBase sprite) {
        this.sprites.add(sprite);
        // Solid sprites are kept only in the list, yet remove and clear still call world.b on
        // them.
        if (!sprite.isSolid()) {
            this.world.a(sprite);
        }
    }

    public boolean remove(SpriteBase sprite) {
        this.world.b(sprite);
        return this.sprites.remove(sprite);
    }

    public void clear() {
        while (this.sprites.size() > 0) {
            SpriteBase sprite = this.sprites.get(0);
            this.world.b(sprite);
            this.sprites.remove(0);
        }
    }

    public void draw(Graphics canvas) {
        int i = 0;
        while (i < this.sprites.size()) {
            SpriteBase sprite = this.sprites.get(i);
            if (sprite != null) {
                sprite.draw(canvas);
            } else {
                remove(sprite);
            }
            i++;
        }
    }
}
