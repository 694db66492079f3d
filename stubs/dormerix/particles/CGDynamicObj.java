// Stand-in for the engine's particle objects: there are none to clear.
package dormerix.particles;

public class CGDynamicObj
{
	public static void ClearCurrentDynamics()
	{
	}
}
