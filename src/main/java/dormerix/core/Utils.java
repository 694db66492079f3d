package dormerix.core;

public class Utils
{
	/**
	 * Formats a time in ms as "m:ss.cc", e.g. 83450 -> "1:23.45".
	 */
	public static String formatTimeAsc(long ms)
	{
		long minutes = ms / 60000;
		long seconds = (ms / 1000) % 60;
		long hundredths = (ms / 10) % 100;
		return minutes + ":" + (seconds < 10 ? "0" : "") + seconds + "." + (hundredths < 10 ? "0" : "") + hundredths;
	}
}
