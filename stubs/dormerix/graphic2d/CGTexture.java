// Stand-in for the engine's texture: keeps the asset path and reads the PNG's real size, loads no pixels.
package dormerix.graphic2d;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import dormerix.system.FileManager;

public class CGTexture
{
	public String path;
	private int m_nWidth = -1;
	private int m_nHeight = -1;
	
	public CGTexture(String szPath)
	{
		path = szPath;
	}
	
	public int GetWidth()
	{
		ReadSize();
		return m_nWidth;
	}
	
	public int GetHeight()
	{
		ReadSize();
		return m_nHeight;
	}
	
	private void ReadSize()
	{
		if (m_nWidth >= 0)
		{
			return;
		}
		
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		InputStream in = FileManager.OpenFile(path);
		BitmapFactory.decodeStream(in, null, opts);
		m_nWidth = opts.outWidth;
		m_nHeight = opts.outHeight;
		
		try
		{
			in.close();
		}
		catch (IOException e)
		{
		}
	}
}
