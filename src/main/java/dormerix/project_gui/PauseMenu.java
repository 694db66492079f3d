/*
 * Shows the pause menu on top of the screen that opened it. The constructor stops CSSoundEngine
 * and sets CGEngine.m_bPause. Of the methods shown, only comebackToGame clears that flag and
 * restarts the sound, making the parent the current screen again. The other buttons open a
 * restart, options, help or abort screen with this menu as parent, and then close the menu.
 */
package dormerix.project_gui;

import android.util.Log;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.Engine;
import dormerix.project_gameplay.Kart;
import dormerix.system.CSSoundEngine;
import dormerix.system.Options;

public class PauseMenu extends UIScreen
{
	private final int HEADER_TEXT = 		200;

	private final int RESUME_BUTTON =	8;
	private final int RESTART_BUTTON =	5;
	private final int OPTIONS_BUTTON =	7;
	private final int HELP_BUTTON =	6;
	private final int MAIN_MENU_BUTTON = 4;

	private final int RESUME_BUTTON_TEXT = 	202;
	private final int RESTART_BUTTON_TEXT = 204;
	private final int OPTIONS_BUTTON_TEXT =	203;
	private final int HELP_BUTTON_TEXT = 205;
	private final int MAIN_MENU_TEXT = 		201;

	public PauseMenu()
	{
		super();
		loadFromFile("/pause_view.lrs");
		
		// Game sound stays stopped while the menu is up; comebackToGame starts it again.
		CSSoundEngine.getInstance().stop();
		
		((UIStaticText)findByID(HEADER_TEXT)).SetFontID(0);
		((UIStaticText)findByID(HEADER_TEXT)).setAlignment(3);
		((UIStaticText)findByID(HEADER_TEXT)).setFontSize(34.0f);
		((UIStaticText)findByID(HEADER_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_MENU_PAUSE"));
		
		((UIStaticText)findByID(RESUME_BUTTON_TEXT)).setFontSize(33.0f);
		((UIStaticText)findByID(RESTART_BUTTON_TEXT)).setFontSize(33.0f);
		((UIStaticText)findByID(OPTIONS_BUTTON_TEXT)).setFontSize(33.0f);
		((UIStaticText)findByID(HELP_BUTTON_TEXT)).setFontSize(33.0f);
		((UIStaticText)findByID(MAIN_MENU_TEXT)).setFontSize(33.0f);

		((UIStaticText)findByID(RESUME_BUTTON_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_MENU_RESUME"));
		((UIStaticText)findByID(RESTART_BUTTON_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_MENU_RESTART"));
		((UIStaticText)findByID(OPTIONS_BUTTON_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_OPTIONS"));
		((UIStaticText)findByID(HELP_BUTTON_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_HELP"));
		((UIStaticText)findByID(MAIN_MENU_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_MENU_ENDRACE"));
		
		((UIStaticText)findByID(RESUME_BUTTON_TEXT)).setAlignment(3);
		((UIStaticText)findByID(RESTART_BUTTON_TEXT)).setAlignment(3);
		((UIStaticText)findByID(OPTIONS_BUTTON_TEXT)).setAlignment(3);
		((UIStaticText)findByID(HELP_BUTTON_TEXT)).setAlignment(3);
		((UIStaticText)findByID(MAIN_MENU_TEXT)).setAlignment(3);
	
		bDrawParent = true;
		// Pauses the engine through a shared static flag, which comebackToGame clears.
		CGEngine.m_bPause = true;
		
		m_nModalScreen = 1;
		
		SetTransition(eTransitionType_Black, eTransitionType_None, 200);
	}
	public void onBack()
	{
		comebackToGame();
	}
	
	/**
	 * Switches straight to the parent by making it both the next and the current screen, without
	 * calling StartTransitionOut. Kart.initializeShadowMesh runs before m_bPause is cleared, so it
	 * finishes before the engine runs again.
	 */
	private void comebackToGame()
	{
		SetNextScreen(parentScreen);
		SetCurrentScreen(GetNextScreen());
		SetNextScreen(parentScreen);
		CSSoundEngine.getInstance().play();
  		readyForClose = true; // close current screen when transition ends
  		Kart.initializeShadowMesh();
		CGEngine.m_bPause = false;

	}
	/**
	 * Precondition: parentScreen must be a HudScreen, or the cast throws ClassCastException. The
	 * HUD is reset before the engine restarts the level, and then play resumes.
	 */
	protected void restartLevel()
	{
		((HudScreen)parentScreen).resetHUD();
		Engine.m_Engine.RestartLevel();
  		comebackToGame();
	}

	public boolean onTouchUpAction(int nID) 
	{
		boolean consumed = true;
		Log.i("","nid = "+nID);
		if( nID == RESUME_BUTTON )
		{
			comebackToGame();
		}
		else if(nID == RESTART_BUTTON)
		{
			// Restart goes through a RestartLevelScreen instead of calling restartLevel directly.
			SetNextScreen(new RestartLevelScreen());
			GetNextScreen().setParent(this);
	  		readyForClose = true; // close current screen when transition ends
	  		StartTransitionOut();
	  		StartAnimationOut();
		}
		else if(nID == OPTIONS_BUTTON)
		{
			// Passing true hides the reset-game row; OptionsScreen.onBack comes back to this menu
			// through the parent link set on the next line.
			SetNextScreen(new OptionsScreen(true));
			GetNextScreen().setParent(this);
	  		readyForClose = true; // close current screen when transition ends
	  		StartTransitionOut();
	  		StartAnimationOut();
		} else if(nID == HELP_BUTTON)
		{
			SetNextScreen(new HelpScreen());
			GetNextScreen().setParent(this);
	  		readyForClose = true; // close current screen when transition ends
	  		StartTransitionOut();
	  		StartAnimationOut();
		}
		else if(nID == MAIN_MENU_BUTTON)
		{
			SetNextScreen(new AbortGameScreen());
			GetNextScreen().setParent(this);
	  		readyForClose = true; // close current screen when transition ends
	  		StartTransitionOut();
	  		StartAnimationOut();
		}
		else
			consumed = false;
		
		return consumed;
	}

}
