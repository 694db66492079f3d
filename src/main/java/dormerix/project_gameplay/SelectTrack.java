package dormerix.project_gameplay;

/**
 * The track and the number of laps picked for the next race.
 */
public class SelectTrack
{
	public static int selectedTrack = 0;
	public static int selectedLaps = 3;
}
