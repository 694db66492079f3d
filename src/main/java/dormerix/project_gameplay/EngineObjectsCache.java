/*
 * Loads the race's shared 3D models by name into static fields, and the start-light and pit-stop
 * textures. Each load method replaces what its field held. loadKarts must run before Engine.Load:
 * HumanKart.setSkin reads kartsCache when the kart is built, and Engine.Draw reads it every frame,
 * both indexing it by skin id modulo 5.
 */
package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.graphic3d.CGObject;

/**
 * The race's shared 3D objects (one of each kind, drawn once per kart) and its 2D textures.
 */
public class EngineObjectsCache
{
	/**
	 * The three wheel objects every kart is drawn with.
	 */
	public static class KartWheels
	{
		public CGObject rearWheels;
		public CGObject rightFrontStrightWheel;
		public CGObject leftFrontStrightWheel;
	}

	public static CGObject[] kartsCache = new CGObject[5];
	public static CGObject[] rotor = new CGObject[2];
	public static CGObject[] splashCache = new CGObject[12];
	public static KartWheels wheels;

	public static CGTexture greenLights;
	public static CGTexture redLights;
	public static CGTexture pitStopGameBackGround;
	public static CGTexture pitStopGameMarker;

	public static void loadKarts()
	{
		// The loop follows the array length, so the names run kart0 to kart4, one per skin slot
		// that the modulo 5 lookups can reach.
		for (int i = 0; i < kartsCache.length; i++)
		{
			kartsCache[i] = new CGObject("kart" + i);
		}
	}

	public static void loadRotors()
	{
		for (int i = 0; i < rotor.length; i++)
		{
			rotor[i] = new CGObject("rotor" + i);
		}
	}

	public static void loadWheels()
	{
		// Each call builds a new holder, so wheels stays null until this has run once.
		wheels = new KartWheels();
		wheels.rearWheels = new CGObject("wheel_rear");
		wheels.rightFrontStrightWheel = new CGObject("wheel_front_right");
		wheels.leftFrontStrightWheel = new CGObject("wheel_front_left");
	}

	public static void loadSplashes()
	{
		for (int i = 0; i < splashCache.length; i++)
		{
			splashCache[i] = new CGObject("splash" + i);
		}
	}

	/**
	 * The start lights and the pit stop game's textures.
	 */
	public static void initializeMenuResources()
	{
		greenLights = TextureManager.CreateTexture("/lights_green.png");
		redLights = TextureManager.CreateTexture("/lights_red.png");
		pitStopGameBackGround = TextureManager.CreateTexture("/pit/pitstop_game_bg.png");
		pitStopGameMarker = TextureManager.CreateTexture("/pit/pitstop_game_marker.png");
	}
}
