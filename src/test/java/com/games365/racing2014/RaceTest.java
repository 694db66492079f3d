/*
 * Plays single races on track 0 through GameDriver and checks the race itself: the set-up screens
 * and their locks, the start lights, steering, speeding up, the rear wing, braking, lap counting
 * and results, the pit stop, the pause menu and tilt steering. toTracks and toGreen share the menu
 * path. runWhile advances frames until a condition clears and fails after 3000 frames. The field
 * me holds the local human kart, taken from Engine once the HUD is current, so tests read its
 * speed, position and damage directly.
 */
package com.games365.racing2014;

import static org.junit.Assert.*;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.Engine;
import dormerix.project_gameplay.HumanKart;
import dormerix.project_gameplay.Kart;
import dormerix.project_gameplay.LightsSemaphore;
import dormerix.project_gui.*;
import dormerix.system.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RaceTest
{
	/**
	 * A new driver per test method; its constructor resets the statics and builds the activity.
	 */
	private final GameDriver g = new GameDriver();
	private HumanKart me;

	/** Main menu to the track carousel: single race, difficulty 0, driver 0, vehicle 0. */
	private void toTracks()
	{
		g.go(8, SelectGameModeScreen.class, 30);
		g.go(8, SelectDificultyLevel.class, 30);
		g.go(7, SelectDriverScreen.class, 30);
		g.go(103, SelectVehicleScreen.class, 30);
		g.go(10000, LevelSelectScreen.class, 30);
	}

	/** From the game's start to the green light of a race on track 0. */
	private void toGreen()
	{
		g.toMainMenu();
		toTracks();
		g.go(103, HudScreen.class, 30);
		me = (HumanKart)Engine.getLocalPlayer();
		runWhile(() -> !LightsSemaphore.isStarted);
	}

	private void runWhile(BooleanSupplier c)
	{
		// The cap of 3000 frames is 99 s of game clock at 33 ms each, so a condition that never
		// clears fails the assertion instead of looping forever.
		for (int i = 0; i < 3000 && c.getAsBoolean(); i++)
			g.frames(1);
		assertFalse(c.getAsBoolean());
	}

	private void steer(int key, int frames)
	{
		g.hold(key);
		g.frames(frames);
		g.release();
	}

	@Test
	public void setUpGoesFromPlayToTheRace()
	{
		g.toMainMenu();
		g.go(8, SelectGameModeScreen.class, 30);
		g.go(8, SelectDificultyLevel.class, 30);
		// Taps 8 and then 6 on the difficulty screen; after the career reset those levels are
		// locked, so the screen stays.
		g.tap(8);
		g.tap(6);
		g.frames(10);
		assertTrue("locked levels refuse", g.screen() instanceof SelectDificultyLevel);
		g.go(7, SelectDriverScreen.class, 30);
		// Control 51 steps forward and 50 steps back through the drivers. Two taps of 50 from Paul
		// B. land on the fifth driver, so the list wraps, and two taps of 51 return to Paul B.,
		// who is checked as the racer at the end.
		g.tap(51);
		assertTrue(g.shows("Paul B.", "Age: 32", "Spanish"));
		g.tap(50);
		g.tap(50);
		assertTrue("wraps to the fifth", g.shows("Patrik J.", "Age: 31", "Italian"));
		g.tap(51);
		g.tap(51);
		g.go(103, SelectVehicleScreen.class, 30);
		// The vehicle screen opens as a child of the driver screen.
		assertTrue(g.screen().getParent() instanceof SelectDriverScreen);
		g.tap(51);
		assertTrue(g.shows("V6 TriTurbo") && g.drew("/menu/lock.png"));
		// Control 10000 confirms the vehicle. On the locked one the screen stays; 50 then steps
		// back to the unlocked VR 1600.
		g.tap(10000);
		g.frames(10);
		assertTrue("a locked vehicle refuses", g.screen() instanceof SelectVehicleScreen);
		g.tap(50);
		assertTrue(g.shows("VR 1600") && !g.drew("/menu/lock.png"));
		g.go(10000, LevelSelectScreen.class, 30);
		assertTrue(g.shows("1/15 (Qatar)") && g.drawnTexts().stream().noneMatch(t -> t.startsWith("Best time:")));
		// Control 102 steps back from track 1 to track 15, which is locked. 101 steps forward to
		// track 1 again before 103 starts it.
		g.tap(102);
		assertTrue("wraps to the last", g.shows("15/15 (Brazil)") && g.drew("/menu/lock.png"));
		g.tap(103);
		g.frames(10);
		assertTrue("a locked track refuses", g.screen() instanceof LevelSelectScreen);
		g.tap(101);
		g.go(103, LoadingScreen.class, 30);
		g.until(HudScreen.class, 30);
		assertEquals("Paul B.", Engine.getLocalPlayer().getNick());
		assertEquals(8, Engine.players.size());
	}

	@Test
	public void raceRunsFromTheLightsToTheResults()
	{
		g.toMainMenu();
		toTracks();
		g.go(103, HudScreen.class, 30);
		me = (HumanKart)Engine.getLocalPlayer();
		// Cloned so the comparison after the lights checks that the kart did not move while they
		// were red.
		float[] grid = me.getPos().clone();
		assertTrue(g.drew("/lights_red.png") && !g.drew("/lights_green.png"));
		int frames = 0;
		// Counts the frames until the green light while every kart's speed stays 0. More than 140
		// frames means over 4.6 s at 33 ms each.
		for (; !LightsSemaphore.isStarted; frames++)
		{
			for (Kart k : Engine.players)
				assertEquals(0f, k.speed, 0f);
			g.frames(1);
		}
		assertTrue(frames > 140 && g.drew("/lights_green.png") && !g.drew("/lights_red.png"));
		assertArrayEquals(grid, me.getPos(), 0f);

		g.frames(5);
		// Holding 10 (left) for 25 frames pushes leftRightFactor under 0.1, where the kart takes
		// damage. Then 11 (right) is held until the factor passes 0.45, for at most 60 frames.
		steer(10, 25);
		assertTrue("Left steers to the edge, which damages", me.leftRightFactor < 0.1f
				&& me.getBolidDamageSystem().getDamageFactor() < 1f);
		g.hold(11);
		for (int i = 0; i < 60 && me.leftRightFactor < 0.45f; i++)
			g.frames(1);
		g.release();
		assertTrue("Right steers", me.leftRightFactor > 0.45f);
		g.frames(60);
		float v = me.speed;
		// Forward speed is negative, so a value of -2.5 or lower means the kart sped up while no
		// control was held.
		assertTrue("speeds up by itself", v < -2.5f);
		// Control 12 uses the wing, after which canUseWing is false; ten frames later the speed's
		// magnitude exceeds the top speed.
		g.tap(12);
		assertFalse(me.canUseWing());
		g.frames(10);
		assertTrue("the wing gives a boost", -me.speed > me.getTopSpeed());
		// Braking with 13 makes the speed less negative by more than 0.5.
		steer(13, 10);
		assertTrue("Down brakes", me.speed > v + 0.5f);

		List<String> laps = new ArrayList<String>();
		// Each frame reads the HUD texts by position: index 1 is the lap as n/3, index 3 the place
		// as n/8, and index 5 the lap time. A new lap text means a new lap, on which the wing must
		// be usable again and is used.
		for (int i = 0; i < 3000 && g.screen() instanceof HudScreen; i++)
		{
			String lap = g.drawnTexts().get(1);
			if (!laps.contains(lap))
			{
				assertTrue("the wing again each lap", laps.isEmpty() || me.canUseWing());
				laps.add(lap);
				g.tap(12);
			}
			assertTrue(g.drawnTexts().get(3).matches("[1-8]/8"));
			assertEquals(Utils.formatTimeAsc(me.getAbsoluteLapTime()), g.drawnTexts().get(5));
			g.frames(1);
		}
		assertEquals("[1/3, 2/3, 3/3]", laps.toString());
		// The results list the karts in Engine.players order, with names at texts 2 to 9 and times
		// at 10 to 17.
		assertTrue(g.screen() instanceof RankingScreenSinglePlayer);
		List<String> texts = g.drawnTexts();
		assertEquals("John T.", texts.get(2));
		for (int i = 0; i < 8; i++)
		{
			Kart k = Engine.players.get(i);
			assertEquals("place " + i, k.getNick(), texts.get(2 + i));
			assertEquals(Utils.formatTimeAsc(k.getAbsoluteLapTime()), texts.get(10 + i));
		}
		assertTrue(CGAchievements.isAchievementCompleted(4) && CGAchievements.singleWon[0]);
		g.go(100, MainMenuScreen.class, 30);
		toTracks();
		// Back on the carousel, track 0 shows the local kart's total time as its best time.
		assertTrue("the best time is kept", g.shows("Best time: " + Utils.formatTimeAsc(me.totalTime)));
	}

	@Test
	public void pitStopRepairsADamagedCar()
	{
		toGreen();
		g.frames(20);
		// Three rounds of 25 frames left and 4 frames right scrape the edge again and again, which
		// draws the mid-level bump and front-left damage images.
		for (int i = 0; i < 3; i++)
		{
			steer(10, 25);
			steer(11, 4);
		}
		assertTrue(g.drew("/damage/car_bump_mid.png") && g.drew("/damage/car_f_l_mid.png"));
		assertTrue("placed for a 5:3 screen", g.drawn().contains("image /damage/car_body.png 616 403"));
		// Holding 13 brakes the damaged kart into the pit stop. The loop runs until the stop image
		// has appeared and the tyres are back at 100, for at most 600 frames.
		g.hold(13);
		int stop = 0, go = 0, seconds = 0;
		for (int i = 0; i < 600 && (stop == 0 || me.getTyreDurability() < 100); i++)
		{
			g.frames(1);
			// Until the stop image appears, the expected bar length is recomputed from the current
			// damage. For example, a factor of 0.75 and tyres at 90 give (round(0.25 * 24) + 10) *
			// 4 / 5 = 12, and the bar then lasts about 12 * 25 stop frames.
			if (stop == 0)
				seconds = Math.max(2, (Math.round((1 - me.getBolidDamageSystem().getDamageFactor()) * 24)
						+ 100 - me.getTyreDurability()) * 4 / 5);
			stop += g.drew("/pit/stop.png") ? 1 : 0;
			go += g.drew("/pit/go.png") ? 1 : 0;
			// While either pit image is drawn, the kart must stand still.
			if (g.drew("/pit/stop.png") || g.drew("/pit/go.png"))
				assertEquals(0f, me.speed, 0f);
		}
		assertEquals("the bar fills for a time set by the damage", seconds * 25, stop, 1);
		assertTrue(go > 20);
		assertEquals(1f, me.getBolidDamageSystem().getDamageFactor(), 0f);
		assertEquals(100, me.getTyreDurability());
		assertFalse(g.drew("/damage/car_bump_mid.png"));
		g.release();
		// After release, the speed turns negative again, meaning the kart drives off.
		g.frames(10);
		assertTrue("leaves", me.speed < 0);
	}

	@Test
	public void pauseStopsResumesRestartsAndEndsTheRace()
	{
		toGreen();
		float[] grid = me.getPos().clone();
		// Steering left for 40 frames damages the kart, which the restart must repair.
		steer(10, 40);
		// Runs until the first lap is finished, so the restart has a lap count to reset.
		runWhile(() -> me.numFinishedLaps == 0);
		g.go(14, PauseMenu.class, 30);
		float[] pos = me.getPos().clone();
		long time = me.getAbsoluteLapTime();
		// Thirty paused frames leave position and lap time unchanged; five frames after resuming,
		// the time has grown.
		g.frames(30);
		assertArrayEquals(pos, me.getPos(), 0f);
		assertEquals(time, me.getAbsoluteLapTime());
		g.go(8, HudScreen.class, 30);
		g.frames(5);
		assertTrue(me.getAbsoluteLapTime() > time);
		// Back on the HUD opens the pause menu, and back from options or help returns to it.
		g.back();
		assertTrue(g.screen() instanceof PauseMenu);
		g.go(7, OptionsScreen.class, 30);
		g.back();
		assertTrue(g.screen() instanceof PauseMenu);
		g.go(6, HelpScreen.class, 30);
		g.back();
		assertTrue(g.screen() instanceof PauseMenu);
		// Restart asks first: 201 stays paused, while 200 restarts with the kart on its grid spot,
		// no laps, no damage and red lights.
		g.go(5, RestartLevelScreen.class, 30);
		g.go(201, PauseMenu.class, 30);
		g.go(5, RestartLevelScreen.class, 30);
		g.go(200, HudScreen.class, 30);
		assertArrayEquals(grid, me.getPos(), 0f);
		for (Kart k : Engine.players)
			assertEquals(0, k.numFinishedLaps);
		assertEquals(1f, me.getBolidDamageSystem().getDamageFactor(), 0f);
		assertTrue(g.drew("/lights_red.png"));
		g.go(14, PauseMenu.class, 30);
		// Abort asks in the same way; Yes goes to the main menu and leaves game mode.
		g.go(4, AbortGameScreen.class, 30);
		g.go(201, PauseMenu.class, 30);
		g.go(4, AbortGameScreen.class, 30);
		g.go(200, MainMenuScreen.class, 30);
		assertFalse(ApplicationData.isGameMode());
	}

	@Test
	public void tiltSteersInAccelerometerMode()
	{
		g.toMainMenu();
		// Control 515 on options switches input to the accelerometer before the race, so the HUD
		// draws no left or right buttons.
		g.go(7, OptionsScreen.class, 30);
		g.tap(515);
		g.back();
		toTracks();
		g.go(103, HudScreen.class, 30);
		me = (HumanKart)Engine.getLocalPlayer();
		assertEquals(Options.ACC_DEVICE, Options.inputDevice);
		assertFalse(g.drew("/hud/left.png") || g.drew("/hud/right.png"));
		runWhile(() -> !LightsSemaphore.isStarted);
		g.frames(20);
		float lr = me.leftRightFactor;
		tilt(4f);
		assertTrue(me.leftRightFactor > lr);
		lr = me.leftRightFactor;
		tilt(-4f);
		assertTrue(me.leftRightFactor < lr);
	}

	private void tilt(float y)
	{
		SensorEvent e = SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {0f, y, 9.8f}).build();
		g.activity.onSensorChanged(e);
		g.frames(5);
	}
}
