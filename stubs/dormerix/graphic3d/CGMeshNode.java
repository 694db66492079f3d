// Stand-in for the engine's mesh node: a named node whose sub-meshes only hold a texture.
package dormerix.graphic3d;

import java.util.ArrayList;

public class CGMeshNode extends CGMesh
{
	private final ArrayList<CGSubMesh> m_SubMeshes = new ArrayList<CGSubMesh>();
	
	public CGMeshNode(String szName)
	{
		super(szName);
	}
	
	public CGSubMesh GetSubMesh(int nIndex)
	{
		while (m_SubMeshes.size() <= nIndex)
		{
			m_SubMeshes.add(new CGSubMesh());
		}
		
		return m_SubMeshes.get(nIndex);
	}
}
