// Stand-in for the engine's 3D scene object: holds a stand-in mesh and its matrix, renders nothing.
package dormerix.graphic3d;

public class CGObject
{
	public float[] m_GlobalMatrix = new float[16];
	private CGMesh m_pMesh;
	
	public CGObject()
	{
		this("");
	}
	
	/** An object showing the named mesh (meshes are not shipped: the stand-in has every node asked for). */
	public CGObject(String szMeshName)
	{
		m_pMesh = new CGMesh(szMeshName);
		m_GlobalMatrix[0] = m_GlobalMatrix[5] = m_GlobalMatrix[10] = m_GlobalMatrix[15] = 1.0f;
	}
	
	public CGMesh GetMesh()
	{
		return m_pMesh;
	}
	
	public void SetMatrix(float[] matrix)
	{
		System.arraycopy(matrix, 0, m_GlobalMatrix, 0, 16);
	}
	
	public void Render()
	{
	}
	
	public void SetScale(float fScale)
	{
	}
	
	public void SetAngleAxisY(float fAngle)
	{
	}
	
	public void SetPosition(float x, float y, float z)
	{
	}
}
