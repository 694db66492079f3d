package dormerix.project_gameplay;

/**
 * The chosen game mode: 1 career, 2 single race, 3 hot seat.
 */
public class SelectGameMode
{
	public static int selectedGameMode = 2;
}
