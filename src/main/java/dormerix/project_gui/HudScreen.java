/*
 * Each frame it refreshes the lap, position and time texts from the local kart. Once the engine
 * reports the race over and its delay has run out, it ends game mode, stops sound and opens a
 * results screen chosen by the game mode. Touch-down and touch-up on the four key buttons set and
 * clear the engine's pressed flags, and any lifted finger clears them all. Pause, by button or
 * back, clears the keys and hands over to PauseMenu with this HUD as its parent.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core.Utils;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.AfterPlayerHotSeatScreen;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.Engine;
import dormerix.project_gameplay.Kart;
import dormerix.project_gameplay.SelectGameMode;
import dormerix.system.CSSoundEngine;
import dormerix.system.Options;

/**
 * The race overlay: touch keys, pause, lap, position and time. The 3D race is drawn under it.
 * When the race is over it leaves game mode and opens the results.
 */
public class HudScreen extends UIScreen
{
	public static final int BUTTON_LEFT =		10;
	public static final int BUTTON_RIGHT =		11;
	public static final int BUTTON_UP =			12;
	public static final int BUTTON_DOWN =		13;
	public static final int BUTTON_PAUSE =		14;

	public static final int LAP_TEXT =			201;
	public static final int POSITION_TEXT =		202;
	public static final int TIME_TEXT =			203;

	/**
	 * Guards the one-time hand-over to the results, since the game-over check below runs every
	 * frame; resetHUD clears it for a restarted race.
	 */
	private boolean resultsOpened = false;

	public HudScreen()
	{
		super();
		loadFromFile("/hud_view.lrs");

		findByID(BUTTON_PAUSE).SetChangeSizeOnSelect(1.2f);

		updateControls();

		m_nModalScreen = 2;
		SetTransition(eTransitionType_None, eTransitionType_None, 200);
	}

	/**
	 * Clears the held keys and lets the HUD open the results again (a restarted race).
	 */
	public void resetHUD()
	{
		CGEngine.clearTouchKeyStates();
		resultsOpened = false;
	}

	@Override
	public void drawBackground()
	{
	}

	@Override
	public void onBack()
	{
		openPauseMenu();
	}

	private void openPauseMenu()
	{
		// Clears the keys first so none stays pressed through the pause.
		CGEngine.clearTouchKeyStates();
		SetNextScreen(new PauseMenu());
		// Set after SetNextScreen so the link goes on the pause menu just made; PauseMenu comes
		// back to this same HUD through it.
		GetNextScreen().setParent(this);
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
	}

	@Override
	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);

		updateControls();

		// Results wait for both the game-over flag and the engine's delay reaching zero or less.
		if (!resultsOpened && CGEngine.m_bGameOver && CGEngine.m_nGameOverDelay <= 0)
		{
			resultsOpened = true;
			CGEngine.m_bGameActive = false;
			ApplicationData.setMainMenuMode();
			CSSoundEngine.getInstance().stop();

			UIScreen s;
			// Mode 1 is career and 3 hot seat; anything else, single race included, goes to the
			// single-player ranking.
			if (SelectGameMode.selectedGameMode == 1)
			{
				// The career's race counter moves on before its results are built, so finishing an
				// event's first race leaves it at 1.
				ChampionshipScreen.nextEventRace++;
				s = new CareerRaceResults();
			}
			else if (SelectGameMode.selectedGameMode == 3)
				s = new AfterPlayerHotSeatScreen();
			else
				s = new RankingScreenSinglePlayer();

			SetNextScreen(s);
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
		}
	}

	/**
	 * Left and right are hidden in accelerometer mode; the texts follow the local player.
	 */
	private void updateControls()
	{
		boolean touchSteering = Options.inputDevice != Options.ACC_DEVICE;
		findByID(BUTTON_LEFT).setVisible(touchSteering);
		findByID(BUTTON_RIGHT).setVisible(touchSteering);

		Kart player = Engine.getLocalPlayer();
		// The lap shown is finished laps plus one, capped at the race's laps: after the third of
		// three laps it stays 3/3 instead of 4/3.
		int lap = Math.min(player.numFinishedLaps + 1, Engine.maxNumLaps);
		// Position is the kart's index in the engine's player list plus one, so that list's order
		// is taken as race order; a kart not in it would show 0.
		int position = Engine.players.indexOf(player) + 1;

		((UIStaticText)findByID(LAP_TEXT)).setText(ApplicationData.defaultFont.encodeDynamicString(lap + "/" + Engine.maxNumLaps));
		((UIStaticText)findByID(POSITION_TEXT)).setText(ApplicationData.defaultFont.encodeDynamicString(position + "/" + Engine.players.size()));
		((UIStaticText)findByID(TIME_TEXT)).setText(ApplicationData.defaultFont.encodeDynamicString(Utils.formatTimeAsc(player.getAbsoluteLapTime())));
	}

	@Override
	public boolean onTouchDownAction(int nID)
	{
		// Only the four key buttons act on touch-down; pause acts on touch-up, and other IDs
		// return false.
		if (nID == BUTTON_LEFT)
			CGEngine.IsLeftPressed = true;
		else if (nID == BUTTON_RIGHT)
			CGEngine.IsRightPressed = true;
		else if (nID == BUTTON_UP)
			CGEngine.IsUpPressed = true;
		else if (nID == BUTTON_DOWN)
			CGEngine.IsDownPressed = true;
		else
			return false;

		return true;
	}

	@Override
	public boolean onTouchUpAction(int nID)
	{
		if (nID == BUTTON_LEFT)
			CGEngine.IsLeftPressed = false;
		else if (nID == BUTTON_RIGHT)
			CGEngine.IsRightPressed = false;
		else if (nID == BUTTON_UP)
			CGEngine.IsUpPressed = false;
		else if (nID == BUTTON_DOWN)
			CGEngine.IsDownPressed = false;
		else if (nID == BUTTON_PAUSE)
			openPauseMenu();
		else
			return false;

		return true;
	}

	/**
	 * A finger lifted anywhere releases the keys.
	 */
	@Override
	public boolean keyTouchEvent(TouchCommand c)
	{
		// The base handler runs first so the lifted button still gets its touch-up; then every key
		// is cleared whatever was hit, which also covers a finger that slid off its button.
		boolean consumed = super.keyTouchEvent(c);
		if (c.type == TouchCommand.TOUCH_UP)
			CGEngine.clearTouchKeyStates();
		return consumed;
	}
}
