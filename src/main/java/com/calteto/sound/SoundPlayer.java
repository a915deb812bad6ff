/*
 * Loads and plays short sounds through one SoundPool of up to three streams on the music stream.
 * loadSound opens an asset through the activity's AssetManager and returns the pool's sample id,
 * or -1 if opening fails. playSound returns a stream id, or 0 when sound is off in Settings or the
 * activity isn't active.
 */
package com.calteto.sound;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import com.calteto.engine.core.GameActivity;
import com.calteto.engine.util.Settings;

import java.io.IOException;

public class SoundPlayer {
	private SoundPool soundPool = null;

	public SoundPlayer() {
		soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
	}

	public int loadSound(String path) {
		int result = -1;
		try {
			AssetFileDescriptor fd = GameActivity.getInstance().getAssets().openFd(path);
			result = soundPool.load(fd, 1);
			fd.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	public int playSound(boolean isLoop, int toPlay) {
		int soundId = 0;
		if (Settings.isSoundOn() && GameActivity.getInstance().isActive()) {
			try {
				// A loop count of -1 repeats until stopped, and 0 plays once.
				soundId = soundPool.play(toPlay, 1, 1, 1, isLoop ? -1 : 0, 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return soundId;
	}
}
