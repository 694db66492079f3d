package dormerix.project_gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.games365.racing2014.GameDriver;

import dormerix.project_gameplay.AfterPlayerHotSeatScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RankingHotSeatScreenTest
{
	/** Fastest first; equal times keep the earlier player first; the results are used up. */
	@Test
	public void ranksByTimeAndKeepsPlayerOrderOnTies()
	{
		new GameDriver();
		// Set directly: equal times to the hundredth are out of a player's reach.
		long[] times = { 5000, 3000, 3000, 4000, 5000 };
		for (int i = 0; i < times.length; i++)
			AfterPlayerHotSeatScreen.results.put(i, times[i]);

		RankingHotSeatScreen r = new RankingHotSeatScreen();

		assertArrayEquals(new int[] { 2, 3, 4, 1, 5 }, r.playerNumbers);
		long[] ranked = new long[r.map.size()];
		for (int i = 0; i < ranked.length; i++)
			ranked[i] = r.map.valueAt(i);
		assertArrayEquals(new long[] { 3000, 3000, 4000, 5000, 5000 }, ranked);
		assertEquals(0, AfterPlayerHotSeatScreen.results.size());
	}
}
