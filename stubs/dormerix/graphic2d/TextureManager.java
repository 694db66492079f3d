// Stand-in for the engine's texture manager: a cache of CGTextures by path, uploads nothing.
package dormerix.graphic2d;

import java.util.HashMap;

public class TextureManager
{
	private static final HashMap<String, CGTexture> m_Textures = new HashMap<String, CGTexture>();
	
	public static CGTexture CreateTexture(String szPath)
	{
		CGTexture tex = m_Textures.get(szPath);
		
		if (tex == null)
		{
			tex = new CGTexture(szPath);
			m_Textures.put(szPath, tex);
		}
		
		return tex;
	}
	
	public static CGTexture CreateTexture(String szPath, boolean bMipmaps)
	{
		return CreateTexture(szPath);
	}
	
	public static CGTexture CreateFilteredTexture(String szPath)
	{
		return CreateTexture(szPath);
	}
	
	public static CGTexture FindTexture(String szPath)
	{
		return m_Textures.get(szPath);
	}
	
	public static void DeleteTexture(CGTexture tex)
	{
		m_Textures.remove(tex.path);
	}
}
