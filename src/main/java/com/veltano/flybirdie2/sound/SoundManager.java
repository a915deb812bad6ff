package com.veltano.flybirdie2.sound;

import com.calteto.sound.SoundPlayer;
import com.veltano.flybirdie2.game.GameAssets;

public class SoundManager {
    private static SoundPlayer soundPool;
    private static int[] soundIds;

    public SoundManager() {
        soundIds = new int[GameAssets.soundFiles.length];
        soundPool = new SoundPlayer();
        for (int i = 0; i < soundIds.length; i++) {
            soundIds[i] = soundPool.loadSound(GameAssets.soundFiles[i]);
        }
    }

    public static void playSound(int index) {
        soundPool.playSound(false, soundIds[index]);
    }

    public static void playClick() {
        soundPool.playSound(false, soundIds[0]);
    }
}
