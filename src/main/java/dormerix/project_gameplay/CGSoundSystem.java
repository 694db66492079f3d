/*
 * Plays sound effects, looped asset sounds and music, and triggers vibration, each gated by its
 * Options flag. Play forwards numeric ids to SoundEngine. PlayLooped loads a named asset into a
 * shared SoundPool, caches its pool id by name and records each stream id so StopAll can stop it.
 * Music runs on one MediaPlayer, which is released before the next one starts. m_AppActivity is
 * dereferenced by the asset, music and vibration paths, so it has to be set before they run.
 */
package dormerix.project_gameplay;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import dormerix.system.Options;
import dormerix.system.Platform;
import dormerix.system.SoundEngine;

import com.dormerix.formularacing.R;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CGSoundSystem {

	public static Activity m_AppActivity = null;
	private static final int MAX_NUM_CONCURENT_STREAMS = 10;
	private static SoundPool sp = new SoundPool(MAX_NUM_CONCURENT_STREAMS, AudioManager.STREAM_MUSIC, 0);
	private static Hashtable<String, Integer> soundsCache= new Hashtable<String, Integer>();
	/** Stream ids of the sounds started since the last StopAll. */
	private static Vector<Integer> streamIDs = new Vector<Integer>();
	
	/** For playing music */
	private static MediaPlayer musicPlayer = null;
	
	public static void Init() {
		System.out.println("Sound system initialization");
	}
	
	public static void Destroy() {
		System.out.println("Sound system deinitialization");
		
		sp.release();
		sp = null;
	}
	
	public static void Play(int nSoundID, boolean loop) {
		if( Options.SoundOnOff )
			SoundEngine.playSound(nSoundID, (int)(Options.SoundVolume * 100), loop);
	}
	
	public static void Play(int nSoundID, int vol, boolean loop) {
		if( Options.SoundOnOff )
			SoundEngine.playSound(nSoundID, vol, loop);
	}
	
	public static void PlayLooped(String szName) {
		// Null names and names shorter than three characters are ignored.
		if (Options.SoundOnOff && szName != null && szName.length() >= 3)
			playSoundInternal(szName, true);
	}
	
	public static void StopAll() {
		SoundEngine.stopAllSounds();
		
		try {
			Enumeration<Integer> elements = streamIDs.elements();
			while (elements.hasMoreElements()) {
				Integer id = elements.nextElement();
				sp.stop(id);
			}
			// The list is cleared only when every stop succeeds; after an exception it keeps its
			// ids.
			streamIDs.clear();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("CGSound:StopAll() - FAILED");
		}
	}
	
	private static void playSoundInternal(String szName, boolean looped) {
		if(szName == null) {
		    System.out.println("CGSound:playSoundInternal() - FAILED. Can not play null name sound!");
		    return;
		} 
		
		try {
		    Integer soundID = soundsCache.get(szName);
		    // The first use of a name loads it, and later uses play the cached pool id at once. A
		    // loop value of -1 repeats until stopped, and 0 plays once.
		    if (soundID == null) {
				AssetFileDescriptor afd;
				try {
					afd = m_AppActivity.getAssets().openFd(szName);
					// Loading is asynchronous: the sound plays once its load has completed.
					sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
						public void onLoadComplete(SoundPool pool, int id, int status) {
							// Status 0 means the load succeeded, and only then is the sound played
							// and its stream id recorded.
							if (status == 0)
								streamIDs.add(pool.play(id, Options.SoundVolume, Options.SoundVolume, 1, ((looped) ? -1 : 0), 1.0f));
						}
					});
					int id = sp.load(afd, 1);
					afd.close();
					soundsCache.put(szName, id);
				} catch (Exception e) {
					System.out.println("Loading sound failed: " + szName);
					e.printStackTrace();
				}
		    } else {
		    	streamIDs.add(sp.play(soundID, Options.SoundVolume, Options.SoundVolume, 1, ((looped) ? -1 : 0), 1.0f));
		    }
		} catch (Exception e) {
		    e.printStackTrace();
		    System.out.println("CGSound:playSoundInternal() - FAILED. SoundName: " + szName);
		}
    }
	
	public static void PlayMusic(int id) {
		// Any existing player is stopped and released first, so at most one MediaPlayer exists;
		// with music off, none is created.
		if (musicPlayer != null) {
			musicPlayer.stop();
			musicPlayer.release();
			musicPlayer = null;
		}
		
		if (Options.MusicOnOff) {
			musicPlayer = MediaPlayer.create(CGSoundSystem.m_AppActivity, id);
		
			try {
					musicPlayer.setLooping(true);
					// Half the option value is used, so 0.8 plays at 0.4.
					musicPlayer.setVolume(Options.MusicVolume / 2, Options.MusicVolume / 2);
					musicPlayer.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void SetMusicVolume(float v) {
		if (musicPlayer != null) {
			// The volume changes only while the music is playing; a paused or stopped player keeps
			// its old volume.
			if (musicPlayer.isPlaying()) {
				musicPlayer.setVolume(v, v);
			}
		}
	}

	public static boolean IsMusicPlayed() {
		return (musicPlayer != null) && (musicPlayer.isPlaying());
	}
	
	public static void StopMusic() {
		// A player that exists but is not playing is kept, not released.
		if (IsMusicPlayed()) {
			musicPlayer.stop();
			musicPlayer.release();
			musicPlayer = null;
		}
	}
	
	public static void Vibrate(int nMiliseconds) {
		if( Options.Vibration ) {
			Vibrator v = (Vibrator)m_AppActivity.getSystemService(Activity.VIBRATOR_SERVICE);
			v.vibrate(nMiliseconds);
		}
	}
	
	/**
	 * Empty: nothing vibrates, whatever Options.Vibration says.
	 */
	public static void ForceVibrate(int nMiliseconds) {
	}
	
	public static void PlayMusicMenu(){
		// m_bHiMusic picks mainmenu over the MIDI track; PlayMusicInGame also plays mainmenu on
		// that path.
		if( Platform.m_bHiMusic ){
			PlayMusic(R.raw.mainmenu);
		}
		else{
			PlayMusic(R.raw.mainmenu_midi);
		}
	}
	
	public static void PlayMusicInGame() {
		if( Platform.m_bHiMusic ){
			PlayMusic(R.raw.mainmenu);
		}
		else{
			PlayMusic(R.raw.ingame_midi);
		}
	}
}
