/*
 * Entry screen for career mode. It loads the saved career first and shows the continue label,
 * button and left pipe only if a career was begun. On touch-up, back returns to the game mode
 * menu. The new-career button goes to NewCareerAskScreen when a career exists, or straight to
 * difficulty selection otherwise. Any other ID continues into ChampionshipScreen. Every non-back
 * path sets Career.isCareerBegined before switching screens.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.Career;
import dormerix.system.Options;

public class ContinueOrNewCareerScreen extends UIScreen
{
	private final int LEFT_PIPE			= 3;
	private final int RIGHT_PIPE		= 2; 
	
	private final int NEW_CAREER_BUTTON	= 5;
	
	private final int ID_STATIC_CIN_BUT			= 255;
	private final int BUTTON_BACK				= 100;
	private final int ID_STATIC_HEADER			= 200;
	private final int ID_STATIC_SINGLE			= 202;
	private final int ID_STATIC_CHAMPIONSHIP	= 201;

	private UIStaticText conStx;
	private UIButton conBut;

	public ContinueOrNewCareerScreen()
	{
		loadFromFile("/neworcontinuecareer.lrs"); 
		
		((UIStaticText)findByID(ID_STATIC_SINGLE)).SetFontID(0);
		((UIStaticText)findByID(ID_STATIC_SINGLE)).setAlignment(3);
        ((UIStaticText)findByID(ID_STATIC_SINGLE)).setFontSize(34f);
        ((UIStaticText)findByID(ID_STATIC_SINGLE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_NEW_CAREER_HEADER"));
        
        ((UIStaticText)findByID(ID_STATIC_CHAMPIONSHIP)).SetFontID(0);
		((UIStaticText)findByID(ID_STATIC_CHAMPIONSHIP)).setAlignment(3);
        ((UIStaticText)findByID(ID_STATIC_CHAMPIONSHIP)).setFontSize(34f);
        ((UIStaticText)findByID(ID_STATIC_CHAMPIONSHIP)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_CONTINUE"));
        
        ((UIStaticText)findByID(ID_STATIC_HEADER)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_CHAMPIONSHIP"));
              
        conStx = ((UIStaticText)findByID(ID_STATIC_CHAMPIONSHIP));
        conBut = ((UIButton)findByID(ID_STATIC_CIN_BUT));
        
        // Must run before the visibility calls below, since they read the flag it loads.
        Career.readFromStore();
        
        conStx.setVisible(Career.isCareerBegined);
        conBut.setVisible(Career.isCareerBegined);
        
        findByID(LEFT_PIPE).setVisible(Career.isCareerBegined);
        
        m_nModalScreen = 2;
		SetTransition(eTransitionType_None, eTransitionType_None, 200);
	}
	
	public void onBack()
	{
		SetNextScreen(new SelectGameModeScreen());
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
	}
	
	public boolean onTouchUpAction(int nID)
	{
		if (nID == BUTTON_BACK)
			onBack();
		else
		{
			if (nID == NEW_CAREER_BUTTON)
		    {
				// An existing career routes through NewCareerAskScreen; without one, the player
				// goes directly to SelectDificultyLevel.
				if(Career.isCareerBegined == true)
				{
					Career.isCareerBegined = true;
					 
		            SetNextScreen(new NewCareerAskScreen());
		            GetCurrentScreen().setParent(this);
		            readyForClose = true;
		            StartTransitionOut();
		            StartAnimationOut();    
				}
				else
				{
					Career.isCareerBegined = true;
					 
		            SetNextScreen(new SelectDificultyLevel());
		            GetCurrentScreen().setParent(this);
		            readyForClose = true;
		            StartTransitionOut();
		            StartAnimationOut();    					
				}
				
		    }
			else
			{
				// Reached by any ID other than back and new career, including the continue button
				// 255.
				Career.isCareerBegined = true;
				 
                SetNextScreen(new ChampionshipScreen());
                GetCurrentScreen().setParent(this);
                readyForClose = true;
                StartTransitionOut();
                StartAnimationOut();                        
			}
		}
		
	    // Returns true for every ID, so each touch-up is reported as handled.
	    return true;
	}
}
