/*
 * One half of a pipe pair, built as a non-dynamic body. The lower half sits with its bottom on the
 * screen bottom, and the upper half is centred at 49% of its own height so it hangs from the top;
 * both start just past the right edge. The static pipeIndex remembers the last variant built, and
 * GameWorld uses it to choose the next one.
 */
package com.veltano.flybirdie2.sprites;

import a.a.a.a.c_2;
import a.a.a.n;

import android.graphics.Bitmap;

import com.calteto.engine.core.Display;
import com.veltano.flybirdie2.game.BitmapLoader;

public class PipeSprite extends SpriteBase {
    public static int pipeIndex;

    public PipeSprite(int index, boolean lower) {
        super(100, 100, n.a(50), false);
        pipeIndex = index;
        setVariant(index);
        setImage(BitmapLoader.postBitmaps[getVariant()][lower ? 0 : 1]);
        setWidth(getImage().getWidth());
        setHeight(getImage().getHeight());
        // The body's shape covers the full image width but only 93% of its height.
        n shape = n.a(getWidth(), ((getHeight() * 93) / 100));
        shape.g(40);
        shape.c(0);
        shape.e(0);
        a(shape);
        c(false);
        d(false);
        a(0);
        setX(Display.screenWidth + (getWidth() / 2));
        if (lower) {
            setY(Display.screenHeight - (getHeight() / 2));
        } else {
            setY((getHeight() * 49) / 100);
        }
        setMode((byte) 0);
    }

    @Override
    public void update(int parentXVelocity) {
        a(c_2.a(-parentXVelocity, 0), 105);
    }

    @Override
    protected Bitmap onFrameEnd() {
        return null;
    }
}
