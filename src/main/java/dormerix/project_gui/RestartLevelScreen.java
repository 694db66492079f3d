package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.system.Options;

/**
 * Opened by PauseMenu: Yes restarts the race, No returns to the pause menu.
 */
public class RestartLevelScreen extends YesNoScreen
{
	public RestartLevelScreen()
	{
		super();
		setMessage(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESTART_ASK"));
	}

	/**
	 * The pause menu makes its HUD current again itself.
	 */
	@Override
	protected void onYesAction()
	{
		((PauseMenu)getParent()).restartLevel();
	}

	@Override
	protected void onNoAction()
	{
		returnToParent();
	}
}
