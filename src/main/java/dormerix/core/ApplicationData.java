/*
 * Holds the app-wide static state and runs each frame on the GL thread: update drains the event
 * queue into the current screen, advances the race only in game mode, then updates the screens;
 * paint renders the 3D race and its 2D overlay first and the screens on top. gameMode also chooses
 * which music CheckMusic starts.
 */
package dormerix.core;

import android.media.AudioManager;

import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGFont;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.Career;
import dormerix.project_gameplay.Engine;
import dormerix.project_gui.Logo2Screen;
import dormerix.system.Options;

import com.games365.racing2014.AppActivity;

import java.util.ArrayList;

/**
 * The app's state and its frame. Touches and back come from the UI thread and are queued; the GL
 * thread hands them to the current screen at the start of the next update.
 */
public class ApplicationData
{
	public static int screenWidth, screenHeight;
	public static AudioManager audioManager;
	public static boolean musicWasOn;
	public static LanguageProvider lp;
	public static CGFont defaultFont;

	private static boolean gameMode = false;
	private static Game game;

	/**
	 * A sentinel matched by identity in update, so back and touches share one queue and keep their
	 * arrival order.
	 */
	private static final Object BACK = new Object();
	private static final ArrayList<Object> events = new ArrayList<Object>();

	/**
	 * Every id gets defaultFont, which is null until loadFonts runs.
	 */
	public static CGFont getFontByID(int id)
	{
		return defaultFont;
	}

	public static void setGameMode()
	{
		gameMode = true;
	}

	public static void setMainMenuMode()
	{
		gameMode = false;
	}

	public static boolean isGameMode()
	{
		return gameMode;
	}

	public static void loadFonts()
	{
		defaultFont = new CGFont();
	}

	public static void loadLanguages()
	{
		lp = new LanguageProvider();
	}

	public static void initGame()
	{
		Engine.m_Engine = new Engine();
		Career.readFromStore();
		CGAchievements.readFromStore();
	}

	public static void CheckMusic()
	{
		// Starts music only when the option is on and nothing is playing, so repeated calls never
		// restart a track.
		if (Options.MusicOnOff && !CGSoundSystem.IsMusicPlayed())
		{
			if (gameMode)
				CGSoundSystem.PlayMusicInGame();
			else
				PlayMusicMenu();
		}
	}

	public static void PlayMusicMenu()
	{
		CGSoundSystem.PlayMusicMenu();
	}

	public static void MinimizeApp()
	{
		AppActivity.instance.moveTaskToBack(true);
	}

	public static Game getGame()
	{
		if (game == null)
			game = new Game();
		return game;
	}

	/**
	 * Called once, when the surface first has its size.
	 */
	public static void startGame()
	{
		// Fonts and texts come first because screen layouts look up their texts through lp while
		// they load.
		loadFonts();
		loadLanguages();
		UIScreen.SetCurrentScreen(new Logo2Screen());
	}

	public static void onTouch(TouchCommand cmd)
	{
		synchronized (events)
		{
			events.add(cmd);
		}
	}

	public static void onBack()
	{
		synchronized (events)
		{
			events.add(BACK);
		}
	}

	public static void update(int deltaTimeInMs)
	{
		Object[] pending;
		synchronized (events)
		{
			// Copying and clearing under the lock lets the UI thread keep queueing while dispatch
			// runs unlocked; events added meanwhile wait for the next update.
			pending = events.toArray();
			events.clear();
		}

		for (Object e : pending)
		{
			// Looked up for each event because a handler may change the current screen; with no
			// screen the event is dropped.
			UIScreen screen = UIScreen.GetCurrentScreen();
			if (screen == null)
				continue;
			if (e == BACK)
				screen.onBack();
			else
				screen.keyTouchEvent((TouchCommand) e);
		}

		if (gameMode)
			CGEngine.Update(deltaTimeInMs);

		UIScreen.UpdateScreens(deltaTimeInMs);
	}

	public static void paint()
	{
		if (gameMode)
		{
			CGEngine.Render();
			CGEngine.Render2D();
		}

		Graphic2D.Prepare2DView(screenWidth, screenHeight);
		UIScreen.PaintScreens();
	}
}
