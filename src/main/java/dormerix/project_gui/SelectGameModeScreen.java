/*
 * Each mode button writes the chosen mode to SelectGameMode's shared static and opens that mode's
 * first setup screen; back goes to the main menu. Single race sets mode 2 and, through
 * selectedMode 0, has the track picked after the vehicle. Career sets mode 1.
 */
package dormerix.project_gui;

import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.SelectGameMode;

/**
 * Picks the kind of game: single race, career or hot seat.
 */
public class SelectGameModeScreen extends UIScreen
{
	/**
	 * 0: the track is picked after the vehicle.
	 */
	public static int selectedMode = 0;

	/**
	 * IDs of the buttons in the layout file; back is 100, as in the other screens here.
	 */
	private final int SINGLE_RACE_BUTTON =	8;
	private final int CAREER_BUTTON =		7;
	private final int HOT_SEAT_BUTTON =		6;
	private final int BUTTON_BACK =			100;

	public SelectGameModeScreen()
	{
		super();
		loadFromFile("/select_game_mode_view.lrs");

		findByID(SINGLE_RACE_BUTTON).SetChangeSizeOnSelect(1.2f);
		findByID(CAREER_BUTTON).SetChangeSizeOnSelect(1.2f);
		findByID(HOT_SEAT_BUTTON).SetChangeSizeOnSelect(1.2f);
		findByID(BUTTON_BACK).SetChangeSizeOnSelect(1.2f);

		m_nModalScreen = 2;
		SetTransition(eTransitionType_None, eTransitionType_None, 200);
	}

	public void onBack()
	{
		SetNextScreen(new MainMenuScreen());
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
	}

	public boolean onTouchUpAction(int nID)
	{
		UIScreen s;

		if (nID == BUTTON_BACK)
		{
			onBack();
			return true;
		}
		else if (nID == SINGLE_RACE_BUTTON)
		{
			SelectGameMode.selectedGameMode = 2;
			selectedMode = 0;
			s = new SelectDificultyLevel();
		}
		else if (nID == CAREER_BUTTON)
		{
			SelectGameMode.selectedGameMode = 1;
			s = new ContinueOrNewCareerScreen();
		}
		else if (nID == HOT_SEAT_BUTTON)
		{
			s = new SetPlayersNumScreen();
		}
		else
			return false;

		// The three mode branches share this hand-over: the new screen is queued, then this one is
		// marked for closing and its transition and animation out start.
		SetNextScreen(s);
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
		return true;
	}
}
