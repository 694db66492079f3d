package dormerix.project_gui;

import dormerix.core_gui.UIScreen;

/**
 * A header and the help text; back returns to the screen that opened it.
 */
public class HelpScreen extends UIScreen
{
	private final int BUTTON_BACK = 100;

	public HelpScreen()
	{
		this("/help_view.lrs");
	}

	/**
	 * A page of text from the layout file.
	 */
	protected HelpScreen(String layout)
	{
		super();
		loadFromFile(layout);

		findByID(BUTTON_BACK).SetChangeSizeOnSelect(1.2f);

		m_nModalScreen = 2;
		SetTransition(eTransitionType_Black, eTransitionType_None, 200);
	}

	public void onBack()
	{
		SetNextScreen(getParent());
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
	}

	public boolean onTouchUpAction(int nID)
	{
		if (nID == BUTTON_BACK)
		{
			onBack();
			return true;
		}
		return false;
	}
}
