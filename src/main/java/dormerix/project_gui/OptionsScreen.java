/*
 * Shows the options menu and turns taps on its buttons into changes of the global Options values.
 * The constructor loads the layout and sets up the labels and icons. It reads the sound and input
 * state from Options. onTouchUpAction toggles sound or the touch/accelerometer input, or leaves
 * for the reset or credits screen. onUpdate then rewrites the input label and the sound icon each
 * frame from that state. The static flags are shared by all instances and are overwritten from
 * Options whenever a screen is built, so between builds they only carry state from the tap handler
 * to onUpdate.
 */
package dormerix.project_gui;

import android.annotation.SuppressLint;
import android.media.AudioManager;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

import java.util.ArrayList;

public class OptionsScreen extends UIScreen
{
	/**
	 * Derived as MusicOnOff and a volume of at least 0.4, so music switched on at volume 0.3 still
	 * counts as off; the constructor, onUpdate and afterPause each recompute it.
	 */
	private static boolean isSoundOnOff = false;
	/**
	 * Mirrors whether Options.inputDevice is TOUCH_DEVICE; onUpdate reads it to pick the input
	 * label.
	 */
	private static boolean isTouchMethod = true;
	/**
	 * Static and filled only while empty, so its entries stay in the language that was active when
	 * the first OptionsScreen was built.
	 */
	private static ArrayList<String> languages = new ArrayList<String>();
	
	/**
	 * Widget IDs looked up with findByID; they have to match the IDs in /optionsscreen.lrs.
	 */
	private final int SOUND_TEXT = 			202;
	private final int ACC_TOUCH_TEXT = 		201;
	private final int HEADER_TEXT = 		200;
	private final int RESET_GAME_TEXT =		205;
	private final int ABOUT_TEXT = 			206;
	
	private final int BUTTON_BACK = 		100;
	private final int SOUND_BUTTON =		8;
	private final int ACC_TOUCH_BUTTON =	515;
	private final int RESET_GAME_BUTTON =	7;
	private final int ABOUT_BUTTON =		6;

	private CGTexture soundOffIcon = TextureManager.CreateTexture("/menu/sound_off.png");
	private CGTexture soundOnIcon = TextureManager.CreateTexture("/menu/sound_on.png");
	private UIButton accTouchButton;
	private UIButton soundButton;
	/**
	 * Fetched once in the constructor, so a language change shows up only in a newly built screen.
	 */
	private final String touchIsOnText;
	private final String touchIsOffText;

