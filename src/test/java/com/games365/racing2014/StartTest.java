/*
 * Checks the two ways through the start with GameDriver. Touching the logo skips it, and Yes on
 * the sound question turns sound and music on. Waiting lets the logo leave by itself, and No keeps
 * everything silent. Both paths end on the main menu after the loading screen has created the
 * engine.
 */
package com.games365.racing2014;

import static org.junit.Assert.*;

import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.Engine;
import dormerix.project_gui.Logo2Screen;
import dormerix.project_gui.MainMenuScreen;
import dormerix.project_gui.SoundScreen;
import dormerix.project_gui.SplashScreen;
import dormerix.system.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: logo, the sound question, the loading screen's set-up, the main menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void touchSkipsLogoAndYesStartsMenuWithSound()
	{
		GameDriver game = new GameDriver();
		game.frames(2);
		assertTrue(game.screen() instanceof Logo2Screen);
		assertTrue(game.drew("/menu/logo.png"));
		// Control 1 is the touch on the logo that cuts it short.
		game.go(1, SoundScreen.class, 25);
		game.tap(200);
		assertTrue(Options.SoundOnOff && Options.MusicOnOff);
		game.until(SplashScreen.class, 20);
		// The loading screen may take up to 200 frames, about 6.6 s of game clock.
		game.until(MainMenuScreen.class, 200);
		assertNotNull(Engine.m_Engine);
		assertTrue(CGSoundSystem.IsMusicPlayed());
		assertTrue(game.shows("Play", "Options", "Help"));
	}

	@Test
	public void logoWaitsAndNoLeavesSoundOff()
	{
		GameDriver game = new GameDriver();
		// After 70 frames, about 2.3 s, the logo is still up; it leaves within 30 more frames
		// without a touch.
		game.frames(70);
		assertTrue(game.screen() instanceof Logo2Screen);
		game.until(SoundScreen.class, 30);
		game.go(201, MainMenuScreen.class, 250);
		assertFalse(Options.SoundOnOff || Options.MusicOnOff || CGSoundSystem.IsMusicPlayed());
	}
}
