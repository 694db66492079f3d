/*
 * Shared settings read across the game as statics; inputDevice holds TOUCH_DEVICE or ACC_DEVICE,
 * and both volumes start at half.
 */
package dormerix.system;

public class Options
{
	public static final int TOUCH_DEVICE = 0;
	public static final int ACC_DEVICE = 1;

	public static boolean SoundOnOff = false;
	public static boolean MusicOnOff = false;
	public static boolean Vibration = false;

	public static float MusicVolume = 0.5f;
	public static float SoundVolume = 0.5f;

	public static int languageID = 0;
	public static int inputDevice = TOUCH_DEVICE;
}
