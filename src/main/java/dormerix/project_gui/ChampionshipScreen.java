/*
 * Career hub for the next race of the selected event. The constructor marks the career as begun
 * and saves it. It sets game mode 1 and resolves Career.raceID from EventScreen's race list at
 * position nextEventRace. It then fills the money, world, race number, track length and image
 * widgets that the layout contains, and unlocks that track. Touch-up handlers start the race
 * through LoadingScreen, or open vehicle selection, the ranking, or the game mode menu on back.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.Career;
import dormerix.project_gameplay.EditChampionshipsUserName;
import dormerix.project_gameplay.SelectGameMode;
import dormerix.project_gameplay.SelectTrack;
import dormerix.system.Options;

public class ChampionshipScreen extends UIScreen
{
	public static boolean	wasHere					= false;
	/**
	 * Position within the current event's race list; static, so it persists between screen
	 * instances.
	 */
	public static int		nextEventRace			= 0;

	private final int		SELECT_VEHICLE_TEXT		= 203;
	private final int		TRACK_NAME				= 350;
	private final int		RANKING_TEXT			= 202;
	private final int		PLAY_TEXT				= 201;
	private final int		CAREER_TEXT				= 208;
	private final int		WORLD_TEXT				= 15;
	private final int		TRACK_LENGTH_TEXT		= 351;
	private final int		MONEY_TEXT				= 200;

	private final int		IMG_RACE_ID				= 300;

	private final int		SCENERY_RACE_ID			= 12;

	private final int		SELECT_VEHICLE_BUTTON	= 8;
	private final int		RACE_BUTTON				= 7;
	private final int		RANKING_BUTTON			= 6;
	private final int		UPGRADE_BUTTON			= 6;
	private final int		NO_NAME_BUTTON			= 5;
	private final int		BACK_BUTTON				= 100;

	public ChampionshipScreen()
	{
		wasHere = true;
		// The nick is taken from the name of the driver chosen on SelectDriverScreen.
		EditChampionshipsUserName.playerNick = ApplicationData.defaultFont.encodeDynamicString(SelectDriverScreen.names[SelectDriverScreen.selectedDriver]);

		Career.isCareerBegined = true;

		// isCareerBegined is set before the save, so the stored state is written with the career
		// marked as begun.
		Career.writeToStore();

		loadFromFile("/careerscreen.lrs");

		// Mode 1 is the value CareerRaceResults checks to apply career scoring.
		SelectGameMode.selectedGameMode = 1;

		// The instance is not kept, so only the side effects of EventScreen's constructor matter
		// here.
		new EventScreen();

		// If nextEventRace is past the end of the event's races (for example 3 in a 3-race event),
		// the index wraps to the first race.
		try
		{
			Career.raceID = EventScreen.eventRaces.valueAt(EventScreen.selectedEvent)[nextEventRace];
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			nextEventRace = 0;
			Career.raceID = EventScreen.eventRaces.valueAt(EventScreen.selectedEvent)[nextEventRace];
		}

		// Each widget is filled only if the layout contains its ID, so a layout without one of
		// them still loads.
		if (findByID(PLAY_TEXT) != null)
		{
			((UIStaticText)findByID(PLAY_TEXT)).SetFontID(0);
			((UIStaticText)findByID(PLAY_TEXT)).setAlignment(3);
			((UIStaticText)findByID(PLAY_TEXT)).setFontSize(35f);
			((UIStaticText)findByID(PLAY_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_PLAY"));
		}

		if (findByID(SELECT_VEHICLE_TEXT) != null)
		{
			((UIStaticText)findByID(SELECT_VEHICLE_TEXT)).SetFontID(0);
			((UIStaticText)findByID(SELECT_VEHICLE_TEXT)).setAlignment(3);
			((UIStaticText)findByID(SELECT_VEHICLE_TEXT)).setFontSize(35f);
			((UIStaticText)findByID(SELECT_VEHICLE_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HEADER_SELVEHICLE"));
		}

		if (findByID(MONEY_TEXT) != null)
		{
			((UIStaticText)findByID(MONEY_TEXT)).SetFontID(0);
			((UIStaticText)findByID(MONEY_TEXT)).setAlignment(3);
			((UIStaticText)findByID(MONEY_TEXT)).setFontSize(35f);
			((UIStaticText)findByID(MONEY_TEXT)).setText(ApplicationData.defaultFont.encodeDynamicString("$ " + Career.points));
		}

		if (findByID(RANKING_TEXT) != null)
		{
			((UIStaticText)findByID(RANKING_TEXT)).SetFontID(0);
			((UIStaticText)findByID(RANKING_TEXT)).setAlignment(3);
			((UIStaticText)findByID(RANKING_TEXT)).setFontSize(35f);
			((UIStaticText)findByID(RANKING_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_CAREER_RANKING"));
		}

		if (findByID(CAREER_TEXT) != null)
		{
			((UIStaticText)findByID(CAREER_TEXT)).SetFontID(0);
			((UIStaticText)findByID(CAREER_TEXT)).setAlignment(3);
			((UIStaticText)findByID(CAREER_TEXT)).setFontSize(35f);
			((UIStaticText)findByID(CAREER_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_CAREER_SCREEN_HEADER"));
		}

		// World names are one-based: race index 0 reads ID_ENV_1. The scenery image below uses the
		// same index.
		String worldName = ApplicationData.lp.getTranslatedString(Options.languageID, "ID_ENV_"+ (nextEventRace+1));

		if (findByID(WORLD_TEXT) != null)
		{
			((UIStaticText)findByID(WORLD_TEXT)).SetFontID(0);
			((UIStaticText)findByID(WORLD_TEXT)).setAlignment(3);
			((UIStaticText)findByID(WORLD_TEXT)).setFontSize(35f);
			((UIStaticText)findByID(WORLD_TEXT)).setText(worldName);
		}

		// Shows race position over event size; index 1 of a 4-race event gives "2/4".
		if (findByID(TRACK_NAME) != null)
		{
			((UIStaticText)findByID(TRACK_NAME)).SetFontID(0);
			((UIStaticText)findByID(TRACK_NAME)).setAlignment(3);
			((UIStaticText)findByID(TRACK_NAME)).setFontSize(35f);
			((UIStaticText)findByID(TRACK_NAME)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_RACE")
					+ ApplicationData.defaultFont.encodeDynamicString((nextEventRace + 1) + "/" + EventScreen.numRaces[EventScreen.selectedEvent]));
		}

		if (findByID(TRACK_LENGTH_TEXT) != null)
		{
			((UIStaticText)findByID(TRACK_LENGTH_TEXT)).SetFontID(0);
			((UIStaticText)findByID(TRACK_LENGTH_TEXT)).setAlignment(3);
			((UIStaticText)findByID(TRACK_LENGTH_TEXT)).setFontSize(35f);
			((UIStaticText)findByID(TRACK_LENGTH_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TRACK_LENGTH")
					+ ApplicationData.defaultFont.encodeDynamicString(" " + SelectTrackScreen.trackLengths[Career.raceID] + " m."));
		}

		// The thumbnail is indexed by the race's track ID, the same value stored in Career.raceID.
		if (findByID(IMG_RACE_ID) != null)
		{
			((UIImage) findByID(IMG_RACE_ID)).setTexture(SelectTrackScreen.trIms[EventScreen.eventRaces.valueAt(EventScreen.selectedEvent)[nextEventRace]]);
		}

		if (findByID(SCENERY_RACE_ID) != null)
		{
			((UIImage) findByID(SCENERY_RACE_ID)).setTexture(LevelSelectScreen.sceneryImgs[nextEventRace]);
		}
		
		// Unlocks the track of the race to come.
		Career.isTrackAvailable[Career.raceID] = true;

		m_nModalScreen = 2;

		SetTransition(UIScreen.eTransitionType_None, UIScreen.eTransitionType_None, 200);
	}

	@Override
	public void onBack()
	{
		SetNextScreen(new SelectGameModeScreen());
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
	}

	@Override
	public boolean onTouchUpAction(int nID)
	{
		boolean bAction = false;
		if (nID == BACK_BUTTON)
		{
			onBack();
			bAction = true;
		}
		else
		if (nID == RACE_BUTTON)
		{
			// Hands the career track to the loading flow through the same static value that single
			// races use.
			SelectTrack.selectedTrack = EventScreen.eventRaces.valueAt(EventScreen.selectedEvent)[nextEventRace];
			SetNextScreen(new LoadingScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
		}
		else if (nID == SELECT_VEHICLE_BUTTON)
		{
			SetNextScreen(new SelectVehicleScreen(false));
			// Makes this screen the vehicle screen's parent.
			GetNextScreen().setParent(this);
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
		}
		else if (nID == RANKING_BUTTON)
		{
			SetNextScreen(new RankingScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
		}
		
		return bAction;
	}
}
