/*
 * Builds the main menu from its layout file, styles its buttons and translated labels, and routes
 * each touched button ID to the next screen, an exit prompt or an external store page.
 * Construction also switches the app to menu mode, reloads languages, stops the sound engine and
 * checks one achievement. While the menu is shown, onUpdate compares the language recorded at
 * construction with the current option, so a change made elsewhere is noticed once through
 * updateTexts.
 */
package dormerix.project_gui;

import android.content.Intent;
import android.net.Uri;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.CSSoundEngine;
import dormerix.system.Options;

import com.games365.racing2014.AppActivity;

/**
 * Root menu. Each button plays the menu sound, and most buttons open their target with this screen
 * as parent before closing.
 */
public class MainMenuScreen extends UIScreen {

	/**
	 * Button IDs from the layout file; onTouchUpAction compares touched IDs against them.
	 */
	protected static final int ID_BUTTON_PLAY = 8;
	protected static final int ID_BUTTON_OPTIONS = 7;
	protected static final int ID_BUTTON_HELP = 6;
	protected static final int ID_BUTTON_BACK = 100;
	protected static final int ID_BUTTON_MORE = 11;
	protected static final int ID_BUTTON_ACHIV = 15;
	

	/**
	 * Static text IDs for the three translated labels set in the constructor.
	 */
	protected static final int ID_STATIC_PLAY = 202;
	protected static final int ID_STATIC_OPTIONS = 200;
	protected static final int ID_STATIC_HELP = 203;
	
	/**
	 * Language ID seen last; onUpdate reacts when Options.languageID differs from it.
	 */
	private int initLangID = 0;
	
	public MainMenuScreen() {

		loadFromFile("/mainmenuscreen.lrs");

		ApplicationData.CheckMusic();

		ApplicationData.setMainMenuMode();
		// Languages are loaded before any getTranslatedString call below.
		ApplicationData.loadLanguages();
		CSSoundEngine.getInstance().stop();
		// Recorded after loading languages, so the first onUpdate sees no change.
		initLangID = Options.languageID;
		
		// Each of these buttons is drawn 1.2 times larger while selected.
		this.findByID(ID_BUTTON_PLAY).SetChangeSizeOnSelect(1.2f);
		this.findByID(ID_BUTTON_OPTIONS).SetChangeSizeOnSelect(1.2f);
		this.findByID(ID_BUTTON_HELP).SetChangeSizeOnSelect(1.2f);
		this.findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		this.findByID(ID_BUTTON_ACHIV).SetChangeSizeOnSelect(1.2f);

		
		((UIStaticText) this.findByID(ID_STATIC_PLAY)).SetFontID(0);
		((UIStaticText) this.findByID(ID_STATIC_PLAY)).setAlignment(3);
		((UIStaticText) this.findByID(ID_STATIC_PLAY)).setFontSize(35.f);
		((UIStaticText) this.findByID(ID_STATIC_PLAY)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_PLAY"));

		((UIStaticText) this.findByID(ID_STATIC_OPTIONS)).SetFontID(0);
		((UIStaticText) this.findByID(ID_STATIC_OPTIONS)).setAlignment(3);
		((UIStaticText) this.findByID(ID_STATIC_OPTIONS)).setFontSize(35.f);
		((UIStaticText) this.findByID(ID_STATIC_OPTIONS)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_OPTIONS"));
	
		((UIStaticText) this.findByID(ID_STATIC_HELP)).SetFontID(0);
		((UIStaticText) this.findByID(ID_STATIC_HELP)).setAlignment(3);
		((UIStaticText) this.findByID(ID_STATIC_HELP)).setFontSize(35.f);
		((UIStaticText) this.findByID(ID_STATIC_HELP)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_HELP"));
		
		// Runs this achievement check every time the menu is built.
		CGAchievements.checkAchi9(); 
		
		m_nModalScreen = 2;
		SetTransition(eTransitionType_None, eTransitionType_None, 200);
	}
	
	/**
	 * Picks the More button images by language: IDs 1 to 5 map to fr, ge, it, es and pt, and any
	 * other ID keeps en. For ID 3 the first and third images are /menu/more_it.png and the second
	 * is /menu/more_it_s.png.
	 */
	private void setMoreGamesButtonTextures(UIButton moreButton)
	{
		String lngCode = "en";
		
		switch(Options.languageID)
		{
			case 1:
				lngCode = "fr";
				break;
			case 2:
				lngCode = "ge";
				break;
			case 3:
				lngCode = "it";
				break;
			case 4:
				lngCode = "es";
				break;
			case 5:
				lngCode = "pt";
				break;
		}
			
		moreButton.setTextures("/menu/more_"+lngCode+".png",
				"/menu/more_"+lngCode+"_s.png", "/menu/more_"+lngCode+".png");
	}
	
	@Override
	public void drawBackground() {
	}
	
	/**
	 * Opens the exit prompt with this menu as parent and starts only the closing animation,
	 * without a transition.
	 */
	private void DoExit()
	{
		UIScreen.SetNextScreen(new AbortApplicationScreen());
		UIScreen.GetNextScreen().setParent(this);		
		readyForClose = true;
		StartAnimationOut();
	}
	
	@Override
	public void onBack() {
		ApplicationData.MinimizeApp();
	}

	@Override
	public void onUpdate(int deltaTimeInMs) {
		super.onUpdate(deltaTimeInMs);
		// updateTexts stores the new ID, so this fires once per language change.
		if( initLangID != Options.languageID )
		{
			updateTexts();
		}
	}
	
	@Override
	public void onExternalMethod(int nCommand) {
	}
	
	@Override
	public boolean onTouchUpAction(int nID) {

		// Play opens mode selection without setting a parent, while help, achievements, options
		// and exit do set this menu as parent.
		if (nID == ID_BUTTON_PLAY) 
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false); // play       
			SetNextScreen(new SelectGameModeScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut(); 
			
		}
		else if ( nID == ID_BUTTON_BACK )
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false); // play
			DoExit();
		}
		else if ( nID == ID_BUTTON_HELP ) // start help screen
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false); // play
			SetNextScreen(new HelpScreen());
			GetNextScreen().setParent(this);		
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();		
		}
		else if ( nID == ID_BUTTON_MORE ) 
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false); // play
			// Opens the store page in an outside activity through an ACTION_VIEW intent; this
			// screen is not closed.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
			AppActivity.instance.startActivity(intent);
		}
		else if ( nID == ID_BUTTON_ACHIV )
			{
				CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false); // play
				{
					SetNextScreen(new AchievementsScreen());
					GetNextScreen().setParent(this);		
					readyForClose = true;
					StartTransitionOut();
					StartAnimationOut();
				}
			}
		else if ( nID == ID_BUTTON_OPTIONS )
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false); // play
			UIScreen.SetNextScreen(new OptionsScreen(false));
			UIScreen.GetNextScreen().setParent(this);		
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut(); 
		}
		else
			return false;

		// Any handled button consumes the touch; unknown IDs return false above.
		return true;
	}
	
	public void updateTexts()
	{
		// Records the current language, so onUpdate stops calling this until the next change.
		initLangID = Options.languageID;
		
	}
}
