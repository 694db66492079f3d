/*
 * Drives the app from a fresh start through a test driver, giving it control IDs and the screen
 * class to reach, and checks the texts and images drawn. The tests follow the career: clearing a
 * saved career only after confirmation, buying and upgrading vehicles with career money, racing an
 * event, the medal after its last race, continuing after a restart, and the difficulty the last
 * event opens until a reset. Where racing every race would take too long, a test sets career
 * statics directly before the hub reads them.
 */
package com.games365.racing2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.Career;
import dormerix.project_gui.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The career's jobs, tapped from the game's start as a player would. */
@RunWith(RobolectricTestRunner.class)
public class CareerFlowTest
{
	private GameDriver game;

	/** A new start of the app, up to the career's new/continue choice. */
	private void startToCareer()
	{
		// A new driver stands for a new start of the app; what carries over is what the career
		// kept in statics or storage.
		game = new GameDriver();
		game.toMainMenu();
		// 8 opens the mode screen from the main menu, and 7 there is the career button.
		game.go(8, SelectGameModeScreen.class, 60);
		game.go(7, ContinueOrNewCareerScreen.class, 60);
	}

	/** Difficulty 0, the shown driver, up to the vehicle screen. */
	private void difficultyDriverVehicle()
	{
		game.go(7, SelectDriverScreen.class, 60);
		// On the difficulty screen 7 is the first level, 8 the second and 6 the third, as the last
		// test shows.
		game.go(103, SelectVehicleScreen.class, 60);
	}

	/** Race on the hub, won by holding nothing; results, standings, then back's next screen. */
	private List<String> raceToStandings()
	{
		// The race is driven to its end with no keys held; HudScreen then moves the race counter
		// on and opens CareerRaceResults. Its texts are taken before back (100) leaves them.
		game.go(7, CareerRaceResults.class, 2500);
		List<String> results = game.drawnTexts();
		game.go(100, RankingScreen.class, 60);
		return results;
	}

	@Test
	public void newCareerAsksBeforeClearingASavedOne()
	{
		startToCareer();
		// A first career has nothing to continue, so only the new-career choice is drawn.
		assertTrue(game.shows("New career"));
		assertFalse(game.shows("Continue"));
		game.go(5, SelectDificultyLevel.class, 60);
		difficultyDriverVehicle();
		game.go(5, SelectVehicleScreen.class, 10);	// one upgrade: 100 - 60
		game.go(10000, ChampionshipScreen.class, 60);
		assertTrue(game.shows("$ 40"));

		game.go(100, SelectGameModeScreen.class, 60);
		game.go(7, ContinueOrNewCareerScreen.class, 60);
		assertTrue(game.shows("Continue"));
		// With a saved career, 5 now asks first: No (201) returns to the choice with the career
		// kept, and Yes (200) goes on to a new one.
		game.go(5, NewCareerAskScreen.class, 60);
		game.go(201, ContinueOrNewCareerScreen.class, 60);
		assertTrue(game.shows("Continue"));
		game.go(5, NewCareerAskScreen.class, 60);
		game.go(200, SelectDificultyLevel.class, 60);
		difficultyDriverVehicle();
		assertTrue(game.shows("100"));	// the money of a new career
		assertTrue(game.shows("60"));	// vehicle 0 not upgraded
	}

	@Test
	public void vehiclesAreBoughtAndUpgradedWithCareerMoney()
	{
		startToCareer();
		game.go(5, SelectDificultyLevel.class, 60);
		difficultyDriverVehicle();
		assertTrue(game.shows("100", "60"));
		// The width of control 40 is taken before the upgrade so the test can check that the bar
		// grows.
		float bar = game.screen().findByID(40).getWidth();
		game.go(5, SelectVehicleScreen.class, 10);
		// The second figure is the next upgrade's price, 30 more each level: 60 then 90 for
		// vehicle 0, and 100, 130, 160 and 190 for vehicle 2.
		assertTrue(game.shows("40", "90"));
		assertTrue(game.screen().findByID(40).getWidth() > bar);

		// 50 steps to the next vehicle.
		game.go(50, SelectVehicleScreen.class, 10);	// vehicle 1, locked, 200
		assertTrue(game.shows("200") && game.drew("/menu/lock.png"));
		game.go(5, SelectVehicleScreen.class, 10);
		assertTrue(game.drew("/menu/lock.png"));	// 40 does not cover it

		// The money of several won races (120 a win); racing them is too long here.
		Career.points = 1000;
		game.go(50, SelectVehicleScreen.class, 10);	// vehicle 2, 400
		assertTrue(game.shows("400"));
		game.go(5, SelectVehicleScreen.class, 10);
		assertFalse(game.drew("/menu/lock.png"));
		// Buying vehicle 2 leaves 1000 - 400 = 600, and its first upgrade costs 100.
		assertTrue(game.shows("600", "100"));
		// Achievement 3 stays incomplete through the first three upgrades and is complete after
		// the fourth.
		for (int level = 1; level <= 4; level++)
		{
			assertFalse(CGAchievements.isAchievementCompleted(3));
			bar = game.screen().findByID(40).getWidth();
			game.go(5, SelectVehicleScreen.class, 10);
			assertTrue(game.screen().findByID(40).getWidth() > bar);
		}
		assertTrue(CGAchievements.isAchievementCompleted(3));
		assertTrue(game.shows("20"));	// 600 - 100 - 130 - 160 - 190
		game.go(10000, ChampionshipScreen.class, 60);
		assertTrue(game.shows("$ 20"));
		// The bought and upgraded vehicle 2 is the one the career now uses.
		assertEquals(2, Career.currentKart);
	}

