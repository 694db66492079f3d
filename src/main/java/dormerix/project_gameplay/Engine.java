package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.graphic3d.Graphics3D;
import dormerix.project_gui.SelectDificultyLevel;
import dormerix.project_gui.SelectTrackScreen;
import dormerix.system.CSSoundEngine;
import dormerix.system.Options;
import dormerix.system.Platform;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * The race: the road, the karts on it, the start lights, the laps, the order and the pit stop.
 * Speeds are in units of 25 m/s (negative is forward); a kart's place on the road is its distance
 * in metres from the start line, counted on over the laps.
 */
public class Engine
{
	public static final float METRES_PER_SPEED_UNIT = 25.0f;
	public static final float HUMAN_TOP_SPEED = 3.0f;			// at power 0.2
	public static final float[] AI_TOP_SPEED = {2.4f, 2.85f, 3.3f};	// by difficulty, driver 1
	public static final float AI_SPEED_STEP = 0.01f;			// each next driver is 1% slower
	public static final float ACCELERATION = 1.5f;				// speed units per second
	public static final float GRID_SPACING = 6.0f;				// metres between grid slots
	public static final float HUMAN_LANE = 0.5f;
	public static final float[] AI_LANES = {0.2f, 0.8f};
	public static final int NUM_AI_KARTS = 7;
	public static final int LIGHT_TIME = 1000;					// ms per start light
	public static final int LIGHTS_SHOWN_AFTER_START = 1000;	// ms

	public static Engine m_Engine;
	public static Vector<Kart> players = new Vector<Kart>();
	public static int maxNumLaps = 3;
	public static GameLevel gl;

	private static HumanKart localPlayer;

	public int m_nDeltaTime;

	/**
	 * The karts by driver id, whatever their place.
	 */
	private Vector<Kart> karts = new Vector<Kart>();
	private float[] roadPositions = new float[NUM_AI_KARTS + 1];
	private PitStop pitStop;
	private boolean pitStopRunning = false;
	private boolean raceStarted = false;
	private int startTime = 0;
	private int currentLight = 0;
	private int raceTime = 0;
	private Graphics3D g3D = new Graphics3D();

	/**
	 * Finished karts first, by their race time; then more laps; then further along the road.
	 */
	private Comparator<Kart> raceOrder = new Comparator<Kart>()
	{
		public int compare(Kart a, Kart b)
		{
			if (a.passedFinishLine() != b.passedFinishLine())
				return a.passedFinishLine() ? -1 : 1;
			if (a.passedFinishLine())
				return Long.compare(a.totalTime, b.totalTime);
			if (a.numFinishedLaps != b.numFinishedLaps)
				return b.numFinishedLaps - a.numFinishedLaps;
			return Float.compare(getRoadPosition(b), getRoadPosition(a));
		}
	};

	public static Kart getLocalPlayer()
	{
		return localPlayer;
	}

