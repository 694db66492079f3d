package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.Career;
import dormerix.system.Options;

/**
 * Shown after an event's last race: the event's medal. A medal opens the next event (in the last
 * event, the next difficulty); the standings restart and the career is saved. A tap or back goes
 * on to EventScreen.
 */
public class SuccesScreen extends UIScreen
{
	private final int	MEDAL_IMAGE		= 10;
	private final int	MEDAL_TEXT		= 201;
	private final int	NEXT_EVENT_TEXT	= 202;

	static final String[] medalTextures = {"/menu/medal_gold.png", "/menu/medal_silver.png", "/menu/medal_bronze.png"};

	private boolean touched = false;

	public SuccesScreen()
	{
		loadFromFile("/success_view.lrs");

		int medal = EventScreen.medals[EventScreen.selectedEvent];
		boolean nextOpened = false;

		if (medal > 0)
		{
			((UIImage)findByID(MEDAL_IMAGE)).setTexture(TextureManager.CreateTexture(medalTextures[medal - 1]));

			if (EventScreen.selectedEvent + 1 < Career.avalaibleEvents.length)
			{
				Career.avalaibleEvents[EventScreen.selectedEvent + 1] = true;
				nextOpened = true;
			}

			// A medal in the career's last event opens the next difficulty.
			if (EventScreen.selectedEvent == EventScreen.NUM_EVENTS - 1)
				Career.dificultyLevelAvailable = Math.max(Career.dificultyLevelAvailable, Math.min(SelectDificultyLevel.dificultyLevel + 1, 2));
		}

		findByID(MEDAL_IMAGE).setVisible(medal > 0);
		findByID(NEXT_EVENT_TEXT).setVisible(nextOpened);

		((UIStaticText)findByID(MEDAL_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_MEDAL_" + medal));

		RankingScreen.resetResults();
		Career.writeToStore();

		m_nModalScreen = 2;
		SetTransition(eTransitionType_None, eTransitionType_None, 200);
	}

	@Override
	public void onBack()
	{
		if (readyForClose)
			return;

		SetNextScreen(new EventScreen());
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
	}

	/**
	 * A tap anywhere (down and up on this screen) goes on.
	 */
	@Override
	public boolean keyTouchEvent(TouchCommand c)
	{
		if (c.type == TouchCommand.TOUCH_DOWN)
			touched = true;
		else if (c.type == TouchCommand.TOUCH_UP && touched)
			onBack();

		return true;
	}
}
