/*
 * Plays short sound effects through one SoundPool at the music stream's current volume. initSounds
 * must run first; then addSound registers each effect under a caller-chosen index that playSound
 * and playLoopedSound take. Looped plays keep their stream IDs so stopLoopSound can stop them all.
 */
package com.syleno.games.action.toiletplunger;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.HashMap;

public class SoundManager {
	private SoundPool mSoundPool;
	private AudioManager mAudioManager;
	private Context mContext;
	private ArrayList<Integer> m_loopSoundId = new ArrayList<Integer>();
	private HashMap<Integer, Integer> mSoundPoolMap;

	public void initSounds(Context theContext) { 
		 mContext = theContext;
		 // At most 10 streams play at once, on the music stream.
		 mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		 mSoundPoolMap = new HashMap<Integer, Integer>();
		 mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
	}

	public void addSound(int Index,int SoundID)	{
		 // A later addSound with the same index replaces the stored sample ID.
		 mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
	}

	public void playSound(int index) {
		 // Volume is current over max, e.g. level 6 of 15 plays at 0.4.
		 float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		 streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		 mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 1f);
	}
	public void playLoopedSound(int index) {
		 float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		 streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		 // Loop -1 repeats until stopped.
		 int streamID = mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, -1, 1f);
		 m_loopSoundId.add(streamID);
	}
	public void stopLoopSound(){
		for (int t = 0; t < m_loopSoundId.size(); t++) {
			mSoundPool.stop(m_loopSoundId.get(t));
		}
		m_loopSoundId.clear();
	}
}
