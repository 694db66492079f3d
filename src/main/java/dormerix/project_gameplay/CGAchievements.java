package dormerix.project_gameplay;

import android.content.Context;
import android.content.SharedPreferences;

import com.games365.racing2014.AppActivity;

import java.util.Arrays;

/**
 * The 14 achievements (ids 0..13) and the counters they are won by. Saved in the "achievements"
 * preferences; racesInSession counts this run only.
 */
public class CGAchievements
{
	public static final int NUM_ACHIEVEMENTS = 14;

	public static int racesInSession = 0;
	public static int champWon = 0;
	public static boolean[] singleWon = new boolean[Career.NUM_TRACKS];

	private static boolean[] completed = new boolean[NUM_ACHIEVEMENTS];

	public static boolean isAchievementCompleted(int id)
	{
		return completed[id];
	}

	/**
	 * Completes the achievement the first time only: saved, with the achievement sound.
	 */
	public static void completeAchievement(int id)
	{
		if (completed[id])
			return;

		completed[id] = true;
		writeToStore();
		CGSoundSystem.Play(CGSoundSystemEnums.eAchievement, false);
	}

	/**
	 * A single race won on every track completes achievement 6.
	 */
	public static void checkAchi6()
	{
		writeToStore();

		for (int i = 0; i < singleWon.length; i++)
		{
			if (!singleWon[i])
				return;
		}

		completeAchievement(6);
	}

	/**
	 * Every vehicle owned completes achievement 9.
	 */
	public static void checkAchi9()
	{
		for (int i = 0; i < Career.isKartAvailable.length; i++)
		{
			if (!Career.isKartAvailable[i])
				return;
		}

		completeAchievement(9);
	}

	private static SharedPreferences getStore()
	{
		return AppActivity.context.getSharedPreferences("achievements", Context.MODE_PRIVATE);
	}

	public static void readFromStore()
	{
		SharedPreferences p = getStore();

		champWon = p.getInt("champWon", 0);

		for (int i = 0; i < NUM_ACHIEVEMENTS; i++)
		{
			completed[i] = p.getBoolean("completed" + i, false);
		}

		for (int i = 0; i < singleWon.length; i++)
		{
			singleWon[i] = p.getBoolean("singleWon" + i, false);
		}
	}

	public static void writeToStore()
	{
		SharedPreferences.Editor e = getStore().edit();

		e.putInt("champWon", champWon);

		for (int i = 0; i < NUM_ACHIEVEMENTS; i++)
		{
			e.putBoolean("completed" + i, completed[i]);
		}

		for (int i = 0; i < singleWon.length; i++)
		{
			e.putBoolean("singleWon" + i, singleWon[i]);
		}

		e.commit();
	}

	/**
	 * Clears every achievement and counter, and saves that.
	 */
	public static void reset()
	{
		racesInSession = 0;
		champWon = 0;
		Arrays.fill(singleWon, false);
		Arrays.fill(completed, false);
		writeToStore();
	}
}
