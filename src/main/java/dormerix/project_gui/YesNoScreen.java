/*
 * Loads the shared yes/no layout and routes touch-ups on its two buttons to the subclass's answer
 * hooks. A subclass sets its question with setMessage after super() has loaded the layout. It
 * closes with returnToParent, which makes the opening screen current again.
 */
package dormerix.project_gui;

import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;

/**
 * A question with Yes and No buttons. Back answers No.
 */
public abstract class YesNoScreen extends UIScreen
{
	protected static final int ID_STATIC_TEXT = 60;
	protected static final int ID_BUTTON_YES = 200;
	protected static final int ID_BUTTON_NO = 201;

	public YesNoScreen()
	{
		super();
		loadFromFile("/yesno_view.lrs");

		findByID(ID_BUTTON_YES).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_NO).SetChangeSizeOnSelect(1.2f);

		m_nModalScreen = 2;
		SetTransition(eTransitionType_None, eTransitionType_None, 200);
	}

	public void setMessage(String message)
	{
		((UIStaticText)findByID(ID_STATIC_TEXT)).setText(message);
	}

	protected abstract void onYesAction();

	protected abstract void onNoAction();

	/**
	 * Closes the dialog; the screen that opened it becomes current again.
	 */
	protected void returnToParent()
	{
		SetNextScreen(getParent());
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
	}

	public void onBack()
	{
		onNoAction();
	}

	public boolean onTouchUpAction(int nID)
	{
		if (nID == ID_BUTTON_YES)
			onYesAction();
		else if (nID == ID_BUTTON_NO)
			onNoAction();
		else
			return false;

		// Only the Yes and No IDs are consumed; other IDs return false.
		return true;
	}
}
