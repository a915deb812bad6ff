/*
 * A grass tuft with no physics body. It takes the bitmap at the given index, starts just past the
 * right edge resting on the bottom, and update moves it left by the scroll amount on each call.
 */
package com.veltano.flybirdie2.sprites;

import com.calteto.engine.core.Display;
import com.veltano.flybirdie2.game.BitmapLoader;

public class Obstacle extends Sprite {
    public Obstacle(int index) {
        setImage(BitmapLoader.grassBitmaps[index]);
        setWidth(getImage().getWidth());
        setHeight(getImage().getHeight());
        setX(Display.screenWidth + (getWidth() / 2));
        setY(Display.screenHeight - (getHeight() / 2));
    }

    @Override
    public void update(int parentXVelocity) {
        setX(getX() - parentXVelocity);
    }
}