	/**
	 * Builds the road of the track and the karts on the grid: the human (driver 0) and, but in
	 * hot seat, seven computer drivers (1..7).
	 */
	public void Load(int track)
	{
		gl = new GameLevel(SelectTrackScreen.trackLengths[track]);
		maxNumLaps = UserData.numLaps;
		karts.clear();

		Career.PlayerKart stats = Career.playerKarts[Career.currentKart];
		localPlayer = new HumanKart();
		localPlayer.setDriverID(0);
		localPlayer.setNick(EditChampionshipsUserName.playerNick);
		localPlayer.setSkin(Career.currentKart);
		localPlayer.setMaxSpeed(HUMAN_TOP_SPEED * (0.8f + stats.power));
		localPlayer.setHandling(stats.handling);
		localPlayer.setNitro(stats.nitro);
		localPlayer.setAcceleration(ACCELERATION);

		if (SelectGameMode.selectedGameMode != 3)
		{
			for (int id = 1; id <= NUM_AI_KARTS; id++)
			{
				AIKart ai = new AIKart();
				ai.setDriverID(id);
				ai.setNick(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_SHORT_NAME_1_" + id));
				ai.setSkin(id % 5);
				ai.setMaxSpeed(AI_TOP_SPEED[SelectDificultyLevel.dificultyLevel] * (1.0f - AI_SPEED_STEP * (id - 1)));
				ai.setAcceleration(ACCELERATION);
				karts.add(ai);
			}
		}
		karts.add(localPlayer);

		pitStop = new PitStop();
		resetRace();
	}

	/**
	 * The karts back on the grid, the laps and times cleared, the car repaired, the lights
	 * counting down again.
	 */
	public void RestartLevel()
	{
		resetRace();
		CGEngine.RestartLevel();
		StartGame();
	}

	/**
	 * The grid starts at navigation point Kart.INITIAL_NAVI_POINT and goes back 6 m a slot: the
	 * computer drivers in id order in the side lanes, the human last in the middle lane.
	 */
	private void resetRace()
	{
		float pole = gl.road.getNavigationPointDistance(Kart.INITIAL_NAVI_POINT);
		for (int slot = 0; slot < karts.size(); slot++)
		{
			Kart k = karts.elementAt(slot);
			k.startID = slot;
			k.speed = 0.0f;
			k.numFinishedLaps = 0;
			k.bestLapTime = 600 * 1000;
			k.startLapTimer();
			k.wingUsageAllowed = true;
			k.stopAfterCollision = 0.0f;
			if (k == localPlayer)
			{
				k.leftRightFactor = HUMAN_LANE;
				localPlayer.resetDamages();
			}
			else
				((AIKart)k).setLane(AI_LANES[slot % 2]);
			placeKart(k, pole - slot * GRID_SPACING);
		}
		players.clear();
		players.addAll(karts);
		Collections.sort(players, raceOrder);

		pitStop.pitStopState = PitStopGame.PITSTOP_STATE_NONE;
		pitStop.isInitDamages = false;
		PitStopGame.isNotActivatePitStop = true;
		pitStopRunning = false;
		CameraManager.setActiveCamera(CameraManager.CHASE_CAMERA);
	}

	/**
	 * The start lights count down, one a second; on green the race starts.
	 */
	public void StartGame()
	{
		raceStarted = false;
		startTime = 0;
		currentLight = 0;
		raceTime = 0;
		LightsSemaphore.setLight(0);
	}

	/**
	 * The kart's distance in metres from the start line, counted on over the laps.
	 */
	public float getRoadPosition(Kart k)
	{
		return roadPositions[k.getDriverID()];
	}

	/**
	 * How far (metres, 0 up to a lap) the other kart is ahead of the kart.
	 */
	public float getDistanceAhead(Kart k, Kart other)
	{
		return gl.road.getLapDistance(getRoadPosition(other) - getRoadPosition(k));
	}

	/**
	 * Puts the kart at the distance along the road: its position, heading, navigation point and
	 * track, with no lap counted.
	 */
	public void placeKart(Kart k, float roadPosition)
	{
		roadPositions[k.getDriverID()] = roadPosition;
		k.currentTrackID = gl.road.getTrackAt(roadPosition);
		setPose(k);
		k.updateDistanceToNextTrack();
	}

	private void setPose(Kart k)
	{
		float roadPosition = getRoadPosition(k);
		gl.road.getPositionAt(roadPosition, k.leftRightFactor, k.position);
		k.setRotation(gl.road.getHeadingAt(roadPosition));
		k.currentNaviPoint = gl.road.getNavigationPointAt(roadPosition);
		k.terrainNormalVector.x = 0.0f;
		k.terrainNormalVector.y = 1.0f;
		k.terrainNormalVector.z = 0.0f;
	}

	public void Step()
	{
		if (!raceStarted)
		{
			stepStartLights();
			return;
		}
		raceTime += m_nDeltaTime;
		float seconds = m_nDeltaTime / 1000.0f;

		if (pitStopRunning && pitStop.pitStopState == PitStopGame.PITSTOP_STATE_NONE)
		{
			pitStopRunning = false;
			localPlayer.resetDamages();
		}

		for (int i = 0; i < karts.size(); i++)
		{
			Kart k = karts.elementAt(i);
			if (k == localPlayer && pitStopRunning)
				k.speed = 0.0f;
			else
				k.update(seconds);
			moveKart(k, -k.speed * METRES_PER_SPEED_UNIT * seconds);
		}

		if (!pitStopRunning && canStartPitStop())
		{
			pitStopRunning = true;
			pitStop.Start();
			CameraManager.setActiveCamera(CameraManager.PIT_CAMERA);
		}

		Collections.sort(players, raceOrder);

		CSSoundEngine.getInstance().setFrequency(Math.min(1.5f, -localPlayer.speed / HUMAN_TOP_SPEED));

		if (CGEngine.m_bGameOver)
			CGEngine.m_nGameOverDelay = Math.max(0, CGEngine.m_nGameOverDelay - m_nDeltaTime);
		else if (localPlayer.passedFinishLine())
		{
			if (players.elementAt(0) == localPlayer)
				CGEngine.EventWin();
			else
				CGEngine.EventLost(true);
		}
	}

	private void stepStartLights()
	{
		startTime += m_nDeltaTime;
		int light = startTime / LIGHT_TIME;
		if (light >= 5)
		{
			LightsSemaphore.setLight(5);
			raceStarted = true;
			for (int i = 0; i < karts.size(); i++)
			{
				karts.elementAt(i).startLapTimer();
			}
			LightsSemaphore.isStarted = true;
			CSSoundEngine.getInstance().play();
		}
		else if (light != currentLight)
		{
			currentLight = light;
			LightsSemaphore.setLight(light);
		}
	}

	/**
	 * Moves the kart along the road and applies the lap rules: crossing the start line forward
	 * closes a lap (once), crossing it backwards takes one back. A finished kart's laps and clock
	 * stand still.
	 */
	private void moveKart(Kart k, float metres)
	{
		float from = getRoadPosition(k);
		float to = from + metres;
		roadPositions[k.getDriverID()] = to;
		setPose(k);

		int track = gl.road.getTrackAt(to);
		if (k.passedFinishLine())
			k.currentTrackID = track;
		else
		{
			k.increaseLapTime(m_nDeltaTime);
			int fromLap = (int)Math.floor(from / gl.road.getLength());
			int toLap = (int)Math.floor(to / gl.road.getLength());
			if (toLap > fromLap)
			{
				if (k == localPlayer)
					k.passedStartLine();
				else
					k.setCurrentTrack(0);
				k.currentTrackID = track;
			}
			else if (toLap < fromLap)
			{
				k.passedStartLineReversed();
				k.setCurrentTrack(track);
			}
			else if (track != 0)
				k.setCurrentTrack(track);
			else
				k.currentTrackID = track;
		}
		k.updateDistanceToNextTrack();
	}

	/**
	 * The player braked to a stop with a damaged car in the pit zone of the track, and the pit
	 * stop is armed (once a lap).
	 */
	private boolean canStartPitStop()
	{
		PitStopGame.TrackIDs zone = PitStopGame.trackPitStop[UserData.currentTrack];
		return localPlayer.speed == 0.0f
				&& CGEngine.isDownPressed()
				&& PitStop.isNotActivatePitStop
				&& localPlayer.hasDamage()
				&& localPlayer.currentTrackID >= zone.beginTrackID
				&& localPlayer.currentTrackID <= zone.endTrackID;
	}

	public void Draw()
	{
		CameraManager.update(localPlayer);
		for (int i = 0; i < karts.size(); i++)
		{
			Kart k = karts.elementAt(i);
			k.render(g3D);
			if (Platform.SHADOWS_SUPPORTED)
				k.drawShadow(k.compositeTransform.a);
			k.drawRotors(EngineObjectsCache.kartsCache[k.skinID % 5]);
			k.drawSplash();
			if (Platform.SMOKES_SUPPORTED)
				k.getSmoke().render();
		}
	}

	/**
	 * The start lights (until a second after green), the damage HUD and the pit stop, which
	 * steps (and draws) here; the next Step repairs the car when it is over.
	 */
	public void draw2D()
	{
		if (!raceStarted || raceTime < LIGHTS_SHOWN_AFTER_START)
			LightsSemaphore.draw();

		localPlayer.getBolidDamageSystem().drawDamageSystemHUD();

		if (pitStopRunning)
			pitStop.Step(m_nDeltaTime);
	}
}
