package dormerix.project_gameplay;

/**
 * A point on the centre line of the road.
 */
public class NavigationPoint
{
	public float position[] = new float[3];

	public NavigationPoint(float x, float y, float z)
	{
		position[0] = x;
		position[1] = y;
		position[2] = z;
	}
}
