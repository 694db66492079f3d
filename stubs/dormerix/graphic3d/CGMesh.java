// Stand-in for the engine's mesh: has any named node asked for, each at the origin.
package dormerix.graphic3d;

import java.util.HashMap;

public class CGMesh
{
	public String m_szName;
	private CGMeshNode m_pMainMesh;
	private final HashMap<String, CGMeshNode> m_Nodes = new HashMap<String, CGMeshNode>();
	
	public CGMesh(String szName)
	{
		m_szName = szName;
	}
	
	public CGMesh GetMainMesh()
	{
		if (m_pMainMesh == null)
		{
			m_pMainMesh = new CGMeshNode(m_szName);
		}
		
		return m_pMainMesh;
	}
	
	public CGMesh FindInsideByName(String szName, int nDepth)
	{
		CGMeshNode node = m_Nodes.get(szName);
		
		if (node == null)
		{
			node = new CGMeshNode(szName);
			m_Nodes.put(szName, node);
		}
		
		return node;
	}
	
	public float getXPosition()
	{
		return 0.0f;
	}
	
	public float getYPosition()
	{
		return 0.0f;
	}
	
	public float getZPosition()
	{
		return 0.0f;
	}
}
