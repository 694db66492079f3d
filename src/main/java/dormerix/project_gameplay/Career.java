package dormerix.project_gameplay;

import android.content.Context;
import android.content.SharedPreferences;

import dormerix.project_gui.ChampionshipScreen;
import dormerix.project_gui.EventScreen;
import dormerix.project_gui.RankingScreen;
import dormerix.project_gui.SelectDificultyLevel;
import dormerix.project_gui.SelectDriverScreen;
import dormerix.project_gui.SelectVehicleScreen;

import com.games365.racing2014.AppActivity;

import java.util.Arrays;

/**
 * Career state: money, owned and upgraded vehicles, open tracks and events, scores and best times.
 * Saved in the "career" preferences.
 */
public class Career
{
	public static final int NUM_TRACKS = 15;
	public static final int NUM_KARTS = 5;
	public static final int NUM_DRIVERS = 8;
	public static final int NUM_EVENTS = 4;

	/**
	 * Each upgrade raises a stat by this much, at most MAX_UPGRADES times.
	 */
	public static final float UPGRADE_STEP = 0.03f;
	public static final int MAX_UPGRADES = 4;
	public static final int START_MONEY = 100;

	/**
	 * Stats of each vehicle before any upgrade; with MAX_UPGRADES steps they stay within 0.5.
	 */
	private static final float[] BASE_POWER		= {0.20f, 0.24f, 0.28f, 0.32f, 0.36f};
	private static final float[] BASE_HANDLING	= {0.25f, 0.24f, 0.28f, 0.30f, 0.34f};
	private static final float[] BASE_NITRO		= {0.15f, 0.20f, 0.22f, 0.28f, 0.32f};

	private static final int[] BUY_COST			= {0, 200, 400, 650, 900};
	private static final int[] UPGRADE_COST		= {60, 80, 100, 120, 140};
	private static final int UPGRADE_COST_PER_LEVEL = 30;

	public static class PlayerKart
	{
		public float power, handling, nitro;
	}

	public static boolean isCareerBegined = false;
	public static int raceID = 0;
	public static int driverID = 0;
	public static int currentKart = 0;
	/**
	 * The money the player can spend.
	 */
	public static int points = START_MONEY;
	public static int totalPoints = 0;
	public static int dificultyLevelAvailable = 0;

	public static long[] trackBestTimes = new long[NUM_TRACKS];
	public static boolean[] isTrackAvailable = new boolean[NUM_TRACKS];
	public static boolean[] isKartAvailable = new boolean[NUM_KARTS];
	public static boolean[] avalaibleEvents = new boolean[NUM_EVENTS];
	public static int[][] racesScore = new int[NUM_TRACKS][NUM_DRIVERS];

	public static int[] positionPoints = {10, 8, 6, 5, 4, 3, 2, 1};
	public static int[] positionToMoney = {120, 90, 70, 50, 40, 30, 20, 10};

	public static PlayerKart[] playerKarts = new PlayerKart[NUM_KARTS];

	static
	{
		Arrays.fill(trackBestTimes, Long.MAX_VALUE);
		for (int i = 0; i < NUM_KARTS; i++)
		{
			playerKarts[i] = new PlayerKart();
		}
		newCareer();
	}

	/**
	 * Career's own fields as a new career has them.
	 */
	private static void newCareer()
	{
		points = START_MONEY;
		totalPoints = 0;
		currentKart = 0;

		Arrays.fill(isKartAvailable, false);
		isKartAvailable[0] = true;

		Arrays.fill(isTrackAvailable, false);
		isTrackAvailable[0] = true;

		Arrays.fill(avalaibleEvents, false);

		for (int i = 0; i < NUM_TRACKS; i++)
		{
			Arrays.fill(racesScore[i], 0);
		}

		for (int i = 0; i < NUM_KARTS; i++)
		{
			playerKarts[i].power = BASE_POWER[i];
			playerKarts[i].handling = BASE_HANDLING[i];
			playerKarts[i].nitro = BASE_NITRO[i];
		}
	}

	/**
	 * A new career. Best times, dificultyLevelAvailable and isCareerBegined are left as they are;
	 * nothing is saved.
	 */
	public static void reset()
	{
		newCareer();

		Arrays.fill(SelectVehicleScreen.uprLevel, 0);
		RankingScreen.resetResults();

		ChampionshipScreen.nextEventRace = 0;
		EventScreen.selectedEvent = 0;
		Arrays.fill(EventScreen.medals, 0);
	}

	private static float getStat(int kart, int param)
	{
		switch (param)
		{
			case 0:
				return playerKarts[kart].power;
			case 1:
				return playerKarts[kart].handling;
			default:
				return playerKarts[kart].nitro;
		}
	}

	private static float getBaseStat(int kart, int param)
	{
		switch (param)
		{
			case 0:
				return BASE_POWER[kart];
			case 1:
				return BASE_HANDLING[kart];
			default:
				return BASE_NITRO[kart];
		}
	}

	/**
	 * Upgrades already done on that stat of the vehicle (0..MAX_UPGRADES).
	 */
	private static int getUpgradeLevel(int kart, int param)
	{
		return Math.round((getStat(kart, param) - getBaseStat(kart, param)) / UPGRADE_STEP);
	}

	/**
	 * The price of the next upgrade of the stat (0 power, 1 handling, 2 nitro), or -1 when the
	 * stat is fully upgraded.
	 */
	public static int getUpgradeCost(int vehicle, int param)
	{
		int level = getUpgradeLevel(vehicle, param);

		if (level >= MAX_UPGRADES)
			return -1;

		return UPGRADE_COST[vehicle] + level * UPGRADE_COST_PER_LEVEL;
	}

