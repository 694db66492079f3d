/*
 * Checks the main menu's branches through GameDriver, each test starting from toMainMenu: options
 * (sound toggle, input device, credits), resetting saved data, options reached from the pause
 * menu, help, achievements, the store link, exit and the game-mode list. Assertions read the
 * static state in Options, Career, CGAchievements and CGSoundSystem, together with the texts and
 * images the last frame drew.
 */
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

/** The main menu's jobs, from the game's start. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest
{
	/**
	 * JUnit makes a new instance for each test method, so each test gets its own driver, and
	 * freshProcess resets the statics first.
	 */
	private final GameDriver game = new GameDriver();

	@Test
	public void optionsSoundInputAboutBack()
	{
		game.toMainMenu();
		game.go(7, OptionsScreen.class, 20);
		assertTrue(game.drew("/menu/sound_off.png") && game.shows("Touch", "Reset game"));
		// Control 8 toggles music and sound together, starting from off because the driver's
		// freshProcess turns both off.
		game.tap(8);
		assertTrue(Options.MusicOnOff && Options.SoundOnOff && CGSoundSystem.IsMusicPlayed());
		assertTrue(game.drew("/menu/sound_on.png"));
		game.tap(8);
		assertFalse(Options.MusicOnOff || Options.SoundOnOff || CGSoundSystem.IsMusicPlayed());
		assertTrue(game.drew("/menu/sound_off.png"));
		// Control 515 switches between touch and accelerometer input, and a second tap goes back
		// to touch.
		game.tap(515);
		assertEquals(Options.ACC_DEVICE, Options.inputDevice);
		assertTrue(game.shows("Accelerometer") && game.drew("/menu/acc_ico.png"));
		game.tap(515);
		assertEquals(Options.TOUCH_DEVICE, Options.inputDevice);
		assertTrue(game.shows("Touch") && game.drew("/menu/touch_ico.png"));
		game.go(6, CreditsScreen.class, 20);
		assertTrue(game.shows("Credits", "Thank you for playing!"));
		// Control 100 goes back one level each time: from credits to options, then from options to
		// the main menu.
		game.go(100, OptionsScreen.class, 20);
		game.go(100, MainMenuScreen.class, 20);
	}

	@Test
	public void resetAsksAndYesClearsSavedData()
	{
		game.toMainMenu();
		// a begun career, a best time and an achievement take whole races: set and saved here
		Career.isCareerBegined = true;
		Career.trackBestTimes[0] = 83450;
		Career.dificultyLevelAvailable = 1;
		// The values are stored in the career preferences, so the reset below must clear both the
		// statics and the stored keys.
		Career.writeToStore();
		CGAchievements.completeAchievement(0);
		game.go(7, OptionsScreen.class, 20);
		game.go(7, ResetAppDataScreen.class, 20);
		// Control 201 answers No: the career and the achievement are still there.
		game.go(201, OptionsScreen.class, 20);
		assertTrue(Career.isCareerBegined && CGAchievements.isAchievementCompleted(0));
		game.go(7, ResetAppDataScreen.class, 20);
		// Control 200 answers Yes. Each stored key is then read with a default opposite to its
		// cleared value, so a key that was removed instead of rewritten would also fail.
		game.go(200, OptionsScreen.class, 20);
		assertFalse(Career.isCareerBegined || CGAchievements.isAchievementCompleted(0));
		SharedPreferences career = game.activity.getSharedPreferences("career", 0);
		assertFalse(career.getBoolean("isCareerBegined", true));
		assertEquals(Long.MAX_VALUE, career.getLong("bestTime0", 0));
		assertEquals(0, career.getInt("dificultyLevelAvailable", 1));
		assertFalse(game.activity.getSharedPreferences("achievements", 0).getBoolean("completed0", true));
	}

	@Test
	public void optionsFromPauseMenuHideReset()
	{
		game.toMainMenu();
		game.go(8, SelectGameModeScreen.class, 20);
		game.go(8, SelectDificultyLevel.class, 20);
		game.go(7, SelectDriverScreen.class, 20);
		game.go(103, SelectVehicleScreen.class, 20);
		game.go(10000, LevelSelectScreen.class, 20);
		game.go(103, HudScreen.class, 300);
		game.go(14, PauseMenu.class, 20);
		game.go(7, OptionsScreen.class, 20);
		// Opened from the pause menu, options draw no reset entry, and tapping control 7, which
		// opened the reset screen from the main menu's options, leaves the screen as it is.
		assertFalse(game.shows("Reset game"));
		game.tap(7);
		assertTrue(game.screen() instanceof OptionsScreen);
		// Back from these options returns to the pause menu, not to the main menu.
		game.back();
		game.until(PauseMenu.class, 20);
	}

	@Test
	public void helpAndBack()
	{
		game.toMainMenu();
		game.go(6, HelpScreen.class, 20);
		assertTrue(game.shows("Help", "Tap UP to open the rear wing for a short boost, once a lap."));
		game.go(100, MainMenuScreen.class, 20);
	}

	@Test
	public void achievementsShowSelectedAndLocked()
	{
		game.toMainMenu();
		// earning one takes a career: set here
		CGAchievements.completeAchievement(3);
		game.go(15, AchievementsScreen.class, 20);
		// After control 103 the frame shows the Podium entry, along with images of achievements 3,
		// 4 and 1 whose names end in different suffixes.
		game.tap(103);
		assertTrue(game.shows("Podium", "Finish a career event on the podium"));
		assertTrue(game.drew("/menu/achive_3_c.png") && game.drew("/menu/achive_4_a.png") && game.drew("/menu/achive_1_b.png"));
		game.go(200, MainMenuScreen.class, 20);
	}

	@Test
	public void moreGamesOpensStorePage()
	{
		game.toMainMenu();
		game.tap(11);
		// Robolectric records the started intent instead of opening anything, so the game stays on
		// the main menu.
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().startsWith("https://play.google.com/store/"));
		assertTrue(game.screen() instanceof MainMenuScreen);
	}

	@Test
	public void exitAsksAndYesEndsApp()
	{
		game.toMainMenu();
		// Control 100 on the main menu asks before quitting: 201 (No) returns, and 200 (Yes)
		// finishes the activity.
		game.go(100, AbortApplicationScreen.class, 20);
		assertTrue(game.shows("Do you really want to quit?"));
		game.go(201, MainMenuScreen.class, 20);
		assertFalse(game.activity.isFinishing());
		game.go(100, AbortApplicationScreen.class, 20);
		game.tap(200);
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void playOpensGameModes()
	{
		game.toMainMenu();
		game.go(8, SelectGameModeScreen.class, 20);
		assertTrue(game.shows("Single Race", "Career", "Hot Seat"));
		game.go(100, MainMenuScreen.class, 20);
	}
}
