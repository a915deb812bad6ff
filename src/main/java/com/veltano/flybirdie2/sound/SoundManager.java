/*
 * Loads every entry of GameAssets.soundFiles into a SoundPlayer on construction and keeps the ids
 * in static fields. playSound and playClick therefore need a SoundManager to have been built
 * first, which LoadingScreen does on its loader thread. The argument to playSound is a position in
 * soundFiles, not a player id.
 */
package com.veltano.flybirdie2.sound;

import com.calteto.sound.SoundPlayer;
import com.veltano.flybirdie2.game.GameAssets;

public class SoundManager {
    private static SoundPlayer soundPlayer;
    private static int[] soundIds;

    public SoundManager() {
        soundIds = new int[GameAssets.soundFiles.length];
        soundPlayer = new SoundPlayer();
        for (int i = 0; i < soundIds.length; i++) {
            soundIds[i] = soundPlayer.loadSound(GameAssets.soundFiles[i]);
        }
    }

    public static void playSound(int index) {
        soundPlayer.playSound(false, soundIds[index]);
    }

    public static void playClick() {
        soundPlayer.playSound(false, soundIds[0]);
    }
}