	@Test
	public void hubRacesTheEventAndPaysByPlace()
	{
		startToCareer();
		game.go(5, SelectDificultyLevel.class, 60);
		difficultyDriverVehicle();
		game.go(10000, ChampionshipScreen.class, 60);
		// A new career's first hub shows 100 money and race 1 of the first event's four.
		assertTrue(game.shows("$ 100", "Race 1/4", "Length: 1000 m."));
		assertTrue(game.drew("/menu/track1.png") && game.drew("/menu/quatar_map.png"));

		List<String> results = raceToStandings();
		// The text right after "Points" is John T., and the text nine places after "Points" is 10.
		assertEquals("John T.", results.get(results.indexOf("Points") + 1));
		assertEquals("10", results.get(results.indexOf("Points") + 9));
		// Achievement 0 is complete after this first race.
		assertTrue(CGAchievements.isAchievementCompleted(0));
		assertEquals("10", game.drawnTexts().get(game.drawnTexts().indexOf("Points") + 9));

		// Back from the standings returns to the hub: 100 + 120 for the win gives 220, with race 2
		// next.
		game.go(100, ChampionshipScreen.class, 60);
		assertTrue(game.shows("$ 220", "Race 2/4", "Length: 960 m."));
		assertTrue(game.drew("/menu/track2.png"));
	}

	@Test
	public void lastRaceOfEventGivesMedalAndOpensNextEvent()
	{
		startToCareer();
		game.go(5, SelectDificultyLevel.class, 60);
		difficultyDriverVehicle();
		// The event's last race: racing the three before it is too long here.
		ChampionshipScreen.nextEventRace = 3;
		game.go(10000, ChampionshipScreen.class, 60);
		assertTrue(game.shows("Race 4/4"));
		raceToStandings();
		// After the event's fourth race, back from the standings opens SuccesScreen instead of the
		// hub, and the gold medal opens event 1.
		game.go(100, SuccesScreen.class, 60);
		assertTrue(game.shows("Gold medal!", "Next event unlocked"));
		assertTrue(game.drew("/menu/medal_gold.png"));

		// Any tap on SuccesScreen goes on to EventScreen.
		game.go(10, EventScreen.class, 60);
		assertTrue(game.drew("/menu/medal_gold.png"));
		// Events 0 and 1 are open, so locks are drawn only on events 2 and 3.
		assertEquals(2, locks());
		// Event buttons are 10 plus the event index: 12 is event 2 and 11 is event 1.
		game.go(12, EventScreen.class, 10);	// locked
		game.go(11, ChampionshipScreen.class, 60);
		assertTrue(game.shows("Race 1/4", "Length: 1001 m.") && game.drew("/menu/track5.png"));
	}

