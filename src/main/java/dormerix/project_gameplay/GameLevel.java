package dormerix.project_gameplay;

/**
 * The level being raced: its road.
 */
public class GameLevel
{
	public Road road;

	public GameLevel(float trackLength)
	{
		road = new Road(trackLength);
	}
}
