/*
 * Constants shared by the classes that implement or read this interface: sound and image asset
 * paths, a shared Random and the image scale, all implicitly public static final.
 */
package com.veltano.flybirdie2.game;

import java.util.Random;

/**
 * The game's assets: sounds, and the frames of its bar and buttons (paths under src/main/assets,
 * up then pressed).
 */
public interface GameAssets {
    /**
     * One generator shared by everything that uses these constants.
     */
    Random random = new Random();
    /** The art is drawn for the screen it runs on. */
    float imageScale = 1f;

    /** 0 click, 1 point, 2 hit, 3 flap. */
    String[] soundFiles = {"snd/click.wav", "snd/point.wav", "snd/hit.wav", "snd/flap.wav"};
    /** The sounds of a hit. */
    int[] soundIndexes = {2};

    /** The bar's frame, then its fill. */
    String[] loadingBarFrames = {"img/loading_screen/bar_frame.png", "img/loading_screen/bar_fill.png"};

    String[] playButtonFrames = button("play");
    String[] leaderboardButtonFrames = button("leaderboard");
    String[] achievementsButtonFrames = button("achievements");
    String[] storeButtonFrames = button("store");
    String[] menuButtonFrames = button("menu");
    String[] resumeButtonFrames = button("resume");
    String[] restartButtonFrames = button("restart");
    String[] notNowButtonFrames = button("not_now");
    String[] rateButtonFrames = button("rate");
    String[] exitButtonFrames = button("exit");
    String[] playAgainButtonFrames = button("play_again");
    String[] resultLeaderboardsButtonFrames = button("share");
    String[] todayTabFrames = button("tab_today");
    String[] thisWeekTabFrames = button("tab_week");
    String[] allTimeTabFrames = button("tab_all");
    /** Main menu: [0] the muted look, [1] the sound-on look. */
    String[][] muteButtonFrames = {button("sound_off"), button("sound_on")};
    /** Pause menu: [0] the sound-on look, [1] the muted look. */
    String[][] muteToggleFrames = {button("sound_on"), button("sound_off")};

    /**
     * Builds a button's two asset paths: button("play") gives img/buttons/play_0.png as the up
     * frame and img/buttons/play_1.png as the pressed frame, the order GameButton expects.
     */
    static String[] button(String name) {
        return new String[]{"img/buttons/" + name + "_0.png", "img/buttons/" + name + "_1.png"};
    }
}
