package com.veltano.flybirdie2.sprites;

import a.a.a.a.c_2;
import a.a.a.n;

import android.graphics.Bitmap;

import com.calteto.engine.core.Display;
import com.veltano.flybirdie2.game.BitmapLoader;

public class PipeSprite extends SpriteBase {
    public static int pipeIndex;

    public PipeSprite(int index, boolean top) {
        super(100, 100, n.a(50), false);
        pipeIndex = index;
        setVariant(index);
        setImage(BitmapLoader.postBitmaps[getVariant()][top ? 0 : 1]);
        setWidth(getImage().getWidth());
        setHeight(getImage().getHeight());
        n shape = n.a(getWidth2(), ((getHeight2() * 93) / 100));
        shape.g(40);
        shape.c(0);
        shape.e(0);
        a(shape);
        c(false);
        d(false);
        a(0);
        int i = Display.screenWidth + (getWidth2() / 2);
        setX(i);
        if (top) {
            i = Display.screenHeight - (getHeight2() / 2);
        } else {
            i = (getHeight2() * 49) / 100;
        }
        setY(i);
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
