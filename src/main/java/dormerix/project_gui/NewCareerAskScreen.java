/*
 * Asks whether to start a new career. Yes wipes career progress and goes to difficulty selection;
 * no or back returns to the continue-or-new screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.Career;
import dormerix.system.Options;

public class NewCareerAskScreen extends YesNoScreen
{
	public NewCareerAskScreen()
	{
		super();
		setMessage( ApplicationData.lp.getTranslatedString(Options.languageID, "ID_NEW_CAREER")); 
	}

	@Override
	protected void onYesAction()
	{
		// Besides Career.reset(), the race index, event unlocks, next championship race and the
		// four medal counters are cleared here.
		Career.reset();
		Career.raceID = 0;
		Career.isCareerBegined = true;
		ChampionshipScreen.nextEventRace = 0;
		for(int i=0;i<Career.avalaibleEvents.length;i++)
		{
			Career.avalaibleEvents[i] = false;
		}
		
		EventScreen.medals[3] = 0;
		EventScreen.medals[2] = 0;
		EventScreen.medals[1] = 0;
		EventScreen.medals[0] = 0;
		SetNextScreen(new SelectDificultyLevel());
		GetCurrentScreen().setParent(this);
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
		
		// Saved after the screen change is queued, so the stored career holds the cleared state
		// with isCareerBegined set.
		Career.writeToStore();
	}
	
	@Override
	protected void onNoAction()
	{
		SetNextScreen(new ContinueOrNewCareerScreen());
		GetCurrentScreen().setParent(this);
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
	}
	
	@Override
	public void onBack() {		
		// Back behaves exactly like answering no.
		onNoAction();
	}
}
