// Stand-in for the engine's 2D renderer: records draws, draws nothing.
package dormerix.graphic2d;

import java.util.ArrayList;

public class Graphic2D
{
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	
	/** Every image and text drawn, as "image <path> <x> <y>" and "text <text> <x> <y>"; only the reader clears it. */
	public static final ArrayList<String> drawn = new ArrayList<String>();
	
	public static void DrawImage(CGTexture tex, int x, int y, int nAnchor)
	{
		drawn.add("image " + tex.path + " " + x + " " + y);
	}
	
	public static void DrawImage(CGTexture tex, int x, int y, int nAnchor, float fScaleX, float fScaleY)
	{
		drawn.add("image " + tex.path + " " + x + " " + y);
	}
	
	public static void DrawRegionScale(CGTexture tex, int x, int y, float fRegionX, float fRegionY, int nAnchor, int nTransform, float fScaleX, float fScaleY)
	{
		drawn.add("image " + tex.path + " " + x + " " + y);
	}
	
	public static void SetClip(int x, int y, int w, int h)
	{
	}
	
	public static void ClearScreen(int x, int y, int w, int h, long nColor)
	{
	}
	
	public static void SetColor(int nColor)
	{
	}
	
	public static void FillRect(int x, int y, int w, int h)
	{
	}
	
	public static void Prepare2DView(int nWidth, int nHeight)
	{
	}
}
