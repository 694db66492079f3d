package com.games365.racing2014;

import dormerix.core_gui.UIScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game under Robolectric and replays the steps of the system property "taps", e.g.
 * "wait:200,tap:8,hold:52:30,back,wait:100" (wait:frames, tap:control id, hold:control id:frames,
 * back), printing each screen as it becomes current with what it draws. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayExample
{
	@Test
	public void play()
	{
		String taps = System.getProperty("taps", "wait:100,tap:200,wait:150");
		GameDriver game = new GameDriver();
		game.onNewScreen = (UIScreen s) ->
		{
			System.out.println("== " + s.getClass().getSimpleName());
			for (String d : game.drawn())
				System.out.println("   " + d);
		};

		for (String step : taps.split(","))
		{
			String[] p = step.trim().split(":");
			System.out.println("> " + step.trim());
			if (p[0].equals("wait"))
				game.frames(Integer.parseInt(p[1]));
			else if (p[0].equals("tap"))
				game.tap(Integer.parseInt(p[1]));
			else if (p[0].equals("hold"))
			{
				game.hold(Integer.parseInt(p[1]));
				game.frames(p.length > 2 ? Integer.parseInt(p[2]) : 30);
				game.release();
			}
			else if (p[0].equals("back"))
				game.back();
			else
				throw new IllegalArgumentException("unknown step " + step);
		}
		System.out.println("== now on " + game.screen().getClass().getSimpleName());
		for (String d : game.drawn())
			System.out.println("   " + d);
	}
}
