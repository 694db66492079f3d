package dormerix.project_gameplay;

/**
 * A piece of the road: the navigation points from firstNPIndex up to the next piece's first one.
 */
public class Track
{
	public int firstNPIndex;

	public Track(int firstNPIndex)
	{
		this.firstNPIndex = firstNPIndex;
	}
}
