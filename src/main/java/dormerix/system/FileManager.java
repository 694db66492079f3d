/*
 * Opens files bundled as Android assets through m_Context, which must be set before any call. Each
 * asset path drops a leading slash, since asset paths are relative. Failures give false or null
 * instead of throwing. OpenURLFile fetches a file over HTTP GET from the m_szURL base.
 */
package dormerix.system;

import android.content.Context;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileManager 
{
	public static boolean CheckFile (String szPath) 
	{
		boolean bRet = true;
		
		// szPath must be non-empty, or charAt(0) throws.
		if (szPath.charAt(0) == '/') 
		{
			szPath = szPath.substring(1);
		}
		
		try 
		{
			// Opening and closing the stream only probes whether the asset exists.
			m_Context.getAssets().open(szPath).close();
		} 
		catch (Exception e) 
		{
			bRet = false;
		}
		
		return bRet;
		
	}
	
	public static InputStream OpenFileUpper(String szPath) 
	{
		if (szPath.charAt(0) == '/') 
		{
			szPath = szPath.substring(1);
		}
		
		// The whole path is upper-cased, e.g. "/menu/a.png" becomes "MENU/A.PNG".
		szPath = szPath.toUpperCase();
		
		InputStream in = null;

		try 
		{
			in = m_Context.getAssets().open(szPath);
		} 
		catch (Exception e) 
		{
			int nError = 0;
			nError++;
		}
		
		return in;
		
	}
	
	public static InputStream OpenFile (String szPath) 
	{
		if (szPath.charAt(0) == '/') 
		{
			szPath = szPath.substring(1);
		}
		
		InputStream in = null;
		
		try 
		{
			in = m_Context.getAssets().open(szPath);
		} 
		catch (Exception e) 
		{
			int nError = 0;
			nError++;
		}
		
		return in;
	}
	
	public static Context m_Context;
	
	public static String m_szURL = "http://192.168.2.14/cr14";
	
	public static InputStream OpenURLFile (String szPath) 
	{
		System.out.println ("Opening URL FILE " + m_szURL + szPath);
		
		InputStream in = null;
		
		try
		{
			// The path is appended as-is, so it needs its own leading slash.
			URL					url = new URL(m_szURL + szPath);
			HttpURLConnection	ucon = (HttpURLConnection)url.openConnection();
			
			ucon.setRequestMethod("GET");
            ucon.setDoOutput(false);
			
            ucon.connect();
			
			in = ucon.getInputStream();
		}
		catch (Exception e) 
		{
			// Any failure, including an HTTP error, returns null.
			System.out.println ("ERROR: COULD NOT OPEN URL FILE " + m_szURL + szPath);
		}
		
		return in;
	}
}
