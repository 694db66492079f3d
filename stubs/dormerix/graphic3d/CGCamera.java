// Stand-in for the engine's camera: keeps only the viewport size.
package dormerix.graphic3d;

public class CGCamera
{
	public static int m_nViewDX;
	public static int m_nViewDY;
}
