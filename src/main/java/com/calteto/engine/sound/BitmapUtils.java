/*
 * Decodes images from the app's assets, optionally scaling them, either one at a time or as an
 * array in path order.
 */
package com.calteto.engine.sound;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calteto.engine.core.GameActivity;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    /** The asset decoded and scaled. */
    public static Bitmap loadBitmap(String path, float scale) {
        try (InputStream in = GameActivity.getInstance().getAssets().open(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // A scale of exactly 1 returns the decoded bitmap unchanged; otherwise a 100 x 60
            // image at scale 1.5 becomes 150 x 90, with sizes rounded and filtering on.
            if (scale == 1f) {
                return bitmap;
            }
            return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot load " + path, e);
        }
    }

    public static Bitmap[] loadBitmaps(String[] paths, float scale) {
        Bitmap[] bitmaps = new Bitmap[paths.length];
        for (int i = 0; i < paths.length; i++) {
            bitmaps[i] = loadBitmap(paths[i], scale);
        }
        return bitmaps;
    }
}
