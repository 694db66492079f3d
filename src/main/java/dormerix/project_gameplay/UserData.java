package dormerix.project_gameplay;

/**
 * The track and the number of laps of the race being driven (copied in CGEngine.Load2).
 */
public class UserData
{
	public static int currentTrack = 0;
	public static int numLaps = 3;
}
