/*
 * Builds the hot-seat results table from AfterPlayerHotSeatScreen.results, lowest time first. The
 * constructor calls sort(), which empties that shared map into the local map and playerNumbers. It
 * then fills one name row and one time row per entry and hides the unused rows. Back leaves for a
 * new MainMenuScreen.
 */
package dormerix.project_gui;

import android.util.Log;
import android.util.SparseArray;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.AfterPlayerHotSeatScreen;
import dormerix.system.Options;

public class RankingHotSeatScreen extends UIScreen
{
	/**
	 * playerNumbers[rank] is the 1-based player number. map holds rank to time, with ranks
	 * starting at 0.
	 */
	int[] playerNumbers;
	SparseArray<Long> map = new SparseArray<Long>();
	
	private final int NAME_TEXT =  200;
	private final int POINTS_TEXT = 209;

	private final int BACK_BUTTON = 100;
	
	/**
	 * A time label's ID is its name label's ID plus 9, so name row 201 pairs with time label 210.
	 */
	private final int OFFSET = 9;
	
	public RankingHotSeatScreen() 
	{
		loadFromFile("/ranking_view.lrs");
		
		m_nModalScreen = 2;
		
		((UIStaticText)findByID(NAME_TEXT)).SetFontID(0);
		((UIStaticText)findByID(NAME_TEXT)).setAlignment(3);
		((UIStaticText)findByID(NAME_TEXT)).setFontSize(35.0f);
		((UIStaticText)findByID(NAME_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESULTS_NICK"));

		((UIStaticText)findByID(POINTS_TEXT)).SetFontID(0);
		((UIStaticText)findByID(POINTS_TEXT)).setAlignment(3);
		((UIStaticText)findByID(POINTS_TEXT)).setFontSize(35.0f);
		((UIStaticText)findByID(POINTS_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TIME"));
		
		// Must run before the row loop, which takes its length from map and reads playerNumbers.
		sort();
		
		// Name labels use IDs 201 up to 200 + map.size(); with three players these are 201 to 203,
		// with times at 210 to 212.
		for (int i = NAME_TEXT+1; i <= NAME_TEXT + map.size(); i++)
		{		
			((UIStaticText)findByID(i)).SetFontID(0);
			((UIStaticText)findByID(i)).setAlignment(3);
			((UIStaticText)findByID(i)).setFontSize(35.0f);
			String plName = "Default player";
			try {
				// ID 201 maps to index 0, the first rank, so the top row shows the player with the
				// lowest time.
				plName = "Player " + playerNumbers[(i - (NAME_TEXT+1))];
			} catch (NullPointerException e) { plName = "Player " + i; }
			((UIStaticText)findByID(i)).setText(ApplicationData.defaultFont.encodeDynamicString(plName));


			((UIStaticText)findByID(i + OFFSET)).SetFontID(0);
			((UIStaticText)findByID(i + OFFSET)).setAlignment(3);
			((UIStaticText)findByID(i + OFFSET)).setFontSize(35.0f);
			String res = "0";
			try {
				res = Utils.formatTimeAsc(map.valueAt(i-(NAME_TEXT+1)));
			} catch (NullPointerException e) { res = "0"; }
			((UIStaticText)findByID(i + OFFSET)).setText(ApplicationData.defaultFont.encodeDynamicString(res));
		}
		
		// hide the rows and row images of unused player slots
		for(int x = NAME_TEXT+1 + map.size(); x < NAME_TEXT + 9; x++)
		{
			// x runs from the first unused name ID up to 208, so the table has at most eight rows.
			// With three players, x covers 204 to 208 and hides IDs 204–208, 213–217, 8–12 and
			// 14–18. Each ID is null-checked before it is hidden.
			if(findByID(x) != null) findByID(x).setVisible(false);
			if(findByID(x + OFFSET) != null) findByID(x + OFFSET).setVisible(false);
			if(findByID(x - 196) != null) findByID(x - 196).setVisible(false);
			if(findByID(x - 190) != null) findByID(x - 190).setVisible(false);
		}	
		
		SetTransition(eTransitionType_None, eTransitionType_None, 200);
	}
	
	public void onBack()
	{
		// Back opens a new main menu instead of returning to a parent screen.
		SetNextScreen(new MainMenuScreen());
  		readyForClose = true; // close current screen when transition ends
  		StartTransitionOut();
  		StartAnimationOut();
	}
	
	public boolean onTouchUpAction(int nID) 
	{
		boolean consumed = true;
		
		if(nID == BACK_BUTTON )
			onBack();
		else
			consumed = false;
	   
		return consumed;
	}
	
	/**
	 * Selection sort that removes each minimum from results. On equal times the strict < keeps the
	 * lower key. Example: {0:5000, 1:3000} gives map {0:3000, 1:5000} and playerNumbers {2, 1}.
	 */
	protected void sort()
	{
		// Sized before the loop, because results loses one entry on each pass.
		playerNumbers = new int[AfterPlayerHotSeatScreen.results.size()];
		int counter = 0;
		// Ends because each pass removes one key. results is empty afterwards, so a second ranking
		// screen built without new results shows no rows.
		while(AfterPlayerHotSeatScreen.results.size() != 0)
		{
			long min = AfterPlayerHotSeatScreen.results.valueAt(0);
			int idx = AfterPlayerHotSeatScreen.results.keyAt(0);
			for(int i=0;i<AfterPlayerHotSeatScreen.results.size();i++)
			{
				Log.i("","LOL i = "+i+ " min = "+min);
				if(AfterPlayerHotSeatScreen.results.valueAt(i) < min) 
				{
					min = AfterPlayerHotSeatScreen.results.valueAt(i);
					idx = AfterPlayerHotSeatScreen.results.keyAt(i);
					Log.i("","LOL idx = "+idx + " val = "+min);
				}	
			}
				// counter only grows, so append keeps the map in rank order.
				map.append(counter, min);
				// Removed by key rather than by index, so exactly the minimum entry found above is
				// taken out.
				AfterPlayerHotSeatScreen.results.remove(idx);
				
				playerNumbers[counter] = idx + 1;
			counter++;
		}
	}

}
