package dormerix.project_gui;

/**
 * A header and the credits text; back returns to the screen that opened it.
 */
public class CreditsScreen extends HelpScreen
{
	public CreditsScreen()
	{
		super("/credits_view.lrs");
	}
}
