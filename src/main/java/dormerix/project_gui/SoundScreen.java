/*
 * Dialog that asks whether the game should have sound and then hands over to SplashScreen. Yes
 * turns music and sound on at half volume, requests audio focus and starts the menu music. No
 * turns both off and plays nothing. Both answers first call CGSoundSystemEnums.initialize() and
 * free the splash texture if it is loaded. Back minimizes the application, so the player must pick
 * one of the two buttons to go on.
 */
package dormerix.project_gui;

import android.media.AudioManager;
import android.util.Log;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

//----------------------------------------------------------------------------------------
// Yes/No dialog
//----------------------------------------------------------------------------------------

public class SoundScreen extends UIScreen
{
	protected static final int ID_STATIC_TEXT = 60;
	protected static final int ID_BUTTON_YES = 200;
	protected static final int ID_BUTTON_NO = 201;

    //------------------------------------------------------------------------------------

	public SoundScreen()
	{
		super();

		//--------------------------------------------------------------------------------
		
		loadFromFile("/soundscreen.lrs");		

		//--------------------------------------------------------------------------------
		
		m_nModalScreen = 2;

		//--------------------------------------------------------------------------------
		
		findByID(ID_BUTTON_YES).SetChangeSizeOnSelect(1.2f);

		// Only the two answer buttons grow when selected; the static text is not interactive.
		findByID(ID_BUTTON_NO).SetChangeSizeOnSelect(1.2f);

		//--------------------------------------------------------------------------------
		
		// start the transition from black
		SetTransition(eTransitionType_Black, eTransitionType_Black, 300);

		// start animation of all tabs
		StartTransitionOut();
		// The exit animation starts right in the constructor, as the existing comment says it
		// animates all tabs in.
		StartAnimationOut();
	}

	//--------------------------------------------------------------------------------

	public void onBack()
	{
		// There is no earlier screen to go back to, so Back sends the app to the background and
		// leaves the question open.
		ApplicationData.MinimizeApp();
	}

	//--------------------------------------------------------------------------------
	
	public void drawBackground()
	{
		// opaque black as an ARGB value
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0xFF000000);
	}

	//--------------------------------------------------------------------------------

	public boolean onTouchUpAction(int nID)
	{
		// Starts as handled; only an ID that is neither button turns it to false.
		boolean bRet = true;
		
		// Logs every touched ID, including ones this screen does not handle.
		Log.i("","SS Log = " + nID);

		if (nID == ID_BUTTON_YES) {

			// Initialized before the options are changed, in both branches.
			CGSoundSystemEnums.initialize();
			
			// Yes sets both switches and both volumes, so earlier values are overwritten.
			Options.MusicOnOff = true;
			Options.SoundOnOff = true;
			Options.MusicVolume = 0.5f;
			Options.SoundVolume = 0.5f;

			// A null listener means focus loss is never reported back to this screen.
			ApplicationData.audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
			
			// FindTexture returns null when the splash image is not loaded, so it is deleted only
			// if present.
			CGTexture pT = TextureManager.FindTexture("/menu/splash.png");
			if(pT != null){
				TextureManager.DeleteTexture(pT);
			}
			
			// Only the Yes branch starts menu music; SplashScreen later starts it only if nothing
			// is playing.
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

			SetNextScreen(new SplashScreen());

			readyForClose = true;

			// start the transition to the splash screen
			StartTransitionOut();

			// start closing the element (all tabs fade out and after that the current element disappear)
			StartAnimationOut();

		} else if (nID == ID_BUTTON_NO) {
			
			CGSoundSystemEnums.initialize();
			
			// No leaves the volume values unchanged, so turning sound on later keeps them.
			Options.MusicOnOff = false;
			Options.SoundOnOff = false;
			
			CGTexture pT = TextureManager.FindTexture("/menu/splash.png");
			if(pT != null){
				TextureManager.DeleteTexture(pT);
			}
			
			SetNextScreen(new SplashScreen());

			readyForClose = true;

			// start the transition to the splash screen
			StartTransitionOut();

			// start closing the element (all tabs fade out and after that the current element disappear)
			StartAnimationOut();

		} else {
		
			// Unlike other screens, unknown IDs are not passed to the base class; false reports
			// them as not consumed.
			bRet = false;
		}
		
		return (bRet);
	}

    //------------------------------------------------------------------------------------

};
