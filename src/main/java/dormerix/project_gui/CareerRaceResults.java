/*
 * Builds the results table shown after a race and applies its outcome. Player rows follow the
 * order of Engine.players: row i shows the nick and Career.positionPoints[i]. The table also
 * updates the human player's best time for the track. In career mode (selectedGameMode 1), the
 * screen records each driver's race score, adds it to RankingScreen's career totals and pays the
 * local player. Each construction counts one race in the session and checks the session and win
 * achievements. Back leads to RankingScreen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.Career;
import dormerix.project_gameplay.Engine;
import dormerix.project_gameplay.HumanKart;
import dormerix.project_gameplay.Kart;
import dormerix.project_gameplay.SelectGameMode;
import dormerix.project_gameplay.SelectTrack;
import dormerix.system.CSSoundEngine;
import dormerix.system.Options;

public class CareerRaceResults extends UIScreen
{

	private final int	NAME_TEXT		= 200;
	private final int	POINTS_TEXT		= 209;
	private final int	BACK_BUTTON		= 100;
	/**
	 * A points label's ID is its name label's ID plus 9, so player 0 uses name 201 and points 210.
	 */
	private final int	OFFSET			= 9;

	int					selectedTrack;

	public CareerRaceResults()
	{
		loadFromFile("/ranking_view.lrs");
		CSSoundEngine.getInstance().stop();

		m_nModalScreen = 2;

		selectedTrack = SelectTrack.selectedTrack;

		// In career mode the track comes from the career race rather than from the track picked in
		// SelectTrack.
		if (SelectGameMode.selectedGameMode == 1)
			selectedTrack = Career.raceID;

		((UIStaticText)findByID(NAME_TEXT)).SetFontID(0);
		((UIStaticText)findByID(NAME_TEXT)).setAlignment(3);
		((UIStaticText)findByID(NAME_TEXT)).setFontSize(35f);
		((UIStaticText)findByID(NAME_TEXT)).setText(ApplicationData.lp.getTranslatedString(
				Options.languageID, "ID_RESULTS_NICK"));

		((UIStaticText)findByID(POINTS_TEXT)).SetFontID(0);
		((UIStaticText)findByID(POINTS_TEXT)).setAlignment(3);
		((UIStaticText)findByID(POINTS_TEXT)).setFontSize(35f);
		((UIStaticText)findByID(POINTS_TEXT)).setText(ApplicationData.lp.getTranslatedString(
				Options.languageID, "ID_POINTS"));

		Init();

		// Equality checks fire each achievement only once, when the session count reaches exactly
		// 5 or 10.
		CGAchievements.racesInSession++;
		
		if(CGAchievements.racesInSession == 5)
			CGAchievements.completeAchievement(10);

		if(CGAchievements.racesInSession == 10)
			CGAchievements.completeAchievement(11);
		
		SetTransition(UIScreen.eTransitionType_None, UIScreen.eTransitionType_None, 200);
	}

	private void Init()
	{
		for (int i = 0; i < Engine.players.size(); i++)
		{
			Kart player = Engine.players.elementAt(i);

			// Only human karts update the stored best time, and only when their total time is
			// lower.
			if (player instanceof HumanKart)
				if (player.totalTime < Career.trackBestTimes[selectedTrack])
					Career.trackBestTimes[selectedTrack] = player.totalTime;

			((UIStaticText)findByID(NAME_TEXT + i + 1)).SetFontID(0);
			((UIStaticText)findByID(NAME_TEXT + i + 1)).setAlignment(3);
			((UIStaticText)findByID(NAME_TEXT + i + 1)).setFontSize(35f);
			((UIStaticText)findByID(NAME_TEXT + i + 1)).setText(player.getNick());

			((UIStaticText)findByID(NAME_TEXT + i + 1 + OFFSET)).SetFontID(0);
			((UIStaticText)findByID(NAME_TEXT + i + 1 + OFFSET)).setAlignment(3);
			((UIStaticText)findByID(NAME_TEXT + i + 1 + OFFSET)).setFontSize(35f);
			int nPoints = Career.positionPoints[i];

			String pointsText = ApplicationData.defaultFont.encodeDynamicString(""+nPoints);
			((UIStaticText)findByID(NAME_TEXT + i + 1 + OFFSET)).setText(pointsText);

			if (SelectGameMode.selectedGameMode == 1)
			{
				// The per-race score table keeps this race's points per driver. The second line
				// accumulates the driver's career total, which RankingScreen shows.
				Career.racesScore[Career.raceID][player.getDriverID()] = Career.positionPoints[i];
				RankingScreen.careerResults[player.getDriverID()] += Career.positionPoints[i];

				if (player == Engine.getLocalPlayer())
				{
					// Only the local player earns money; it is added to both the spendable and the
					// running-total amounts.
					Career.points += Career.positionToMoney[i];
					Career.totalPoints += Career.positionToMoney[i];
					
					// Row 0 is first place. Each win completes achievement 0 and counts toward
					// achievement 1, which fires when the win count reaches exactly 5.
					if(i == 0)
					{
						CGAchievements.completeAchievement(0);
						CGAchievements.champWon ++;
						if(CGAchievements.champWon == 5)
						{
							CGAchievements.completeAchievement(1);
						}
					}
				}
			}
		}
	}

	public void onBack()
	{
		SetNextScreen(new RankingScreen());
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
	};

	public boolean onTouchUpAction(int nID)
	{
		boolean bAction = false;
		if (nID == BACK_BUTTON)
		{
			onBack();
			bAction = true;
		}
		return bAction;
	}

}
