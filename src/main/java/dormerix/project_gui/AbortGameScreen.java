package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.project_gameplay.CGEngine;
import dormerix.system.CSSoundEngine;
import dormerix.system.Options;

/**
 * Opened by PauseMenu: Yes ends the race and goes to the main menu, No returns to the pause menu.
 */
public class AbortGameScreen extends YesNoScreen
{
	public AbortGameScreen()
	{
		super();
		setMessage(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_ABORT_RACE_ASK"));
	}

	@Override
	protected void onYesAction()
	{
		CGEngine.m_bPause = false;
		CGEngine.m_bGameActive = false;
		ApplicationData.setMainMenuMode();
		CSSoundEngine.getInstance().stop();

		SetNextScreen(new MainMenuScreen());
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
	}

	@Override
	protected void onNoAction()
	{
		returnToParent();
	}
}