	public OptionsScreen(boolean fromPauseMenu)
	{
		super();

		touchIsOnText = ApplicationData.lp.getTranslatedString(Options.languageID, "ID_OPTIONS_TOUCH"); 
		touchIsOffText = ApplicationData.lp.getTranslatedString(Options.languageID, "ID_OPTIONS_ACCELEROMETER");
		
		// Loaded before any findByID call, because every lookup below reads widgets from this
		// layout.
		loadFromFile("/optionsscreen.lrs");
		isSoundOnOff = Options.MusicOnOff && !(Options.MusicVolume<0.4f);
		
		if(languages.size() == 0) 
		{
			languages.add(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_LANGUAGE_ENGLISH"));
			languages.add(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_LANGUAGE_FRENCH"));
			languages.add(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_LANGUAGE_GERMAN"));
			languages.add(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_LANGUAGE_ITALIAN"));
			languages.add(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_LANGUAGE_PORTUGUESE"));
			languages.add(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_LANGUAGE_SPANISH"));
		}
		// ABOUT_BUTTON is not included.
		findByID(SOUND_BUTTON).SetChangeSizeOnSelect(1f);
		findByID(ACC_TOUCH_BUTTON).SetChangeSizeOnSelect(1f);
		findByID(RESET_GAME_BUTTON).SetChangeSizeOnSelect(1f);
		
		((UIStaticText)findByID(HEADER_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_OPTIONS"));
		
		((UIStaticText)findByID(SOUND_TEXT)).SetFontID(0);
		((UIStaticText)findByID(SOUND_TEXT)).setAlignment(3);
		((UIStaticText)findByID(SOUND_TEXT)).setFontSize(26.0f);
		((UIStaticText)findByID(SOUND_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_OPTIONS_SOUND"));
		
		((UIStaticText)findByID(ACC_TOUCH_TEXT)).SetFontID(0);
		((UIStaticText)findByID(ACC_TOUCH_TEXT)).setAlignment(3);
		((UIStaticText)findByID(ACC_TOUCH_TEXT)).setFontSize(26.0f);
		((UIStaticText)findByID(ACC_TOUCH_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_OPTIONS_ACCELEROMETER"));
		
		((UIStaticText)findByID(RESET_GAME_TEXT)).SetFontID(0);
		((UIStaticText)findByID(RESET_GAME_TEXT)).setAlignment(3);
		((UIStaticText)findByID(RESET_GAME_TEXT)).setFontSize(26.0f);
		((UIStaticText)findByID(RESET_GAME_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_OPTIONS_RESET"));
		
		((UIStaticText)findByID(ABOUT_TEXT)).SetFontID(0);
		((UIStaticText)findByID(ABOUT_TEXT)).setAlignment(3);
		((UIStaticText)findByID(ABOUT_TEXT)).setFontSize(26.0f);
		((UIStaticText)findByID(ABOUT_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_CREDITS"));
		// When opened from the pause menu, the reset label and button are hidden.
		if(fromPauseMenu )
		{
			findByID(RESET_GAME_TEXT).setVisible(false);
			findByID(RESET_GAME_BUTTON).setVisible(false);
		}
		
		accTouchButton = ((UIButton)findByID(ACC_TOUCH_BUTTON));
		soundButton = ((UIButton)findByID(SOUND_BUTTON));
		
		soundButton.changeNormalTextures( isSoundOnOff ? soundOnIcon : soundOffIcon);
		
		// Only the normal texture differs by mode, showing the touch icon in touch mode; the other
		// two slots always use the accelerometer icon.
		if(Options.inputDevice == Options.TOUCH_DEVICE)
			accTouchButton.setTextures("/menu/touch_ico.png", "/menu/acc_ico.png", "/menu/acc_ico.png");
		else
			accTouchButton.setTextures("/menu/acc_ico.png", "/menu/acc_ico.png", "/menu/acc_ico.png");
		
		m_nModalScreen = 2;
		// The label is set once here, and onUpdate rewrites it every frame from the same flag.
		isTouchMethod = Options.inputDevice == Options.TOUCH_DEVICE;
		((UIStaticText)findByID(ACC_TOUCH_TEXT)).setText(isTouchMethod ? touchIsOnText : touchIsOffText ); 
		
		SetTransition(eTransitionType_Black, eTransitionType_None, 200);
	}
	
	public void drawBackground()
	{
		super.drawBackground();
	}
	public void onBack()
	{
		// Returns to the screen that opened this one; PauseMenu, for example, sets itself as
		// parent before opening it.
		SetNextScreen(GetCurrentScreen().getParent());
  		readyForClose = true; // close current screen when transition ends
  		StartTransitionOut();
  		StartAnimationOut();
	}


	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);
	
		((UIStaticText)findByID(ACC_TOUCH_TEXT)).setText(isTouchMethod ? touchIsOnText : touchIsOffText ); 
		// Re-deriving every frame keeps the icon in step with Options even when those values are
		// changed outside this screen.
		isSoundOnOff = Options.MusicOnOff && !(Options.MusicVolume<0.4f);
		soundButton.changeNormalTextures(isSoundOnOff ? soundOnIcon : soundOffIcon);
	}
	
	public void afterPause() {	
		// Same derivation and icon swap as onUpdate, done at once when afterPause is called.
		isSoundOnOff = Options.MusicOnOff && !(Options.MusicVolume<0.4f);
		soundButton.changeNormalTextures(isSoundOnOff ? soundOnIcon : soundOffIcon);
	}
	
	@SuppressLint("NewApi")
	public boolean onTouchUpAction(int nID) 
	{
		boolean consumed = true;
		
		if( nID == BUTTON_BACK )
		{
			onBack();
		} 
		else if( nID == SOUND_BUTTON )
		{
			CGSoundSystemEnums.initialize();
			 
			// Toggles from the displayed state, not from Options.MusicOnOff: music that is on at
			// volume 0.3 shows as off, so a tap turns it on and sets volume 0.5.
			isSoundOnOff = !isSoundOnOff;			
			Options.MusicOnOff = isSoundOnOff;
			Options.SoundOnOff = isSoundOnOff;

			if (Options.MusicOnOff == true) 
			{
				
				// Volume 0.5 is at or above the 0.4 threshold, so the next onUpdate still derives
				// the sound as on; a value under 0.4 would switch the icon back to off on the next
				// frame.
				Options.MusicVolume = 0.5f;
				// Asks Android for lasting audio focus on the music stream before the menu music
				// starts.
				ApplicationData.audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
				ApplicationData.PlayMusicMenu();
				ApplicationData.musicWasOn = true;
			} 
			else
			{
				// Stops the music and every other sound as well, since SoundOnOff was cleared
				// together with MusicOnOff.
				CGSoundSystem.StopMusic();
				CGSoundSystem.StopAll();
				ApplicationData.musicWasOn = false;
			}
			
			soundButton.changeNormalTextures(isSoundOnOff ? soundOnIcon : soundOffIcon);
		}
		else if( nID == ACC_TOUCH_BUTTON )
		{
			isTouchMethod = !isTouchMethod;
			
			// The label is not changed here; the next onUpdate picks it up from isTouchMethod.
			Options.inputDevice = isTouchMethod ? Options.TOUCH_DEVICE : Options.ACC_DEVICE;
			
			if(Options.inputDevice == Options.TOUCH_DEVICE)
				accTouchButton.setTextures("/menu/touch_ico.png", "/menu/acc_ico.png", "/menu/acc_ico.png");
			else
				accTouchButton.setTextures("/menu/acc_ico.png", "/menu/acc_ico.png", "/menu/acc_ico.png");
		}
		else if( nID == RESET_GAME_BUTTON )
		{
			// Setting this screen as parent gives the new screen a way back here, the same link
			// this screen's own onBack follows.
			SetNextScreen(new ResetAppDataScreen());
			GetNextScreen().setParent(this);
	  		readyForClose = true; // close current screen when transition ends
	  		StartTransitionOut();
	  		StartAnimationOut();
	  		consumed = false;
		}
		else if( nID == ABOUT_BUTTON )
		{
			SetNextScreen(new CreditsScreen());
			GetNextScreen().setParent(this);
	  		readyForClose = true; // close current screen when transition ends
	  		StartTransitionOut();
	  		StartAnimationOut();
		}
		else
			consumed = false;
	   
		return consumed;
	}
	private final void updateTextsAfterLanguageChanged()
	{
		ApplicationData.loadLanguages();
	}
}
