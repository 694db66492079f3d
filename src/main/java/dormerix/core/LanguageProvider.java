package dormerix.core;

import dormerix.system.FileManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * The game's texts, read from the asset texts_en.txt (one KEY=text a line, '#' comments). English,
 * language 0, is the only language that ships.
 */
public class LanguageProvider
{
	private final HashMap<String, String> texts = new HashMap<String, String>();

	public LanguageProvider()
	{
		InputStream in = FileManager.OpenFile("/texts_en.txt");
		if (in == null)
			return;

		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			String line;
			while ((line = reader.readLine()) != null)
			{
				if (line.startsWith("\uFEFF"))
					line = line.substring(1);
				if (line.trim().length() == 0 || line.trim().startsWith("#"))
					continue;
				int eq = line.indexOf('=');
				if (eq <= 0)
					continue;
				texts.put(line.substring(0, eq).trim(), line.substring(eq + 1));
			}
			reader.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The text of key; a key that is missing returns the key itself.
	 */
	public String getTranslatedString(int languageID, String key)
	{
		String text = texts.get(key);
		return text != null ? text : key;
	}
}
