package dormerix.project_gameplay;

import java.util.ArrayList;
import java.util.List;

/**
 * The road: a closed loop (a circle in the XZ plane) of the track's length in metres. A distance
 * along the road counts metres from the start line (navigation point 0, the start of track 0) in
 * the driving direction; a left-right factor of 0 is the left edge, 1 the right edge.
 */
public class Road
{
	public static final float NAVIGATION_POINT_SPACING = 5.0f;
	public static final int NAVIGATION_POINTS_PER_TRACK = 10;
	public static final float WIDTH = 12.0f;

	public List<Track> tracks = new ArrayList<Track>();
	private NavigationPoint[] navigationPoints;
	private float length;
	private float radius;
	private float spacing;

	/**
	 * Navigation points every 5 m or so, ten to a track; the last track also takes the points
	 * that are left over.
	 */
	public Road(float length)
	{
		this.length = length;
		radius = length / (2.0f * (float)Math.PI);

		navigationPoints = new NavigationPoint[Math.round(length / NAVIGATION_POINT_SPACING)];
		spacing = length / navigationPoints.length;
		float[] p = new float[3];
		for (int i = 0; i < navigationPoints.length; i++)
		{
			getPositionAt(i * spacing, 0.5f, p);
			navigationPoints[i] = new NavigationPoint(p[0], p[1], p[2]);
		}

		for (int i = 0; i < navigationPoints.length / NAVIGATION_POINTS_PER_TRACK; i++)
		{
			tracks.add(new Track(i * NAVIGATION_POINTS_PER_TRACK));
		}
	}

	public float getLength()
	{
		return length;
	}

	public Track getNextTrack(int trackID)
	{
		return tracks.get((trackID + 1) % tracks.size());
	}

	public NavigationPoint getNavigationPoint(int index)
	{
		return navigationPoints[index];
	}

	/**
	 * The distance of the navigation point from the start line.
	 */
	public float getNavigationPointDistance(int index)
	{
		return index * spacing;
	}

	/**
	 * The distance within the lap, 0 up to the length.
	 */
	public float getLapDistance(float distance)
	{
		float d = distance % length;
		if (d < 0.0f)
			d += length;
		return d;
	}

	/**
	 * The navigation point at or last before the distance.
	 */
	public int getNavigationPointAt(float distance)
	{
		return Math.min((int)(getLapDistance(distance) / spacing), navigationPoints.length - 1);
	}

	public int getTrackAt(float distance)
	{
		return Math.min(getNavigationPointAt(distance) / NAVIGATION_POINTS_PER_TRACK, tracks.size() - 1);
	}

	/**
	 * The point at the distance along the road and the left-right factor across it.
	 */
	public void getPositionAt(float distance, float leftRightFactor, float[] out)
	{
		double angle = 2.0 * Math.PI * getLapDistance(distance) / length;
		// The right side of the road is the inner side of the loop.
		float r = radius - (leftRightFactor - 0.5f) * WIDTH;
		out[0] = r * (float)Math.cos(angle);
		out[1] = 0.0f;
		out[2] = r * (float)Math.sin(angle);
	}

	/**
	 * The driving direction at the distance, in degrees about the Y axis; it keeps turning past
	 * the start line (one lap is -360), so it never jumps.
	 */
	public float getHeadingAt(float distance)
	{
		return -360.0f * distance / length;
	}
}
