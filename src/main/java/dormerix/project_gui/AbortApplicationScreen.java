/*
 * Fills the shared yes/no layout with the translated quit question. Its two answers are the hooks
 * YesNoScreen calls from its buttons and from back. Sound is stopped before the activity is
 * finished.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.CSSoundEngine;
import dormerix.system.Options;

import com.games365.racing2014.AppActivity;

/**
 * Asks whether to quit; Yes stops every sound and finishes the activity.
 */
public class AbortApplicationScreen extends YesNoScreen
{
	public AbortApplicationScreen()
	{
		super();
		setMessage(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_EXIT_ASK"));
	}

	@Override
	protected void onYesAction()
	{
		CGSoundSystem.StopAll();
		CGSoundSystem.StopMusic();
		CSSoundEngine.getInstance().quit();
		AppActivity.instance.finish();
	}

	@Override
	protected void onNoAction()
	{
		returnToParent();
	}
}
