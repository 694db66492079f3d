package com.games365.racing2014;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.Career;
import dormerix.project_gui.*;
import dormerix.system.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The main menu's jobs, from the game's start. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest
{
	private final GameDriver game = new GameDriver();

	/** Logo and loading screen shortened by a touch, sound answered No. */
	private void toMainMenu()
	{
		game.frames(2);
		game.tap(1);
		game.until(SoundScreen.class, 25);
		game.tap(201);
		game.until(SplashScreen.class, 20);
		game.tap(2727);
		game.until(MainMenuScreen.class, 60);
	}

	private void open(int id, Class<?> screen)
	{
		game.tap(id);
		game.until(screen, 20);
	}

	private boolean drew(String image)
	{
		return game.drawn().stream().anyMatch(d -> d.startsWith("image " + image + " "));
	}

	private boolean shows(String... texts)
	{
		return game.drawnTexts().containsAll(Arrays.asList(texts));
	}

	@Test
	public void optionsSoundInputAboutBack()
	{
		toMainMenu();
		open(7, OptionsScreen.class);
		assertTrue(drew("/menu/sound_off.png") && shows("Touch", "Reset game"));
		game.tap(8);
		assertTrue(Options.MusicOnOff && Options.SoundOnOff && CGSoundSystem.IsMusicPlayed());
		assertTrue(drew("/menu/sound_on.png"));
		game.tap(8);
		assertFalse(Options.MusicOnOff || Options.SoundOnOff || CGSoundSystem.IsMusicPlayed());
		assertTrue(drew("/menu/sound_off.png"));
		game.tap(515);
		assertEquals(Options.ACC_DEVICE, Options.inputDevice);
		assertTrue(shows("Accelerometer") && drew("/menu/acc_ico.png"));
		game.tap(515);
		assertEquals(Options.TOUCH_DEVICE, Options.inputDevice);
		assertTrue(shows("Touch") && drew("/menu/touch_ico.png"));
		open(6, CreditsScreen.class);
		assertTrue(shows("Credits", "Thank you for playing!"));
		open(100, OptionsScreen.class);
		open(100, MainMenuScreen.class);
	}

	@Test
	public void resetAsksAndYesClearsSavedData()
	{
		toMainMenu();
		// a begun career, a best time and an achievement take whole races: set and saved here
		Career.isCareerBegined = true;
		Career.trackBestTimes[0] = 83450;
		Career.writeToStore();
		CGAchievements.completeAchievement(0);
		open(7, OptionsScreen.class);
		open(7, ResetAppDataScreen.class);
		open(201, OptionsScreen.class);
		assertTrue(Career.isCareerBegined && CGAchievements.isAchievementCompleted(0));
		open(7, ResetAppDataScreen.class);
		open(200, OptionsScreen.class);
		assertFalse(Career.isCareerBegined || CGAchievements.isAchievementCompleted(0));
		SharedPreferences career = game.activity.getSharedPreferences("career", 0);
		assertFalse(career.getBoolean("isCareerBegined", true));
		assertEquals(Long.MAX_VALUE, career.getLong("bestTime0", 0));
		assertFalse(game.activity.getSharedPreferences("achievements", 0).getBoolean("completed0", true));
	}

	@Test
	public void optionsFromPauseMenuHideReset()
	{
		toMainMenu();
		open(8, SelectGameModeScreen.class);
		open(8, SelectDificultyLevel.class);
		open(7, SelectDriverScreen.class);
		open(103, SelectVehicleScreen.class);
		open(10000, LevelSelectScreen.class);
		game.tap(103);
		game.until(HudScreen.class, 300);
		open(14, PauseMenu.class);
		open(7, OptionsScreen.class);
		assertFalse(shows("Reset game"));
		game.tap(7);
		assertTrue(game.screen() instanceof OptionsScreen);
		game.back();
		game.until(PauseMenu.class, 20);
	}

	@Test
	public void helpAndBack()
	{
		toMainMenu();
		open(6, HelpScreen.class);
		assertTrue(shows("Help", "Tap UP to open the rear wing for a short boost, once a lap."));
		open(100, MainMenuScreen.class);
	}

	@Test
	public void achievementsShowSelectedAndLocked()
	{
		toMainMenu();
		// earning one takes a career: set here
		CGAchievements.completeAchievement(3);
		open(15, AchievementsScreen.class);
		game.tap(103);
		assertTrue(shows("Podium", "Finish a career event on the podium"));
		assertTrue(drew("/menu/achive_3_c.png") && drew("/menu/achive_4_a.png") && drew("/menu/achive_1_b.png"));
		open(200, MainMenuScreen.class);
	}

	@Test
	public void moreGamesOpensStorePage()
	{
		toMainMenu();
		game.tap(11);
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().startsWith("https://play.google.com/store/"));
		assertTrue(game.screen() instanceof MainMenuScreen);
	}

	@Test
	public void exitAsksAndYesEndsApp()
	{
		toMainMenu();
		open(100, AbortApplicationScreen.class);
		assertTrue(shows("Do you really want to quit?"));
		open(201, MainMenuScreen.class);
		assertFalse(game.activity.isFinishing());
		open(100, AbortApplicationScreen.class);
		game.tap(200);
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void playOpensGameModes()
	{
		toMainMenu();
		open(8, SelectGameModeScreen.class);
		assertTrue(shows("Single Race", "Career", "Hot Seat"));
		open(100, MainMenuScreen.class);
	}
}
