/*
 * Loads every game image into static fields that screens read directly, then sets a volatile flag.
 * A loading screen can poll isLoaded from another thread; because the flag is volatile and written
 * last, seeing true means all the fields are visible. The class implements GameAssets only to use
 * imageScale. A missing asset throws from BitmapUtils and leaves the flag false.
 */
package com.veltano.flybirdie2.game;

import android.graphics.Bitmap;

import com.calteto.engine.sound.BitmapUtils;

/**
 * Decodes the game's images, on the loading screen's thread.
 */
public class BitmapLoader implements GameAssets {
    public static boolean firstLoadDone;
    /** [0][speed] the flight animations, rising fast to falling fast; [1][0] the death animation. */
    public static Bitmap[][][] birdBitmaps;
    /** [variant][0 lower pipe, 1 upper pipe], the gap higher in lower variants. */
    public static Bitmap[][] postBitmaps;
    public static Bitmap[] grassBitmaps;
    public static Bitmap[][] gameScreenDigitBitmaps;
    /** [0] the digits, [1][0] what is drawn before them. */
    public static Bitmap[][] gameResultDigitBitmaps;
    public static Bitmap mainBackgroundBitmap;
    public static Bitmap gameScreenBackgroundBitmap;
    public static Bitmap backgroundBitmap;
    public static Bitmap speechBalloonBitmap;
    public static Bitmap getReadyBitmap;
    public static Bitmap rateSubstrateBitmap;
    public static Bitmap rateTitleBitmap;
    public static Bitmap totalScoreBitmap;
    public static Bitmap resultSubstrateBitmap;
    public static Bitmap resultTitleBitmap;
    private volatile boolean loaded;

    public boolean isLoaded() {
        return loaded;
    }

    public void loadBitmaps() {
        // The outer array has two rows: [0] is sized for five speeds and filled in the loop below,
        // and [1] holds the ten death frames.
        birdBitmaps = new Bitmap[][][]{new Bitmap[5][], {load("img/bird/dead_", 10)}};
        postBitmaps = new Bitmap[5][];
        for (int i = 0; i < 5; i++) {
            birdBitmaps[0][i] = load("img/bird/fly_" + i + "_", 3);
            postBitmaps[i] = load("img/game/pipe_" + i + "_", 2);
        }
        grassBitmaps = load("img/game/grass_", 3);
        gameScreenDigitBitmaps = new Bitmap[][]{load("img/game/digit_", 10)};
        // [1] is a one-element row, so the colon bitmap sits at [1][0].
        gameResultDigitBitmaps = new Bitmap[][]{load("img/results/digit_", 10), {load("img/results/colon.png")}};
        mainBackgroundBitmap = load("img/menu/BG.png");
        gameScreenBackgroundBitmap = load("img/game/BG.png");
        backgroundBitmap = load("img/results/BG.png");
        speechBalloonBitmap = load("img/game/balloon.png");
        getReadyBitmap = load("img/game/get_ready.png");
        rateSubstrateBitmap = load("img/rate/substrate.png");
        rateTitleBitmap = load("img/rate/title.png");
        totalScoreBitmap = load("img/results/total_score.png");
        resultSubstrateBitmap = load("img/results/substrate.png");
        resultTitleBitmap = load("img/results/title.png");
        // Set last, so every field is assigned before the flag turns true.
        loaded = true;
    }

    /** The images prefix0.png to prefix(count - 1).png. */
    private static Bitmap[] load(String prefix, int count) {
        // The prefix "img/game/grass_" with a count of 3 gives grass_0.png, grass_1.png and
        // grass_2.png.
        String[] paths = new String[count];
        for (int i = 0; i < count; i++) {
            paths[i] = prefix + i + ".png";
        }
        // imageScale is 1, so BitmapUtils returns the decoded images unscaled.
        return BitmapUtils.loadBitmaps(paths, imageScale);
    }

    private static Bitmap load(String path) {
        return BitmapUtils.loadBitmap(path, imageScale);
    }
}
