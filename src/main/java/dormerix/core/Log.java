/*
 * Prints msg to standard output, but only while Platform.m_bIsDebug is set.
 */
package dormerix.core;

import dormerix.system.Platform;

public class Log
{
	public static void DEBUG_LOG(int level, String msg)
	{
		if (Platform.m_bIsDebug)
		{
			System.out.println(msg);
		}
	}
}
