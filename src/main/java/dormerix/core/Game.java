package dormerix.core;

import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.EngineObjectsCache;
import dormerix.project_gameplay.Kart;
import dormerix.project_gui.HudScreen;
import dormerix.system.FileManager;

import java.io.DataInputStream;

/**
 * Loads a race in stages (LoadingScreen drives it): the level file, the race's 3D objects one
 * group a step, then the race itself and the HUD.
 */
public class Game
{
	private DataInputStream dis;
	private int loadingStep = 0;

	/**
	 * The level scene is not shipped, so the stream may be empty or stand on no file at all;
	 * the engine reads nothing from it.
	 */
	public void startLoading(String file)
	{
		dis = new DataInputStream(FileManager.OpenFile(file));
		loadingStep = 0;
		CGEngine.Load1(dis);
	}

	/**
	 * Karts (with the shadow), rotors, wheels, splashes; later calls do nothing.
	 */
	public void stepLoading(String file)
	{
		switch (loadingStep)
		{
			case 0:
				EngineObjectsCache.loadKarts();
				Kart.initializeShadowMesh();
				break;
			case 1:
				EngineObjectsCache.loadRotors();
				break;
			case 2:
				EngineObjectsCache.loadWheels();
				break;
			case 3:
				EngineObjectsCache.loadSplashes();
				break;
		}
		loadingStep++;
	}

	public void endLoading(String file)
	{
		CGEngine.Load2(dis);
		UIScreen.SetNextScreen(new HudScreen());
	}
}
