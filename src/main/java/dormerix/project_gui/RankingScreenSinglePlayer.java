/*
 * Shows a single race's result and records the local player's total time as the track best when it
 * is lower. Unless the game mode is 3, it wraps every kart in Engine.players as a SortPlayer,
 * sorts them by SortPlayer's ordering, and fills eight rows with each kart's nick and formatted
 * absolute lap time. It then grants win achievements when the first sorted entry is the local
 * player, and session achievements on the fifth and tenth race. Back goes to the main menu, or to
 * driver selection in mode 3.
 */
package dormerix.project_gui;

import android.util.Log;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.Career;
import dormerix.project_gameplay.Engine;
import dormerix.project_gameplay.Kart;
import dormerix.project_gameplay.SelectGameMode;
import dormerix.project_gameplay.SelectTrack;
import dormerix.system.CSSoundEngine;
import dormerix.system.Options;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RankingScreenSinglePlayer extends UIScreen {

	private final int NAME_TEXT = 200;
	private final int POINTS_TEXT = 209;
	private final int BACK_BUTTON = 100;
	private final int OFFSET = 9;
	/**
	 * Filled only by sort, so it stays empty in mode 3.
	 */
	List<SortPlayer> playerList = new ArrayList<SortPlayer>();

	public RankingScreenSinglePlayer() {
		Log.i("", "RSSP ok");
		loadFromFile("/ranking_view.lrs");
		CSSoundEngine.getInstance().stop();
		m_nModalScreen = 2;

		((UIStaticText) findByID(NAME_TEXT)).SetFontID(0);
		((UIStaticText) findByID(NAME_TEXT)).setAlignment(3);
		((UIStaticText) findByID(NAME_TEXT)).setFontSize(35.0f);

		((UIStaticText) findByID(NAME_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESULTS_NICK"));

		((UIStaticText) findByID(POINTS_TEXT)).SetFontID(0);
		((UIStaticText) findByID(POINTS_TEXT)).setAlignment(3);
		((UIStaticText) findByID(POINTS_TEXT)).setFontSize(35.0f);

		long time = Engine.getLocalPlayer().totalTime;

		// The strict comparison means only a lower time replaces the stored best.
		if (time < Career.trackBestTimes[SelectTrack.selectedTrack])
			Career.trackBestTimes[SelectTrack.selectedTrack] = time;

		if (SelectGameMode.selectedGameMode != 3) {
			sort();
			// Rows 201..208 read list entries 0..7, so at least eight players must be in the list.
			for (int i = NAME_TEXT + 1; i <= NAME_TEXT + 8; i++) {
				((UIStaticText) findByID(i)).SetFontID(0);
				((UIStaticText) findByID(i)).setAlignment(3);
				((UIStaticText) findByID(i)).setFontSize(35.0f);

				String str = (playerList.get(i - (NAME_TEXT + 1))).kart.getNick();
				((UIStaticText) findByID(i)).setText(str);

				((UIStaticText) findByID(i + OFFSET)).SetFontID(0);
				((UIStaticText) findByID(i + OFFSET)).setAlignment(3);
				((UIStaticText) findByID(i + OFFSET)).setFontSize(35.0f);

				// The points column shows the kart's absolute lap time, formatted by
				// Utils.formatTimeAsc.
				String pStr = Utils.formatTimeAsc(playerList.get(i - (NAME_TEXT + 1)).kart.getAbsoluteLapTime());
				((UIStaticText) findByID(i + OFFSET)).setText(ApplicationData.defaultFont.encodeDynamicString(pStr));

				System.out.println(">>>:" + playerList.get(i - (NAME_TEXT + 1)).kart.getNick() + "," + playerList.get(i - (NAME_TEXT + 1)).kart.getAbsoluteLapTime());
			}

		}

		// the list stays empty when the ranking was not sorted
		if (!playerList.isEmpty() && playerList.get(0).kart == Engine.getLocalPlayer()) {
			CGAchievements.completeAchievement(4);
			CGAchievements.singleWon[SelectTrack.selectedTrack] = true;
			CGAchievements.checkAchi6();
		}

		CGAchievements.racesInSession++;
		// racesInSession grows each time this screen is built. The exact equality checks grant
		// achievement 10 at the fifth race and 11 at the tenth.
		if (CGAchievements.racesInSession == 5) {
			CGAchievements.completeAchievement(10);
		}
		if (CGAchievements.racesInSession == 10) {
			CGAchievements.completeAchievement(11);
		}

		SetTransition(eTransitionType_None, eTransitionType_None, 200);
	}

	/**
	 * Appends to playerList without clearing it and relies on SortPlayer's compareTo for the
	 * order. The constructor calls it once.
	 */
	protected void sort() {
		for (int i = 0; i < Engine.players.size(); i++) {
			Kart k = Engine.players.elementAt(i);

			SortPlayer s = new SortPlayer(k);
			playerList.add(s);
		}
		Collections.sort(playerList);
	}

	@Override
	public void onBack() {
		if (SelectGameMode.selectedGameMode != 3) {
			UIScreen.SetNextScreen(new MainMenuScreen());
			readyForClose = true;

			StartTransitionOut();

			StartAnimationOut();
		} else {
			UIScreen.SetNextScreen(new SelectDriverScreen());
			// Links the driver screen back to this screen.
			UIScreen.GetNextScreen().setParent(this);
			readyForClose = true;

			StartTransitionOut();

			StartAnimationOut();
		}
	}

	@Override
	public boolean onTouchUpAction(int nID) {
		if (nID == BACK_BUTTON) {
			this.onBack();
			return true;
		}

		return false;
	}

}
