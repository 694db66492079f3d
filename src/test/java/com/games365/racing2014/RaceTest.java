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
	private GameDriver g;
	private HumanKart me;

	private void go(int id, Class<?> next)
	{
		g.tap(id);
		g.until(next, 30);
	}

	private void toMainMenu()
	{
		g = new GameDriver();
		g.frames(100);
		g.tap(201);
		g.until(MainMenuScreen.class, 300);
	}

	/** Main menu to the track carousel: single race, difficulty 0, driver 0, vehicle 0. */
	private void toTracks()
	{
		go(8, SelectGameModeScreen.class);
		go(8, SelectDificultyLevel.class);
		go(7, SelectDriverScreen.class);
		go(103, SelectVehicleScreen.class);
		go(10000, LevelSelectScreen.class);
	}

	/** From the game's start to the green light of a race on track 0. */
	private void toGreen()
	{
		toMainMenu();
		toTracks();
		go(103, HudScreen.class);
		me = (HumanKart)Engine.getLocalPlayer();
		runWhile(() -> !LightsSemaphore.isStarted);
	}

	private void runWhile(BooleanSupplier c)
	{
		for (int i = 0; i < 3000 && c.getAsBoolean(); i++)
			g.frames(1);
		assertFalse(c.getAsBoolean());
	}

	private boolean shows(String s)
	{
		return g.drawn().toString().contains(s) || g.drawnTexts().contains(s);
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
		toMainMenu();
		go(8, SelectGameModeScreen.class);
		go(8, SelectDificultyLevel.class);
		g.tap(8);
		g.tap(6);
		g.frames(10);
		assertTrue("locked levels refuse", g.screen() instanceof SelectDificultyLevel);
		go(7, SelectDriverScreen.class);
		g.tap(51);
		assertTrue(shows("Paul B.") && shows("Age: 32") && shows("Spanish"));
		g.tap(50);
		g.tap(50);
		assertTrue("wraps to the fifth", shows("Patrik J.") && shows("Age: 31") && shows("Italian"));
		g.tap(51);
		g.tap(51);
		go(103, SelectVehicleScreen.class);
		g.tap(51);
		assertTrue(shows("V6 TriTurbo") && shows("/menu/lock.png"));
		g.tap(10000);
		g.frames(10);
		assertTrue("a locked vehicle refuses", g.screen() instanceof SelectVehicleScreen);
		g.tap(50);
		assertTrue(shows("VR 1600") && !shows("/menu/lock.png"));
		go(10000, LevelSelectScreen.class);
		assertTrue(shows("1/15 (Qatar)") && !shows("Best time:"));
		g.tap(102);
		assertTrue("wraps to the last", shows("15/15 (Brazil)") && shows("/menu/lock.png"));
		g.tap(103);
		g.frames(10);
		assertTrue("a locked track refuses", g.screen() instanceof LevelSelectScreen);
		g.tap(101);
		go(103, LoadingScreen.class);
		g.until(HudScreen.class, 30);
		assertEquals("Paul B.", Engine.getLocalPlayer().getNick());
		assertEquals(8, Engine.players.size());
	}

	@Test
	public void raceRunsFromTheLightsToTheResults()
	{
		toMainMenu();
		toTracks();
		go(103, HudScreen.class);
		me = (HumanKart)Engine.getLocalPlayer();
		float[] grid = me.getPos().clone();
		assertTrue(shows("/lights_red.png") && !shows("/lights_green.png"));
		int frames = 0;
		for (; !LightsSemaphore.isStarted; frames++)
		{
			for (Kart k : Engine.players)
				assertEquals(0f, k.speed, 0f);
			g.frames(1);
		}
		assertTrue(frames > 140 && shows("/lights_green.png") && !shows("/lights_red.png"));
		assertArrayEquals(grid, me.getPos(), 0f);

		g.frames(5);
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
		assertTrue("speeds up by itself", v < -2.5f);
		g.tap(12);
		assertFalse(me.canUseWing());
		g.frames(10);
		assertTrue("the wing gives a boost", -me.speed > me.getTopSpeed());
		steer(13, 10);
		assertTrue("Down brakes", me.speed > v + 0.5f);

		List<String> laps = new ArrayList<String>();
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
		go(100, MainMenuScreen.class);
		toTracks();
		assertTrue("the best time is kept", shows("Best time: " + Utils.formatTimeAsc(me.totalTime)));
	}

	@Test
	public void pitStopRepairsADamagedCar()
	{
		toGreen();
		g.frames(20);
		for (int i = 0; i < 3; i++)
		{
			steer(10, 25);
			steer(11, 4);
		}
		assertTrue(shows("/damage/car_bump_mid.png") && shows("/damage/car_f_l_mid.png"));
		g.hold(13);
		int stop = 0, go = 0, seconds = 0;
		for (int i = 0; i < 600 && (stop == 0 || me.getTyreDurability() < 100); i++)
		{
			g.frames(1);
			if (stop == 0)
				seconds = Math.max(2, (Math.round((1 - me.getBolidDamageSystem().getDamageFactor()) * 24)
						+ 100 - me.getTyreDurability()) * 4 / 5);
			stop += shows("/pit/stop.png") ? 1 : 0;
			go += shows("/pit/go.png") ? 1 : 0;
			if (shows("/pit/"))
				assertEquals(0f, me.speed, 0f);
		}
		assertEquals("the bar fills for a time set by the damage", seconds * 25, stop, 1);
		assertTrue(go > 20);
		assertEquals(1f, me.getBolidDamageSystem().getDamageFactor(), 0f);
		assertEquals(100, me.getTyreDurability());
		assertFalse(shows("/damage/car_bump_mid.png"));
		g.release();
		g.frames(10);
		assertTrue("leaves", me.speed < 0);
	}

	@Test
	public void pauseStopsResumesRestartsAndEndsTheRace()
	{
		toGreen();
		float[] grid = me.getPos().clone();
		steer(10, 40);
		runWhile(() -> me.numFinishedLaps == 0);
		go(14, PauseMenu.class);
		float[] pos = me.getPos().clone();
		long time = me.getAbsoluteLapTime();
		g.frames(30);
		assertArrayEquals(pos, me.getPos(), 0f);
		assertEquals(time, me.getAbsoluteLapTime());
		go(8, HudScreen.class);
		g.frames(5);
		assertTrue(me.getAbsoluteLapTime() > time);
		g.back();
		assertTrue(g.screen() instanceof PauseMenu);
		go(7, OptionsScreen.class);
		g.back();
		assertTrue(g.screen() instanceof PauseMenu);
		go(6, HelpScreen.class);
		g.back();
		assertTrue(g.screen() instanceof PauseMenu);
		go(5, RestartLevelScreen.class);
		go(201, PauseMenu.class);
		go(5, RestartLevelScreen.class);
		go(200, HudScreen.class);
		assertArrayEquals(grid, me.getPos(), 0f);
		for (Kart k : Engine.players)
			assertEquals(0, k.numFinishedLaps);
		assertEquals(1f, me.getBolidDamageSystem().getDamageFactor(), 0f);
		assertTrue(shows("/lights_red.png"));
		go(14, PauseMenu.class);
		go(4, AbortGameScreen.class);
		go(201, PauseMenu.class);
		go(4, AbortGameScreen.class);
		go(200, MainMenuScreen.class);
		assertFalse(ApplicationData.isGameMode());
	}

	@Test
	public void tiltSteersInAccelerometerMode()
	{
		toMainMenu();
		go(7, OptionsScreen.class);
		g.tap(515);
		g.back();
		toTracks();
		go(103, HudScreen.class);
		me = (HumanKart)Engine.getLocalPlayer();
		assertEquals(Options.ACC_DEVICE, Options.inputDevice);
		assertFalse(shows("/hud/left.png") || shows("/hud/right.png"));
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
