/*
 * Drives hot-seat mode from the main menu through GameDriver. It sets three players, then runs
 * three turns on the first track, one results screen per turn, and finally the ranking. Each turn
 * waits for the HUD, may hold control 13 for a set number of frames, and reads the lap time off
 * that player's results screen. The ranking must then list the players in the order of those
 * times.
 */
package com.games365.racing2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dormerix.project_gameplay.AfterPlayerHotSeatScreen;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.LevelSelectScreen;
import dormerix.project_gui.MainMenuScreen;
import dormerix.project_gui.RankingHotSeatScreen;
import dormerix.project_gui.SelectGameModeScreen;
import dormerix.project_gui.SetPlayersNumScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HotSeatTest
{
	/** Three players race track 0 in turn; player 1 brakes longest, player 2 not at all. */
	@Test
	public void threePlayersRaceInTurnAndAreRankedFastestFirst()
	{
		GameDriver game = new GameDriver();
		game.toMainMenu();
		game.go(8, SelectGameModeScreen.class, 10);
		game.go(6, SetPlayersNumScreen.class, 10);
		// The shown count goes from 6 after control 10, to 2 and then 3 after two taps of 9, so
		// three players race.
		game.tap(10);
		assertTrue(game.shows("6"));
		game.tap(9);
		assertTrue(game.shows("2"));
		game.tap(9);
		assertTrue(game.shows("3"));
		game.go(305, LevelSelectScreen.class, 10);
		game.tap(103);

		int[] brakeFrames = { 150, 0, 60 };
		String[] times = new String[3];
		for (int p = 0; p < 3; p++)
		{
			game.until(HudScreen.class, 100);
			if (brakeFrames[p] > 0)
			{
				// The race runs 150 frames before the hold starts, so the brake frames count
				// inside the race; player 2 never brakes.
				game.frames(150);
				game.hold(13);
				game.frames(brakeFrames[p]);
				game.release();
			}
			game.until(AfterPlayerHotSeatScreen.class, 2000);
			List<String> texts = game.drawnTexts();
			assertTrue(texts.toString(), texts.contains("Player " + (p + 1)));
			assertTrue(texts.toString(), texts.contains(p < 2 ? "Next player" : "Results"));
			// The time is the first drawn text shaped like 1:23.45, and comparing these
			// fixed-width strings orders them like the times.
			times[p] = texts.stream().filter(t -> t.matches("\\d:\\d\\d\\.\\d\\d")).findFirst().get();
			game.tap(101);
		}
		// From brake frames {150, 0, 60}: player 2 is fastest, player 3 next, player 1 slowest.
		assertTrue(times[1].compareTo(times[2]) < 0 && times[2].compareTo(times[0]) < 0);

		game.until(RankingHotSeatScreen.class, 10);
		// Texts 2 to 7 of the ranking frame are the three names and then their times in the same
		// order; two texts are drawn before them.
		assertEquals(Arrays.asList("Player 2", "Player 3", "Player 1", times[1], times[2], times[0]),
				game.drawnTexts().subList(2, 8));
		game.back();
		game.until(MainMenuScreen.class, 10);
	}
}
