package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.Career;
import dormerix.project_gameplay.SelectGameMode;
import dormerix.system.Options;

public class SetPlayersNumScreen extends UIScreen
{
	/**
	 * Stays -1 until the first screen is built. The constructor's updateState call sets it to 2
	 * right away.
	 */
	public static int selectedNumPlayers = -1;
	public static int currentPlayer = 0;
	
	private UIStaticText captionText;
	
	protected int currentMenuElement = 0;

	private final int SELECT_TEXT 	= 200;
	private final int ACT_TEXT 		= 203;
	
	private final int BACK_BUTTON 	= 100;
	private final int LEFT_ARROW 	= 10;
	private final int RIGHT_ARROW 	= 9;
	private final int ACT_BUTTON 	= 305;
	

	private final int MAX_PLAYERS = 6;
	
	private UIStaticText selectText;
	private UIStaticText actText;
	
	public SetPlayersNumScreen() 
	{
		super();

		loadFromFile ("/set_players.lrs");
		
		// The constructor resets this to -1 on every new screen, overriding the 0 initializer.
		currentPlayer = -1;
		selectText = (UIStaticText)findByID(SELECT_TEXT);
		selectText.setAlignment(3);
		selectText.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SEL_NUM_PLAYERS"));
		actText = (UIStaticText)findByID(ACT_TEXT);
		actText.setAlignment(3);

		// This has to run after actText is looked up, because updateState writes into actText.
		updateState();
		
		// enlarge the buttons when they are selected
		findByID(RIGHT_ARROW).SetChangeSizeOnSelect(1.2f);
		findByID(LEFT_ARROW).SetChangeSizeOnSelect(1.2f);
		findByID(BACK_BUTTON).SetChangeSizeOnSelect(1.2f);

		m_nModalScreen = 2;

		// no transition in or out
		SetTransition(eTransitionType_None, eTransitionType_None, 200);
	}
	
	public void onBack()
	{
		// return to the game mode selection screen
		SetNextScreen(new SelectGameModeScreen());
		readyForClose = true;

		// start the transition out
		StartTransitionOut();

		// start closing the element (all tabs fade out and after that the current element disappear)
		StartAnimationOut();
	}
	
	public boolean onTouchUpAction (int nID)
    {
        boolean bRet = true;

		if (nID == BACK_BUTTON)
            onBack();
        else if (nID == RIGHT_ARROW)
            onRightArrow();
        else if (nID == LEFT_ARROW)
            onLeftArrow();
        else if (nID == ACT_BUTTON) 
        {
    		onActAction();
        } 
        else 
        {
            bRet = super.onTouchUpAction (nID);
        }

        return bRet;

    }
	
	protected void onLeftArrow ()
    {
        currentMenuElement--;
		// Indexes run from 0 to MAX_PLAYERS - 2, which is 0..4 for 2..6 players. Going left from 0
		// wraps to 4 (six players).
		if (currentMenuElement < 0)
			currentMenuElement = MAX_PLAYERS - 2;

        updateState ();
    }

    protected void onRightArrow ()
    {
        currentMenuElement++;
		// Going right past 4 wraps back to 0 (two players).
		if (currentMenuElement > MAX_PLAYERS - 2)
			currentMenuElement = 0;
        updateState ();
    }

    protected void onActAction ()
    {
        SelectGameMode.selectedGameMode = 3;
		SelectGameModeScreen.selectedMode = 0;

        Career.currentKart = 0;

		SetNextScreen(new LevelSelectScreen());
		// The level select screen gets this screen as its parent.
		GetNextScreen().setParent(this);
		readyForClose = true;

		// start the transition to the level select screen
		StartTransitionOut();

		// start closing the element (all tabs fade out and after that the current element disappear)
		StartAnimationOut();
    }

    protected void updateState ()
    {
		// the menu element index 0 means two players
		selectedNumPlayers = currentMenuElement+2;
		// The label shows the same count as selectedNumPlayers. For example, index 3 shows "5".
		actText.setText(ApplicationData.defaultFont.encodeDynamicString(Integer.toString(currentMenuElement+2)));
    }
}
