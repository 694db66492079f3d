package dormerix.project_gameplay;

/**
 * The local player's nick, already encoded for the font.
 */
public class EditChampionshipsUserName
{
	public static String playerNick = "";
}
