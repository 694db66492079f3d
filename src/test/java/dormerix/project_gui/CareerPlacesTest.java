/*
 * Career scoring is tested with finishing orders set by hand: finish() moves the local kart to an
 * index in Engine.players and builds a CareerRaceResults, and endEvent() loads made-up standings
 * and presses back on a RankingScreen. The checks read static fields that earlier calls in the
 * same test have set.
 */
package dormerix.project_gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.games365.racing2014.GameDriver;

import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.Career;
import dormerix.project_gameplay.Engine;
import dormerix.project_gameplay.Kart;
import dormerix.project_gameplay.SelectGameMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Points, money and medals by place; the finishing order is set rather than raced. */
@RunWith(RobolectricTestRunner.class)
public class CareerPlacesTest
{
	/**
	 * The local kart; its results are read at index 0 of careerResults and racesScore.
	 */
	private Kart human;

	@Before
	public void startCareer()
	{
		new GameDriver();
		SelectGameMode.selectedGameMode = 1;
		new Engine().Load(5);
		human = Engine.getLocalPlayer();
	}

	/**
	 * Place is zero-based, with 0 first and 7 last here; removing the kart before inserting it
	 * keeps the list length and the other karts' order.
	 */
	private void finish(int place)
	{
		Engine.players.remove(human);
		Engine.players.add(place, human);
		new CareerRaceResults();
	}

	@Test
	public void resultsPayPointsAndMoneyByPlace()
	{
		Career.raceID = 5;
		// Third place: points go from 100 to 170, the player's total becomes 6, and whichever kart
		// is now first gets 10.
		finish(2);
		assertEquals(100 + 70, Career.points);
		assertEquals(6, RankingScreen.careerResults[0]);
		assertEquals(6, Career.racesScore[5][0]);
		int leader = ((Kart)Engine.players.get(0)).getDriverID();
		assertEquals(10, RankingScreen.careerResults[leader]);
		assertFalse(CGAchievements.isAchievementCompleted(0));

		// Eighth place: 10 more points, 180 in all, and an event total of 6 + 1 = 7.
		finish(7);
		assertEquals(170 + 10, Career.points);
		assertEquals(1, Career.racesScore[5][0]);	// this race's score, not a sum
		assertEquals(7, RankingScreen.careerResults[0]);

		// Five wins at 120 each; achievement 0 is expected from the first win, achievement 1 only
		// from the fifth.
		for (int win = 1; win <= 5; win++)
		{
			finish(0);
			assertTrue(CGAchievements.isAchievementCompleted(0));
			assertEquals(win == 5, CGAchievements.isAchievementCompleted(1));
		}
		assertEquals(180 + 5 * 120, Career.points);
		assertEquals(180 + 5 * 120 - 100, Career.totalPoints);
	}

	/** The last race of the event is done: back from the standings gives the medal. */
	private void endEvent(int event, int... totals)
	{
		EventScreen.selectedEvent = event;
		// Setting the next race to the event's race count marks the event as fully run; totals
		// needs eight values or arraycopy throws, and totals[0] is the player's.
		ChampionshipScreen.nextEventRace = EventScreen.numRaces[event];
		System.arraycopy(totals, 0, RankingScreen.careerResults, 0, 8);
		new RankingScreen().onBack();
		assertTrue(UIScreen.GetNextScreen() instanceof SuccesScreen);
		assertEquals(0, ChampionshipScreen.nextEventRace);
		assertEquals(0, RankingScreen.careerResults[0]);
	}

	@Test
	public void eventMedalFollowsThePlaceInTheStandings()
	{
		// The medal is the player's place when in the top three, else 0: 30 is second behind 40,
		// third behind 40 and 35, and fourth behind 40, 35 and 31.
		endEvent(0, 30, 40, 20, 10, 5, 4, 3, 2);
		assertEquals(2, EventScreen.medals[0]);
		assertTrue(EventScreen.isEventOpen(1));

		endEvent(1, 30, 40, 35, 10, 5, 4, 3, 2);
		assertEquals(3, EventScreen.medals[1]);
		assertTrue(EventScreen.isEventOpen(2));

		endEvent(2, 30, 40, 35, 31, 5, 4, 3, 2);
		assertEquals(0, EventScreen.medals[2]);
		assertFalse(EventScreen.isEventOpen(3));

		endEvent(3, 40, 40, 35, 31, 5, 4, 3, 2);	// a tie goes to the player
		assertEquals(1, EventScreen.medals[3]);
	}

	@Test
	public void onlyTheLastEventsMedalOpensTheNextDifficulty()
	{
		SelectDificultyLevel.dificultyLevel = 1;
		// At difficulty 1 the unlock is expected to become 2 only after a medal in event 3.
		endEvent(2, 40, 30, 20, 10, 5, 4, 3, 2);	// gold, not the last event
		assertEquals(0, Career.dificultyLevelAvailable);
		endEvent(3, 10, 40, 35, 31, 5, 4, 3, 2);	// the last event, no medal
		assertEquals(0, Career.dificultyLevelAvailable);
		endEvent(3, 35, 40, 36, 31, 5, 4, 3, 2);	// bronze
		assertEquals(2, Career.dificultyLevelAvailable);
		// Zeroed so that the 2 read back can only come from the store.
		Career.dificultyLevelAvailable = 0;
		Career.readFromStore();
		assertEquals(2, Career.dificultyLevelAvailable);

		SelectDificultyLevel.dificultyLevel = 2;
		endEvent(3, 40, 30, 20, 10, 5, 4, 3, 2);
		assertEquals(2, Career.dificultyLevelAvailable);	// Hard is the top
		SelectDificultyLevel.dificultyLevel = 0;
		endEvent(3, 40, 30, 20, 10, 5, 4, 3, 2);
		assertEquals(2, Career.dificultyLevelAvailable);	// never lowered
	}
}
