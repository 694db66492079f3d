/*
 * Tests race rules on engine objects without the menus: lap counting at the start line, the order
 * of results, damage states and their effect on top speed and tyres, the pit stop's countdown, and
 * when a pit stop may start in a running engine. Statics such as Engine.gl, Engine.maxNumLaps,
 * Engine.players and CGEngine's key flags are set directly before each part, since the karts and
 * the engine read them.
 */
package dormerix.project_gameplay;

import static org.junit.Assert.*;

import com.games365.racing2014.AppActivity;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gui.SortPlayer;
import dormerix.system.FileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RaceRulesTest
{
	@Test
	public void aLapCountsOnceAndCrossingBackwardsTakesOneBack()
	{
		Engine.gl = new GameLevel(1000);
		Engine.maxNumLaps = 2;
		AIKart k = new AIKart();
		k.currentTrackID = 19;
		k.increaseLapTime(20000);
		k.wingUsageAllowed = false;
		// Moving from track 19 to 0 counts as crossing the start line. The first call closes the
		// 20000 ms lap, and the second, already on 0, adds nothing.
		k.setCurrentTrack(0);
		k.setCurrentTrack(0);
		assertEquals(1, k.numFinishedLaps);
		assertEquals(20000, k.totalTime);
		assertEquals(20000, k.getBestLapTime());
		assertEquals(0, k.getCurrentLapTime());
		assertTrue(k.canUseWing());

		// Two backward crossings take the lap count from 1 to -1, and the next forward crossing
		// after 5000 ms brings it back to 0.
		k.passedStartLineReversed();
		k.passedStartLineReversed();
		k.setCurrentTrack(19);
		k.increaseLapTime(5000);
		k.setCurrentTrack(0);
		assertEquals("a lap closed below zero is no best lap", 20000, k.getBestLapTime());
		assertEquals(0, k.numFinishedLaps);

		HumanKart h = new HumanKart();
		PitStopGame.isNotActivatePitStop = false;
		// For the human kart, each passedStartLine sets isNotActivatePitStop back to true; with
		// two laps set above, passedFinishLine then reports true.
		h.passedStartLine();
		h.passedStartLine();
		assertTrue("the start line re-arms the pit stop", PitStopGame.isNotActivatePitStop);
		assertTrue(h.passedFinishLine());
	}

	/**
	 * Builds a kart at a given lap, track piece and distance to the next piece, with the given
	 * time added to its lap time.
	 */
	private static AIKart kart(int laps, int track, float toNext, long time)
	{
		AIKart k = new AIKart();
		k.numFinishedLaps = laps;
		k.currentTrackID = track;
		k.distanceToNextTrack = toNext;
		k.increaseLapTime(time);
		return k;
	}

	@Test
	public void resultsGoByLapsThenPlaceOnTheLapThenTime()
	{
		// Listed in the expected order: more laps first, then a higher track piece, then less
		// distance to the next piece, then the lower time. The list is filled in reverse, so the
		// sort alone must produce the order.
		AIKart[] order = {kart(2, 0, 90, 9), kart(1, 5, 90, 9), kart(1, 3, 10, 9), kart(1, 3, 40, 8), kart(1, 3, 40, 9)};
		List<SortPlayer> list = new ArrayList<SortPlayer>();
		for (int i = order.length - 1; i >= 0; i--)
			list.add(new SortPlayer(order[i]));
		Collections.sort(list);
		for (int i = 0; i < order.length; i++)
			assertSame("place " + i, order[i], list.get(i).kart);
	}

	@Test
	public void damageStatesAndFactorsSetTheTopSpeed()
	{
		BolidDamageSystem d = new BolidDamageSystem();
		BolidDamageSystem.DamagablePart rear = d.getLeftAndRightBackWheelPart();
		DamageState[] states = {DamageState.WHITE, DamageState.WHITE, DamageState.YELLOW,
				DamageState.YELLOW, DamageState.YELLOW, DamageState.RED, DamageState.RED};
		// After one or two addDamage calls the part is white at factor 1, after three to five
		// yellow at 0.975, and after six or seven red at 0.95; seven calls leave a damage of 6.
		float[] factors = {1, 1, 0.975f, 0.975f, 0.975f, 0.95f, 0.95f};
		for (int i = 0; i < 7; i++)
		{
			rear.addDamage();
			assertEquals(states[i], rear.getCurrentState());
			assertEquals(factors[i], rear.getCurrentDamageFactor(), 0f);
		}
		assertEquals(6, rear.getCurrentDamage());
		d.getMiddlePart().addDamage();
		assertEquals(0.75f, d.getDamageFactor(), 1e-6f);

		Engine.players.clear();
		CGEngine.clearTouchKeyStates();
		HumanKart h = new HumanKart();
		h.setMaxSpeed(3f);
		h.speed = -3f;
		// At 0.05 the kart is against the edge, yet two updates there halve the speed only once,
		// from -3 to -1.5.
		h.leftRightFactor = 0.05f;
		h.onUpdate(0.01f);
		h.onUpdate(0.01f);
		assertEquals("once a touch, slowed", -1.5f, h.speed, 1e-6f);
		h.leftRightFactor = 0.5f;
		h.onUpdate(0.01f);
		// Moving to 0.5 and then to 0.95 reaches the other edge. The four damage points on the
		// front and front wheels then give 3 * (1 - 4 * 0.25 / 6) = 2.5 as the top speed.
		h.leftRightFactor = 0.95f;
		h.onUpdate(0.01f);
		BolidDamageSystem hd = h.getBolidDamageSystem();
		assertEquals(2, hd.getFrontPart().getCurrentDamage());
		assertEquals(1, hd.getFrontLeftWheelPart().getCurrentDamage());
		assertEquals(1, hd.getFrontRightWheelPart().getCurrentDamage());
		assertEquals(3f * (1 - 4 * 0.25f / 6), h.getTopSpeed(), 1e-5f);

		h.resetDamages();
		h.leftRightFactor = 0.5f;
		h.speed = -3f;
		// One second at speed 3 with no damage wears the tyres to 99, and the top speed becomes 3
		// * (0.85 + 0.15 * 0.99) = 2.9955.
		h.onUpdate(1f);
		assertEquals("a point per 50 m", 99, h.getTyreDurability());
		assertEquals(3f * (0.85f + 0.15f * 0.99f), h.getTopSpeed(), 1e-5f);
		assertTrue(h.hasDamage());
		// Tyre wear alone counts as damage, and two regenerateDamage(0.6) calls are needed for a
		// full repair.
		h.regenerateDamage(0.6f);
		assertFalse(h.isMaxDamage());
		h.regenerateDamage(0.6f);
		assertTrue(h.isMaxDamage());
		assertFalse(h.hasDamage());
	}

	@Test
	public void pitStopGameCountsDownThreeTwoOneThenGoes()
	{
		FileManager.m_Context = RuntimeEnvironment.getApplication();
		EngineObjectsCache.initializeMenuResources();
		PitStopGame p = new PitStopGame();
		// After Start and a 100 ms step, Event begins the countdown. Each 900 ms step then returns
		// 1 while drawing three, two and one in turn, and the fourth returns 0 with the state set
		// to leaving.
		p.Start();
		p.m_bDamageAdd = false;
		p.Step(100);
		p.Event();
		for (String image : new String[] {"/three.png", "/two.png", "/one.png"})
		{
			Graphic2D.drawn.clear();
			assertEquals(1, p.Step(900));
			assertTrue(image, Graphic2D.drawn.get(0).startsWith("image " + image));
		}
		assertEquals(0, p.Step(900));
		assertEquals(PitStopGame.PITSTOP_STATE_LEAVING_PITSTOP, p.pitStopState);
	}

	private static void run(Engine e, int frames)
	{
		for (int i = 0; i < frames; i++)
		{
			e.Step();
			e.draw2D();
		}
	}

	@Test
	public void pitStopStartsOnlyDamagedInTheZoneOnceALapAndRepairs()
	{
		// The engine alone (hot seat: the human only), stepped as CGEngine steps it.
		AppActivity.context = FileManager.m_Context = RuntimeEnvironment.getApplication();
		ApplicationData.screenWidth = 800;
		ApplicationData.screenHeight = 480;
		EngineObjectsCache.initializeMenuResources();
		SelectGameMode.selectedGameMode = 3;
		UserData.currentTrack = 0;
		UserData.numLaps = 3;
		Engine e = new Engine();
		// 33 ms per step, the same frame time GameDriver uses.
		e.m_nDeltaTime = 33;
		e.Load(0);
		e.StartGame();
		HumanKart h = (HumanKart)Engine.getLocalPlayer();
		// Braking from the start with no damage: after 200 frames the camera is still the chase
		// camera, so no pit stop began.
		CGEngine.IsDownPressed = true;
		run(e, 200);
		assertEquals("not damaged", CameraManager.CHASE_CAMERA, CameraManager.getActiveCamera());
		CGEngine.IsDownPressed = false;
		// Drives to track piece 9 and brakes there; the kart stops with damage but stays under the
		// chase camera.
		for (int i = 0; i < 300 && h.currentTrackID < 9; i++)
			run(e, 1);
		CGEngine.IsDownPressed = true;
		run(e, 40);
		assertTrue(h.hasDamage() && h.speed == 0 && h.currentTrackID == 9);
		assertEquals("out of the zone", CameraManager.CHASE_CAMERA, CameraManager.getActiveCamera());

		CGEngine.IsDownPressed = false;
		// After the first lap, braking at piece 2 switches to the pit camera. The kart stays still
		// until the camera changes back, and one frame later it is repaired.
		for (int i = 0; i < 900 && (h.numFinishedLaps == 0 || h.currentTrackID < 2); i++)
			run(e, 1);
		CGEngine.IsDownPressed = true;
		run(e, 40);
		assertEquals(CameraManager.PIT_CAMERA, CameraManager.getActiveCamera());
		for (int i = 0; i < 900 && CameraManager.getActiveCamera() == CameraManager.PIT_CAMERA; i++)
		{
			assertEquals(0f, h.speed, 0f);
			run(e, 1);
		}
		run(e, 1);
		assertFalse("repaired", h.hasDamage());

		CGEngine.IsDownPressed = false;
		// Braking again later in the same lap, at piece 6, leaves the kart standing damaged under
		// the chase camera.
		for (int i = 0; i < 300 && h.currentTrackID < 6; i++)
			run(e, 1);
		CGEngine.IsDownPressed = true;
		run(e, 40);
		assertTrue(h.hasDamage() && h.speed == 0);
		assertEquals("once a lap", CameraManager.CHASE_CAMERA, CameraManager.getActiveCamera());
	}
}
