package com.games365.racing2014;

import android.os.SystemClock;
import android.view.MotionEvent;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIControl;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.AfterPlayerHotSeatScreen;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.Career;
import dormerix.project_gameplay.Engine;
import dormerix.project_gameplay.PitStopGame;
import dormerix.project_gameplay.SelectGameMode;
import dormerix.project_gui.ChampionshipScreen;
import dormerix.project_gui.MainMenuScreen;
import dormerix.project_gui.SelectDificultyLevel;
import dormerix.project_gui.SelectDriverScreen;
import dormerix.project_gui.SelectVehicleScreen;
import dormerix.project_gui.SoundScreen;
import dormerix.project_gui.SplashScreen;
import dormerix.system.Options;
import dormerix.stub.NullGL10;
import dormerix.system.OpenGLRenderer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Plays the host for Robolectric tests: builds AppActivity, calls its renderer's callbacks with
 * a stand-in GL at 800x480, runs frames 33 ms apart on Robolectric's clock and touches controls
 * of the current screen through the activity.
 */
public class GameDriver
{
	public static final int FRAME_MS = 33;

	public final AppActivity activity;
	public final OpenGLRenderer renderer;
	/** Called after the frame in which a screen became current. */
	public Consumer<UIScreen> onNewScreen;

	private final GL10 gl = new NullGL10();
	private List<String> lastFrame = new ArrayList<String>();
	private UIScreen lastScreen;
	private float holdX, holdY;

	public GameDriver()
	{
		freshProcess();
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		renderer = activity.renderer;
		CGAchievements.readFromStore();
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, 800, 480);
	}

	/**
	 * Robolectric keeps the app's statics from one test to the next, while a real start begins
	 * with a new process: put back what a new process starts with (the saved data stays).
	 */
	private static void freshProcess()
	{
		UIScreen.SetNextScreen(null);
		ApplicationData.setMainMenuMode();
		Options.SoundOnOff = Options.MusicOnOff = false;
		CGSoundSystem.StopMusic();
		Options.MusicVolume = 0.5f;
		Options.inputDevice = Options.TOUCH_DEVICE;
		CGEngine.m_bPause = false;
		CGEngine.clearTouchKeyStates();
		Engine.m_Engine = null;
		Engine.players.clear();
		Career.reset();
		Career.isCareerBegined = false;
		Career.dificultyLevelAvailable = 0;
		Arrays.fill(Career.trackBestTimes, Long.MAX_VALUE);
		CGAchievements.racesInSession = 0;
		SelectGameMode.selectedGameMode = 2;
		SelectDificultyLevel.dificultyLevel = 0;
		SelectVehicleScreen.selectedVehicle = 0;
		SelectDriverScreen.selectedDriver = 0;
		ChampionshipScreen.wasHere = false;
		PitStopGame.isNotActivatePitStop = true;
		AfterPlayerHotSeatScreen.results.clear();
	}

	public UIScreen screen()
	{
		return UIScreen.GetCurrentScreen();
	}

	public void frames(int n)
	{
		for (int i = 0; i < n; i++)
		{
			ShadowLooper.idleMainLooper(FRAME_MS, TimeUnit.MILLISECONDS);
			Graphic2D.drawn.clear();
			renderer.onDrawFrame(gl);
			lastFrame = new ArrayList<String>(Graphic2D.drawn);
			if (screen() != lastScreen)
			{
				lastScreen = screen();
				if (onNewScreen != null)
					onNewScreen.accept(lastScreen);
			}
		}
	}

	public void tap(int controlId)
	{
		hold(controlId);
		release();
	}

	public void hold(int controlId)
	{
		UIControl c = screen().findByID(controlId);
		if (c == null)
			throw new AssertionError("no control " + controlId + " on " + screen().getClass().getSimpleName());
		holdX = (c.getLeft() + c.getWidth() / 2) * ApplicationData.screenWidth / 800f;
		holdY = (c.getTop() + c.getHeight() / 2) * ApplicationData.screenHeight / 480f;
		touch(MotionEvent.ACTION_DOWN, holdX, holdY);
		frames(1);
	}

	public void release()
	{
		touch(MotionEvent.ACTION_UP, holdX, holdY);
		frames(2);
	}

	public void back()
	{
		activity.onBackPressed();
		frames(2);
	}

	public void until(Class<?> screenClass, int maxFrames)
	{
		for (int i = 0; i < maxFrames && !screenClass.isInstance(screen()); i++)
			frames(1);
		if (!screenClass.isInstance(screen()))
			throw new AssertionError("expected " + screenClass.getSimpleName() + " but on " + screen().getClass().getSimpleName());
	}

	/** Taps a control, then runs frames until a screen of the class is current. */
	public void go(int controlId, Class<?> next, int maxFrames)
	{
		tap(controlId);
		until(next, maxFrames);
	}

	/** From the start, the player's shortest way to the main menu: logo and loading screen cut short by a touch, sound answered No. */
	public void toMainMenu()
	{
		frames(2);
		go(1, SoundScreen.class, 25);
		go(201, SplashScreen.class, 20);
		go(2727, MainMenuScreen.class, 60);
	}

	/** What the last frame drew: "image path x y" and "text text x y". */
	public List<String> drawn()
	{
		return lastFrame;
	}

	public List<String> drawnTexts()
	{
		List<String> texts = new ArrayList<String>();
		for (String d : lastFrame)
		{
			if (d.startsWith("text "))
			{
				String s = d.substring(5);
				s = s.substring(0, s.lastIndexOf(' '));
				texts.add(s.substring(0, s.lastIndexOf(' ')));
			}
		}
		return texts;
	}

	/** Whether the last frame drew all these texts. */
	public boolean shows(String... texts)
	{
		return drawnTexts().containsAll(Arrays.asList(texts));
	}

	/** Whether the last frame drew the image of this path. */
	public boolean drew(String image)
	{
		return lastFrame.stream().anyMatch(d -> d.startsWith("image " + image + " "));
	}

	private void touch(int action, float x, float y)
	{
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		activity.dispatchTouchEvent(e);
		e.recycle();
	}
}
