package com.games365.racing2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.core_gui.UIScreen;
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
		game = new GameDriver();
		game.until(SoundScreen.class, 300);
		go(201, MainMenuScreen.class, 400);
		go(8, SelectGameModeScreen.class, 60);
		go(7, ContinueOrNewCareerScreen.class, 60);
	}

	private void go(int id, Class<? extends UIScreen> next, int maxFrames)
	{
		game.tap(id);
		game.until(next, maxFrames);
		game.frames(2);
	}

	/** Difficulty 0, the shown driver, up to the vehicle screen. */
	private void difficultyDriverVehicle()
	{
		go(7, SelectDriverScreen.class, 60);
		go(103, SelectVehicleScreen.class, 60);
	}

	/** Race on the hub, won by holding nothing; results, standings, then back's next screen. */
	private List<String> raceToStandings()
	{
		go(7, CareerRaceResults.class, 2500);
		List<String> results = game.drawnTexts();
		go(100, RankingScreen.class, 60);
		return results;
	}

	private boolean shows(String text)
	{
		return game.drawnTexts().contains(text);
	}

	private boolean draws(String image)
	{
		return game.drawn().stream().anyMatch(d -> d.startsWith("image " + image + " "));
	}

	@Test
	public void newCareerAsksBeforeClearingASavedOne()
	{
		startToCareer();
		assertTrue(shows("New career"));
		assertFalse(shows("Continue"));
		go(5, SelectDificultyLevel.class, 60);
		difficultyDriverVehicle();
		go(5, SelectVehicleScreen.class, 10);	// one upgrade: 100 - 60
		go(10000, ChampionshipScreen.class, 60);
		assertTrue(shows("$ 40"));

		go(100, SelectGameModeScreen.class, 60);
		go(7, ContinueOrNewCareerScreen.class, 60);
		assertTrue(shows("Continue"));
		go(5, NewCareerAskScreen.class, 60);
		go(201, ContinueOrNewCareerScreen.class, 60);
		assertTrue(shows("Continue"));
		go(5, NewCareerAskScreen.class, 60);
		go(200, SelectDificultyLevel.class, 60);
		difficultyDriverVehicle();
		assertTrue(shows("100"));	// the money of a new career
		assertTrue(shows("60"));	// vehicle 0 not upgraded
	}

	@Test
	public void vehiclesAreBoughtAndUpgradedWithCareerMoney()
	{
		startToCareer();
		go(5, SelectDificultyLevel.class, 60);
		difficultyDriverVehicle();
		assertTrue(shows("100") && shows("60"));
		float bar = game.screen().findByID(40).getWidth();
		go(5, SelectVehicleScreen.class, 10);
		assertTrue(shows("40") && shows("90"));
		assertTrue(game.screen().findByID(40).getWidth() > bar);

		go(50, SelectVehicleScreen.class, 10);	// vehicle 1, locked, 200
		assertTrue(shows("200") && draws("/menu/lock.png"));
		go(5, SelectVehicleScreen.class, 10);
		assertTrue(draws("/menu/lock.png"));	// 40 does not cover it

		// The money of several won races (120 a win); racing them is too long here.
		Career.points = 1000;
		go(50, SelectVehicleScreen.class, 10);	// vehicle 2, 400
		assertTrue(shows("400"));
		go(5, SelectVehicleScreen.class, 10);
		assertFalse(draws("/menu/lock.png"));
		assertTrue(shows("600") && shows("100"));
		for (int level = 1; level <= 4; level++)
		{
			assertFalse(CGAchievements.isAchievementCompleted(3));
			bar = game.screen().findByID(40).getWidth();
			go(5, SelectVehicleScreen.class, 10);
			assertTrue(game.screen().findByID(40).getWidth() > bar);
		}
		assertTrue(CGAchievements.isAchievementCompleted(3));
		assertTrue(shows("20"));	// 600 - 100 - 130 - 160 - 190
		go(10000, ChampionshipScreen.class, 60);
		assertTrue(shows("$ 20"));
		assertEquals(2, Career.currentKart);
	}

	@Test
	public void hubRacesTheEventAndPaysByPlace()
	{
		startToCareer();
		go(5, SelectDificultyLevel.class, 60);
		difficultyDriverVehicle();
		go(10000, ChampionshipScreen.class, 60);
		assertTrue(shows("$ 100") && shows("Race 1/4") && shows("Length: 1000 m."));
		assertTrue(draws("/menu/track1.png") && draws("/menu/quatar_map.png"));

		List<String> results = raceToStandings();
		assertEquals("John T.", results.get(results.indexOf("Points") + 1));
		assertEquals("10", results.get(results.indexOf("Points") + 9));
		assertTrue(CGAchievements.isAchievementCompleted(0));
		assertEquals("10", game.drawnTexts().get(game.drawnTexts().indexOf("Points") + 9));

		go(100, ChampionshipScreen.class, 60);
		assertTrue(shows("$ 220") && shows("Race 2/4") && shows("Length: 960 m."));
		assertTrue(draws("/menu/track2.png"));
	}

	@Test
	public void lastRaceOfEventGivesMedalAndOpensNextEvent()
	{
		startToCareer();
		go(5, SelectDificultyLevel.class, 60);
		difficultyDriverVehicle();
		// The event's last race: racing the three before it is too long here.
		ChampionshipScreen.nextEventRace = 3;
		go(10000, ChampionshipScreen.class, 60);
		assertTrue(shows("Race 4/4"));
		raceToStandings();
		go(100, SuccesScreen.class, 60);
		assertTrue(shows("Gold medal!") && shows("Next event unlocked"));
		assertTrue(draws("/menu/medal_gold.png"));

		go(10, EventScreen.class, 60);
		assertTrue(draws("/menu/medal_gold.png"));
		assertEquals(2, game.drawn().stream().filter(d -> d.startsWith("image /menu/lock.png ")).count());
		go(12, EventScreen.class, 10);	// locked
		go(11, ChampionshipScreen.class, 60);
		assertTrue(shows("Race 1/4") && shows("Length: 1001 m.") && draws("/menu/track5.png"));
	}

	@Test
	public void continueAfterRestartBringsTheCareerBack()
	{
		startToCareer();
		go(5, SelectDificultyLevel.class, 60);
		go(7, SelectDriverScreen.class, 60);
		go(51, SelectDriverScreen.class, 10);
		assertTrue(shows("Paul B."));
		go(103, SelectVehicleScreen.class, 60);
		// The event's last race, for a medal: racing the three before it is too long here.
		ChampionshipScreen.nextEventRace = 3;
		go(10000, ChampionshipScreen.class, 60);
		raceToStandings();
		go(100, SuccesScreen.class, 60);
		go(10, EventScreen.class, 60);
		go(11, ChampionshipScreen.class, 60);
		go(8, SelectVehicleScreen.class, 60);
		go(50, SelectVehicleScreen.class, 10);
		go(5, SelectVehicleScreen.class, 10);	// buys vehicle 1: 220 - 200
		go(10000, ChampionshipScreen.class, 60);
		raceToStandings();
		go(100, ChampionshipScreen.class, 60);
		List<String> hub = game.drawnTexts();
		go(6, RankingScreen.class, 60);
		List<String> standings = game.drawnTexts();
		assertTrue(hub.contains("$ 140") && hub.contains("Race 2/4") && standings.contains("Paul B."));

		startToCareer();
		assertTrue(shows("Continue"));
		go(255, ChampionshipScreen.class, 60);
		assertEquals(hub, game.drawnTexts());
		go(6, RankingScreen.class, 60);
		assertEquals(standings, game.drawnTexts());
		go(100, ChampionshipScreen.class, 60);
		go(8, SelectVehicleScreen.class, 60);
		go(50, SelectVehicleScreen.class, 10);
		assertTrue(shows("Super V8") && shows("140") && !draws("/menu/lock.png"));
		assertEquals(1, EventScreen.medals[0]);	// EventScreen shows them only after an event
		assertTrue(EventScreen.isEventOpen(1));
	}
}
