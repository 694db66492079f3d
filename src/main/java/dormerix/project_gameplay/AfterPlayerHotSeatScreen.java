package dormerix.project_gameplay;

import android.util.SparseArray;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gui.LoadingScreen;
import dormerix.project_gui.RankingHotSeatScreen;
import dormerix.project_gui.SetPlayersNumScreen;
import dormerix.system.Options;

/**
 * After each hot-seat race: records the player's time and goes on to the next player's race on the
 * same track, or after the last player to the hot-seat ranking.
 */
public class AfterPlayerHotSeatScreen extends UIScreen
{
	/**
	 * Player index -> race time in ms. RankingHotSeatScreen empties it.
	 */
	public static SparseArray<Long> results = new SparseArray<Long>();

	private final int	PLAYER_TEXT		= 200;
	private final int	TIME_TEXT		= 202;
	private final int	NEXT_TEXT		= 203;
	private final int	NEXT_BUTTON		= 101;

	public AfterPlayerHotSeatScreen()
	{
		loadFromFile("/after_player_view.lrs");

		m_nModalScreen = 2;

		SetPlayersNumScreen.currentPlayer++;

		// The first player of a session starts with no results left from an unfinished one.
		if (SetPlayersNumScreen.currentPlayer == 0)
			results.clear();

		long time = Engine.getLocalPlayer().getAbsoluteLapTime();
		results.put(SetPlayersNumScreen.currentPlayer, time);

		((UIStaticText)findByID(PLAYER_TEXT)).setText(ApplicationData.defaultFont.encodeDynamicString("Player " + (SetPlayersNumScreen.currentPlayer + 1)));
		((UIStaticText)findByID(TIME_TEXT)).setText(ApplicationData.defaultFont.encodeDynamicString(Utils.formatTimeAsc(time)));

		if (isLastPlayer())
			((UIStaticText)findByID(NEXT_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_HS_SHOW_RESULTS"));
		else
			((UIStaticText)findByID(NEXT_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_HS_NEXT_PLAYER"));

		findByID(NEXT_BUTTON).SetChangeSizeOnSelect(1.2f);

		SetTransition(eTransitionType_None, eTransitionType_None, 200);
	}

	private boolean isLastPlayer()
	{
		return SetPlayersNumScreen.currentPlayer >= SetPlayersNumScreen.selectedNumPlayers - 1;
	}

	/**
	 * The next player's race on the same track, or the ranking after the last player.
	 */
	private void goOn()
	{
		if (readyForClose)
			return;

		if (isLastPlayer())
			SetNextScreen(new RankingHotSeatScreen());
		else
			SetNextScreen(new LoadingScreen());

		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
	}

	@Override
	public void onBack()
	{
		goOn();
	}

	@Override
	public boolean onTouchUpAction(int nID)
	{
		if (nID == NEXT_BUTTON)
		{
			goOn();
			return true;
		}
		return false;
	}
}
