package dormerix.project_gui;

import dormerix.project_gameplay.Kart;

/**
 * Race order of a kart: more finished laps first, then further along the lap (a higher track
 * piece, then nearer the next one), then the lower time.
 */
public class SortPlayer implements Comparable<SortPlayer>
{
	public Kart kart;

	public SortPlayer(Kart kart)
	{
		this.kart = kart;
	}

	public int compareTo(SortPlayer other)
	{
		if (kart.numFinishedLaps != other.kart.numFinishedLaps)
			return Integer.compare(other.kart.numFinishedLaps, kart.numFinishedLaps);
		if (kart.currentTrackID != other.kart.currentTrackID)
			return Integer.compare(other.kart.currentTrackID, kart.currentTrackID);
		if (kart.distanceToNextTrack != other.kart.distanceToNextTrack)
			return Float.compare(kart.distanceToNextTrack, other.kart.distanceToNextTrack);
		return Long.compare(kart.getAbsoluteLapTime(), other.kart.getAbsoluteLapTime());
	}
}
