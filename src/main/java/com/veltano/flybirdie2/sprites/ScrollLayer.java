/*
 * Holds the scrolling scenery: physics-backed pipes in the inherited sprites list, plain grass
 * sprites in obstacles, and a tiled background. scroll adds to the total distance, recomputes the
 * background offset, counts pipes whose right edge has passed birdX, removes anything fully off
 * the left edge and moves the rest. GameWorld reads getScrollDistance to space new spawns and
 * getPassedCount for the score.
 */
package com.veltano.flybirdie2.sprites;

import android.graphics.Bitmap;

import com.calteto.engine.core.Display;
import com.calteto.engine.core.Graphics;
import com.veltano.flybirdie2.game.BitmapLoader;
import com.veltano.flybirdie2.game.GameAssets;
import com.veltano.flybirdie2.game.GameConstants;
import com.veltano.flybirdie2.gameplay.GameWorld;
import com.veltano.flybirdie2.gameplay.PhysicsWorld;
import com.veltano.flybirdie2.sound.SoundManager;

import java.util.ArrayList;

public class ScrollLayer extends SpriteGroup implements GameAssets {
    /**
     * For a non-negative scroll distance this lies in (-width, 0], so the two background copies
     * drawn side by side cover the screen.
     */
    private int offset;
    private long scrollDistance;
    private int passedCount;
    public ArrayList<Sprite> obstacles = new ArrayList<>();
    private Bitmap background = BitmapLoader.gameScreenBackgroundBitmap;

    public ScrollLayer(PhysicsWorld world) {
        super(world);
    }

    @Override
    public void draw(Graphics canvas) {
        int i;
        for (i = 0; i < this.sprites.size(); i++) {
            SpriteBase sprite = this.sprites.get(i);
            // A sprite is skipped while its centre is at or beyond half its width past the right
            // edge; at its spawn position a grass tuft sits exactly there, so it is not drawn
            // until it has moved left.
            if (sprite != null && sprite.getX() < Display.screenWidth + (sprite.getWidth() / 2)) {
                sprite.draw(canvas);
            }
        }
        for (i = 0; i < this.obstacles.size(); i++) {
            Sprite obstacle = this.obstacles.get(i);
            if (obstacle != null && obstacle.getX() < Display.screenWidth + (obstacle.getWidth() / 2)) {
                obstacle.draw(canvas);
            }
        }
    }

    public void drawBackground(Graphics canvas) {
        // For example, a 1000 px background at scroll distance 2350 gives an offset of -350, so
        // the two copies start at -350 and 650.
        canvas.drawBitmap(this.offset, 0, this.background.getWidth(), this.background.getHeight(), this.background, 0, 0);
        canvas.drawBitmap(this.offset + this.background.getWidth(), 0, this.background.getWidth(), this.background.getHeight(), this.background, 0, 0);
    }

    public void scroll(int dx) {
        this.scrollDistance += dx;
        this.offset = (int) (-(this.scrollDistance % this.background.getWidth()));
        int i = 0;
        while (i < this.sprites.size()) {
            SpriteBase sprite = this.sprites.get(i);
            if (sprite != null) {
                // A sprite is marked dead once its right edge passes x = 0, that is, once its
                // centre is more than half a width left of the screen.
                if (sprite.getX() < (-sprite.getWidth()) / 2) {
                    sprite.setDead(true);
                }
                // A sprite counts when c() is true and its right edge is left of birdX; b(false)
                // is called before counting. With two halves per pair, every even count plays
                // sound 1 and increments GameWorld.lastMillis.
                if (sprite.c() && sprite.getX() + (sprite.getWidth() / 2) < GameConstants.birdX) {
                    sprite.b(false);
                    this.passedCount++;
                    if (this.passedCount % 2 == 0) {
                        GameWorld.lastMillis++;
                        SoundManager.playSound(1);
                    }
                }
                if (sprite.isDead()) {
                    // remove also detaches the sprite from the physics world; i-- keeps the
                    // element that shifts into this slot from being skipped.
                    remove(sprite);
                    i--;
                } else {
                    sprite.update(dx);
                }
            }
            i++;
        }
        i = 0;
        while (i < this.obstacles.size()) {
            Sprite obstacle = this.obstacles.get(i);
            if (obstacle != null) {
                if (obstacle.getX() < (-obstacle.getWidth()) / 2 || obstacle.isRemoved()) {
                    // The same i-- step keeps the grass loop from skipping the element that shifts
                    // down after a removal.
                    this.obstacles.remove(i);
                    i--;
                } else {
                    obstacle.update(dx);
                }
            }
            i++;
        }
    }

    @Override
    public void clear() {
        // SpriteGroup.clear detaches the pipes from the world; the grass list is then emptied
        // separately.
        super.clear();
        while (this.obstacles.size() > 0) {
            this.obstacles.remove(0);
        }
    }

    public long getScrollDistance() {
        return this.scrollDistance;
    }

    public int getPassedCount() {
        return this.passedCount;
    }
}
