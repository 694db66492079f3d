// Stand-in for the engine's planar shadow: draws nothing.
package dormerix.graphic3d;

import dormerix.graphic2d.CGTexture;

public class CGShadowPlanar
{
	public static void Init()
	{
	}
	
	public static void Create(float fWidth, float fHeight)
	{
	}
	
	public static void Render(CGTexture tex, float[] matrix)
	{
	}
}
