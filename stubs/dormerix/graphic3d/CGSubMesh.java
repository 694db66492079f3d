// Stand-in for the engine's sub-mesh: only the texture it would be drawn with.
package dormerix.graphic3d;

import dormerix.graphic2d.CGTexture;

public class CGSubMesh
{
	public CGTexture m_pTexture1;
}
