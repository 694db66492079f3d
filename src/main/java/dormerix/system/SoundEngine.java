/*
 * Slots map to loaded sound IDs and to the last stream each one started. setNumberOfSounds must
 * run before initSound loads into a slot. playSound skips a slot that is not loaded.
 */
package dormerix.system;

import android.media.AudioManager;
import android.media.SoundPool;

import com.games365.racing2014.AppActivity;

/**
 * Sound-effect slots over one SoundPool.
 */
public class SoundEngine
{
	private static final int MAX_STREAMS = 8;

	private static SoundPool soundPool;
	private static int[] soundIDs;
	private static int[] streamIDs;

	public static void setNumberOfSounds(int count)
	{
		if (soundPool != null)
			soundPool.release();
		// Making a new pool releases the old one first, and the fresh arrays leave every slot
		// unloaded.
		soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
		soundIDs = new int[count];
		streamIDs = new int[count];
	}

	public static void initSound(int slot, int rawId)
	{
		soundIDs[slot] = soundPool.load(AppActivity.context, rawId, 1);
	}

	/**
	 * volume is 0..100.
	 */
	public static void playSound(int slot, int volume, boolean loop)
	{
		if (soundPool == null || soundIDs[slot] == 0)
			return;
		// Volume 50 becomes 0.5 on both channels; a loop of -1 repeats forever and 0 plays once.
		float v = volume / 100.0f;
		streamIDs[slot] = soundPool.play(soundIDs[slot], v, v, 1, loop ? -1 : 0, 1.0f);
	}

	public static void stopAllSounds()
	{
		if (soundPool == null)
			return;
		for (int i = 0; i < streamIDs.length; i++)
		{
			if (streamIDs[i] != 0)
			{
				soundPool.stop(streamIDs[i]);
				streamIDs[i] = 0;
			}
		}
	}
}
