/*
 * On Yes it clears the career progress and achievements and sets every best time to Long.MAX_VALUE
 * so any real time beats it. Only then does it write the career to storage. Both answers return to
 * the screen that opened the dialog.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.Career;
import dormerix.system.Options;

import java.util.Arrays;

/**
 * Asks whether to clear the saved career, best times and achievements.
 */
public class ResetAppDataScreen extends YesNoScreen
{
	public ResetAppDataScreen()
	{
		super();
		setMessage(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESET_ASK"));
	}

	@Override
	protected void onYesAction()
	{
		Career.reset();
		Arrays.fill(Career.trackBestTimes, Long.MAX_VALUE);
		Career.isCareerBegined = false;
		Career.dificultyLevelAvailable = 0;
		CGAchievements.reset();
		Career.writeToStore();

		returnToParent();
	}

	@Override
	protected void onNoAction()
	{
		returnToParent();
	}
}
