/*
 * Lazily created singleton that plays one looping sound through a SoundPool. A state field
 * (NO_PLAY, PLAY, PAUSED, STOPPED) decides which calls act. play, stop, pause and setFrequency do
 * nothing while Options.SoundOnOff is off. quit releases the pool and clears the singleton, so the
 * next getInstance builds a new engine.
 */
package dormerix.system;

import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import com.dormerix.formularacing.R;
import com.games365.racing2014.AppActivity;

public class CSSoundEngine {
	public static CSSoundEngine instance;
	
	private CSSoundEngine(){

		Log.i("", "SoundEngine create");
		// The pool holds at most one stream at a time.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		// SoundPool loads asynchronously, so play may fail at first; play retries for that reason.
		sndID = soundPool.load(AppActivity.context, R.raw.idle, 0);
		state = NO_PLAY;
	}
	
	public static CSSoundEngine getInstance(){
		if (instance == null) {instance = new CSSoundEngine();}
		return instance;
	}
	
	protected SoundPool soundPool;
	protected int sndID;
	protected int sndIDS;
	protected int state;
	protected final int NO_PLAY = 1;
	protected final int PLAY = 2;
	protected final int PAUSED = 3;
	protected final int STOPPED = 4;
	
	protected int gear;
	protected float frequency;	
	
	protected boolean isLoop = false;
	public void play(){		
		// Plays only from NO_PLAY, PAUSED or STOPPED. From PAUSED it starts a new stream rather
		// than resuming the old one.
		if ((state != NO_PLAY && state != PAUSED && state != STOPPED) || !Options.SoundOnOff) return;
		int i = 0;
		// retry up to 10 times while the sound pool has not started the stream yet
		while (true) {
			i++;
			try {
				// Volume 0.5 on both sides, loop forever (-1), rate 0.5.
				sndIDS = soundPool.play(sndID, 0.5f, 0.5f, 0, -1, 0.5f);
				// Sleeps 200 ms after every try, successful or not, so a call blocks from 0.2 up
				// to about 2 seconds.
				Thread.sleep(200);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			if (sndIDS == 0 && i < 10) continue;
			// After ten failed tries the state stays as it was, so a later play tries again.
			if (sndIDS != 0) state = PLAY;
			return;
		}
	}
	
	public void stop(){
		// Only a playing stream with a nonzero ID is stopped.
		if (state != PLAY || !Options.SoundOnOff) return;
		if (sndIDS != 0) { 
			soundPool.stop(sndIDS);
			state = STOPPED;
		}
	}
	
	public void pause(){
		if (!Options.SoundOnOff) return;
		// Pauses without checking state, and always records PAUSED.
		soundPool.pause(sndIDS);
		state = PAUSED;		
	}
	
	public void setFrequency(float frequancy){
		try {
			frequency = frequancy;
			if ((state == NO_PLAY) || !Options.SoundOnOff) return;		
			// The rate is offset by 0.5, so frequency 0 gives 0.5, the rate play starts at, and
			// 1.0 gives 1.5. The value is stored even when the early return skips this.
			soundPool.setRate(sndIDS, frequency + 0.5f);		
			soundPool.setVolume(sndIDS, 0.5f, 0.5f);
		} catch (Exception e) {
			Log.e("", "Freq err = "+e.getLocalizedMessage());
			e.printStackTrace();
		}

	}
	
	public void setLoop(boolean loop){
		isLoop = loop;
		if (!isLoop) {
			// A loop count of 0 plays once more without repeating; -1 repeats forever.
			soundPool.setLoop(sndIDS, 0);
		} else {		
			soundPool.setLoop(sndIDS, -1);
		}
	}
	
	public void quit(){
		try {
			// The null check makes a second quit do nothing.
			if (soundPool != null){
				state = NO_PLAY;
				soundPool.release();
				soundPool = null;
				if(instance != null){
					instance = null;
				}
				
			}
		} catch (Exception e) {
			Log.e("", "CSSoundEngine.quit() err = "+e.getLocalizedMessage());
			e.printStackTrace();
		}
	}
}
