/*
 * Checks Career's upgrade and purchase prices and its store round trip. The first test upgrades
 * each of the three parts of every kart to the top and checks the price at each level. The second
 * writes a career, resets it, sets a better best time, and reads the career back.
 */
package dormerix.project_gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.games365.racing2014.GameDriver;

import dormerix.project_gui.EventScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CareerCostsTest
{
	@Test
	public void upgradesCostMoreEachLevelAndStopAtTheTop()
	{
		Career.reset();
		for (int v = 0; v < Career.NUM_KARTS; v++)
		{
			// Every part of a kart starts at the same price and each upgrade adds 30. At the top
			// the price is -1, and further upgrades leave power unchanged.
			int first = Career.getUpgradeCost(v, 0);
			for (int level = 0; level < Career.MAX_UPGRADES; level++)
			{
				for (int p = 0; p < 3; p++)
				{
					assertEquals(first + 30 * level, Career.getUpgradeCost(v, p));
					Career.upgradeKart(v, p, false);
				}
			}
			Career.PlayerKart k = Career.playerKarts[v];
			float power = k.power;
			for (int p = 0; p < 3; p++)
			{
				assertEquals(-1, Career.getUpgradeCost(v, p));
				Career.upgradeKart(v, p, false);
			}
			assertEquals(power, k.power, 0f);
			assertTrue(k.power <= 0.5f && k.handling <= 0.5f && k.nitro <= 0.5f);
			assertTrue(v == 0 ? Career.getBuyCost(v) == 0 : Career.getBuyCost(v) > Career.getBuyCost(v - 1));
		}
	}

	@Test
	public void storeKeepsTheCareerAndBetterBestTimes()
	{
		// The driver is created only to set up the app and its activity before the store calls.
		new GameDriver();
		Career.reset();
		Career.upgradeKart(3, 1, false);
		Career.isKartAvailable[3] = true;
		Career.racesScore[6][2] = 8;
		Career.trackBestTimes[6] = 70000;
		EventScreen.selectedEvent = 2;
		CGAchievements.champWon = 3;
		Career.writeToStore();

		float handling = Career.playerKarts[3].handling;
		Career.reset();
		CGAchievements.champWon = 0;
		Career.trackBestTimes[6] = 60000;	// a better time made meanwhile stays
		Career.readFromStore();
		CGAchievements.readFromStore();
		assertEquals(handling, Career.playerKarts[3].handling, 0f);
		// One stored upgrade of part 1 shows as a price 30 higher than part 0's.
		assertEquals(Career.getUpgradeCost(3, 0) + 30, Career.getUpgradeCost(3, 1));
		assertTrue(Career.isKartAvailable[3]);
		assertEquals(8, Career.racesScore[6][2]);
		// 60000 remains after reading 70000 from the store, so reading keeps the lower of the two
		// times.
		assertEquals(60000, Career.trackBestTimes[6]);
		assertEquals(2, EventScreen.selectedEvent);
		assertEquals(3, CGAchievements.champWon);
	}
}