	public static int getBuyCost(int vehicle)
	{
		return BUY_COST[vehicle];
	}

	/**
	 * Raises one stat (0 power, 1 handling, 2 nitro) by one step, up to its top. Saves the career
	 * when save is true.
	 */
	public static void upgradeKart(int kart, int param, boolean save)
	{
		if (getUpgradeLevel(kart, param) < MAX_UPGRADES)
		{
			float value = Math.min(getStat(kart, param) + UPGRADE_STEP, 0.5f);

			switch (param)
			{
				case 0:
					playerKarts[kart].power = value;
					break;
				case 1:
					playerKarts[kart].handling = value;
					break;
				default:
					playerKarts[kart].nitro = value;
					break;
			}
		}

		if (save)
			writeToStore();
	}

	private static SharedPreferences getStore()
	{
		return AppActivity.context.getSharedPreferences("career", Context.MODE_PRIVATE);
	}

	/**
	 * Reads the saved career; what was never saved keeps its current value. A best time is kept
	 * when it is better than the saved one.
	 */
	public static void readFromStore()
	{
		SharedPreferences p = getStore();

		isCareerBegined = p.getBoolean("isCareerBegined", isCareerBegined);
		raceID = p.getInt("raceID", raceID);
		driverID = p.getInt("driverID", driverID);
		// The career's driver names the player in the race and the standings.
		SelectDriverScreen.selectedDriver = driverID;
		currentKart = p.getInt("currentKart", currentKart);
		points = p.getInt("points", points);
		totalPoints = p.getInt("totalPoints", totalPoints);
		dificultyLevelAvailable = p.getInt("dificultyLevelAvailable", dificultyLevelAvailable);
		SelectDificultyLevel.dificultyLevel = p.getInt("dificultyLevel", SelectDificultyLevel.dificultyLevel);

		for (int i = 0; i < NUM_TRACKS; i++)
		{
			trackBestTimes[i] = Math.min(trackBestTimes[i], p.getLong("bestTime" + i, Long.MAX_VALUE));
			isTrackAvailable[i] = p.getBoolean("trackAvailable" + i, isTrackAvailable[i]);

			for (int j = 0; j < NUM_DRIVERS; j++)
			{
				racesScore[i][j] = p.getInt("score" + i + "_" + j, racesScore[i][j]);
			}
		}

		for (int i = 0; i < NUM_KARTS; i++)
		{
			isKartAvailable[i] = p.getBoolean("kartAvailable" + i, isKartAvailable[i]);
			playerKarts[i].power = p.getFloat("power" + i, playerKarts[i].power);
			playerKarts[i].handling = p.getFloat("handling" + i, playerKarts[i].handling);
			playerKarts[i].nitro = p.getFloat("nitro" + i, playerKarts[i].nitro);
			SelectVehicleScreen.uprLevel[i] = p.getInt("uprLevel" + i, SelectVehicleScreen.uprLevel[i]);
		}

		for (int i = 0; i < NUM_EVENTS; i++)
		{
			avalaibleEvents[i] = p.getBoolean("event" + i, avalaibleEvents[i]);
			EventScreen.medals[i] = p.getInt("medal" + i, EventScreen.medals[i]);
		}

		for (int i = 0; i < NUM_DRIVERS; i++)
		{
			RankingScreen.careerResults[i] = p.getInt("careerResult" + i, RankingScreen.careerResults[i]);
		}

		ChampionshipScreen.nextEventRace = p.getInt("nextEventRace", ChampionshipScreen.nextEventRace);
		EventScreen.selectedEvent = p.getInt("selectedEvent", EventScreen.selectedEvent);
	}

	/**
	 * Saves the career, and with it the achievement counters.
	 */
	public static void writeToStore()
	{
		SharedPreferences.Editor e = getStore().edit();

		e.putBoolean("isCareerBegined", isCareerBegined);
		e.putInt("raceID", raceID);
		e.putInt("driverID", driverID);
		e.putInt("currentKart", currentKart);
		e.putInt("points", points);
		e.putInt("totalPoints", totalPoints);
		e.putInt("dificultyLevelAvailable", dificultyLevelAvailable);
		e.putInt("dificultyLevel", SelectDificultyLevel.dificultyLevel);

		for (int i = 0; i < NUM_TRACKS; i++)
		{
			e.putLong("bestTime" + i, trackBestTimes[i]);
			e.putBoolean("trackAvailable" + i, isTrackAvailable[i]);

			for (int j = 0; j < NUM_DRIVERS; j++)
			{
				e.putInt("score" + i + "_" + j, racesScore[i][j]);
			}
		}

		for (int i = 0; i < NUM_KARTS; i++)
		{
			e.putBoolean("kartAvailable" + i, isKartAvailable[i]);
			e.putFloat("power" + i, playerKarts[i].power);
			e.putFloat("handling" + i, playerKarts[i].handling);
			e.putFloat("nitro" + i, playerKarts[i].nitro);
			e.putInt("uprLevel" + i, SelectVehicleScreen.uprLevel[i]);
		}

		for (int i = 0; i < NUM_EVENTS; i++)
		{
			e.putBoolean("event" + i, avalaibleEvents[i]);
			e.putInt("medal" + i, EventScreen.medals[i]);
		}

		for (int i = 0; i < NUM_DRIVERS; i++)
		{
			e.putInt("careerResult" + i, RankingScreen.careerResults[i]);
		}

		e.putInt("nextEventRace", ChampionshipScreen.nextEventRace);
		e.putInt("selectedEvent", EventScreen.selectedEvent);

		e.commit();

		CGAchievements.writeToStore();
	}
}
