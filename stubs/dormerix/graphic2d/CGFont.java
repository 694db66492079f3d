// Stand-in for the engine's bitmap font: takes text as it is, records what it renders, draws nothing.
package dormerix.graphic2d;

public class CGFont
{
	private float m_fSize = 20.0f;
	
	public void SetSize(float fSize)
	{
		m_fSize = fSize;
	}
	
	public int GetHeight()
	{
		return (int)m_fSize;
	}
	
	public void RenderString(String szText, float x, float y, int nAnchor)
	{
		Graphic2D.drawn.add("text " + szText + " " + (int)x + " " + (int)y);
	}
	
	public String encodeDynamicString(String szText)
	{
		return szText;
	}
}
