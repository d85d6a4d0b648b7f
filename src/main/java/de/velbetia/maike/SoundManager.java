package de.velbetia.maike;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Spielt die kurzen Toene der Aufgaben: 1 = Karte richtig in den Eimer (rascheln),
 * 2 = richtig gelegt oder Tipp auf die Hand (blingg), 3 = Fehler (klack).
 * Alles statisch, eine gemeinsame Instanz.
 */
public class SoundManager {

	private static SoundManager mInstance;
	static SoundPool mSoundPool;
	private static HashMap<Integer, Integer> mSoundPoolMap;
	private static AudioManager mAudioManager;
	private static Context mContext;

	private SoundManager() {
	}

	static synchronized SoundManager getInstance() {
		if (mInstance == null) {
			mInstance = new SoundManager();
		}
		return mInstance;
	}

	static void initSounds(Context context) {
		mContext = context;
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
	}

	// Toene unter den Nummern laden, die die Aufrufer verwenden
	static void loadSounds() {
		mSoundPoolMap.put(1, mSoundPool.load(mContext, R.raw.rascheln, 1));
		mSoundPoolMap.put(2, mSoundPool.load(mContext, R.raw.blingg, 1));
		mSoundPoolMap.put(3, mSoundPool.load(mContext, R.raw.klack, 1));
	}

	// Spielt den Ton der Nummer index in Medienlautstaerke mit der Rate speed
	static void playSound(int index, float speed) {
		float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ (float) mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, speed);
	}

	static void cleanup() {
		mSoundPool.release();
		mSoundPool = null;
		mSoundPoolMap.clear();
		mInstance = null;
	}
}