	@Test
	public void continueAfterRestartBringsTheCareerBack()
	{
		startToCareer();
		game.go(5, SelectDificultyLevel.class, 60);
		game.go(7, SelectDriverScreen.class, 60);
		// 51 steps to the next driver, Paul B.
		game.go(51, SelectDriverScreen.class, 10);
		assertTrue(game.shows("Paul B."));
		game.go(103, SelectVehicleScreen.class, 60);
		// The event's last race, for a medal: racing the three before it is too long here.
		ChampionshipScreen.nextEventRace = 3;
		game.go(10000, ChampionshipScreen.class, 60);
		raceToStandings();
		game.go(100, SuccesScreen.class, 60);
		game.go(10, EventScreen.class, 60);
		game.go(11, ChampionshipScreen.class, 60);
		// 8 on the hub goes back to the vehicle screen.
		game.go(8, SelectVehicleScreen.class, 60);
		game.go(50, SelectVehicleScreen.class, 10);
		game.go(5, SelectVehicleScreen.class, 10);	// buys vehicle 1: 220 - 200
		game.go(10000, ChampionshipScreen.class, 60);
		raceToStandings();
		// Money after the second race is 20 + 120 = 140, with race 2 of event 1 next.
		game.go(100, ChampionshipScreen.class, 60);
		List<String> hub = game.drawnTexts();
		game.go(6, RankingScreen.class, 60);
		List<String> standings = game.drawnTexts();
		assertTrue(hub.contains("$ 140") && hub.contains("Race 2/4") && standings.contains("Paul B."));

		// After this restart Continue shows, and 255 takes it.
		startToCareer();
		assertTrue(game.shows("Continue"));
		game.go(255, ChampionshipScreen.class, 60);
		// The hub and standings drawn after continuing match those before, text for text.
		assertEquals(hub, game.drawnTexts());
		game.go(6, RankingScreen.class, 60);
		assertEquals(standings, game.drawnTexts());
		game.go(100, ChampionshipScreen.class, 60);
		game.go(8, SelectVehicleScreen.class, 60);
		game.go(50, SelectVehicleScreen.class, 10);
		// Vehicle 1 is still owned, so no lock is drawn on it.
		assertTrue(game.shows("Super V8", "140") && !game.drew("/menu/lock.png"));
		assertEquals(1, EventScreen.medals[0]);	// EventScreen shows them only after an event
		assertTrue(EventScreen.isEventOpen(1));
	}

	private long locks()
	{
		// Counts draws of the lock image; the space after the path keeps a longer path that begins
		// the same from counting.
		return game.drawn().stream().filter(d -> d.startsWith("image /menu/lock.png ")).count();
	}

	@Test
	public void lastEventsMedalOpensMediumUntilReset()
	{
		startToCareer();
		game.go(5, SelectDificultyLevel.class, 60);
		// On a first career only the first difficulty is open, so the other two show locks.
		assertEquals(2, locks());
		game.go(8, SelectDificultyLevel.class, 10);	// locked
		difficultyDriverVehicle();
		// The career's last race: racing the fourteen before it is too long here.
		EventScreen.selectedEvent = 3;
		// Event 3 has three races, so index 2 is its last.
		ChampionshipScreen.nextEventRace = 2;
		game.go(10000, ChampionshipScreen.class, 60);
		raceToStandings();
		game.go(100, SuccesScreen.class, 60);
		// A medal in the last event opens difficulty + 1, capped at 2: from 0 it becomes 1.
		assertTrue(game.shows("Gold medal!"));
		game.go(10, EventScreen.class, 60);
		game.go(100, SelectGameModeScreen.class, 60);
		game.go(8, SelectDificultyLevel.class, 60);
		// Only the third level is still locked.
		assertEquals(1, locks());
		game.go(6, SelectDificultyLevel.class, 10);	// Hard stays locked
		game.go(8, SelectDriverScreen.class, 60);

		startToCareer();
		game.go(5, NewCareerAskScreen.class, 60);
		// Clearing the career through the new-career question keeps the opened difficulty.
		game.go(200, SelectDificultyLevel.class, 60);
		assertEquals(1, locks());
		// Picks the second difficulty for the new career.
		game.go(8, SelectDriverScreen.class, 60);
		game.go(103, SelectVehicleScreen.class, 60);
		game.go(10000, ChampionshipScreen.class, 60);

		startToCareer();
		game.go(255, ChampionshipScreen.class, 60);
		assertEquals(1, SelectDificultyLevel.dificultyLevel);	// the value the race's AI speed is read from

		game.go(100, SelectGameModeScreen.class, 60);
		game.go(100, MainMenuScreen.class, 60);
		game.go(7, OptionsScreen.class, 20);
		// 7 on the main menu opens options and 7 there the reset question; Yes (200) clears the
		// data, setting the open difficulty back to 0.
		game.go(7, ResetAppDataScreen.class, 20);
		game.go(200, OptionsScreen.class, 20);
		game.go(100, MainMenuScreen.class, 20);
		game.go(8, SelectGameModeScreen.class, 60);
		game.go(8, SelectDificultyLevel.class, 60);
		// After the reset both higher levels are locked again.
		assertEquals(2, locks());
	}
}
