package dormerix.project_gui;

import android.util.SparseArray;

import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.Career;

/**
 * The four career events, each with its medal and lock. Its statics hold the events' races, the
 * selected event and the medals won; they are filled when the class loads, so constructing the
 * screen never changes them.
 */
public class EventScreen extends UIScreen
{
	public static final int NUM_EVENTS = 4;

	/**
	 * Event index -> its track IDs, in race order.
	 */
	public static SparseArray<int[]> eventRaces = new SparseArray<int[]>();
	public static int[] numRaces = new int[NUM_EVENTS];
	public static int selectedEvent = 0;
	/**
	 * Per event: 0 none, 1 gold, 2 silver, 3 bronze.
	 */
	public static int[] medals = new int[NUM_EVENTS];

	static
	{
		eventRaces.append(0, new int[] {0, 1, 2, 3});
		eventRaces.append(1, new int[] {4, 5, 6, 7});
		eventRaces.append(2, new int[] {8, 9, 10, 11});
		eventRaces.append(3, new int[] {12, 13, 14});

		for (int i = 0; i < NUM_EVENTS; i++)
		{
			numRaces[i] = eventRaces.valueAt(i).length;
		}
	}

	private final int	EVENT_BUTTON	= 10;
	private final int	MEDAL_IMAGE		= 20;
	private final int	LOCK_IMAGE		= 30;
	private final int	BACK_BUTTON		= 100;

	public EventScreen()
	{
		loadFromFile("/event_view.lrs");

		for (int e = 0; e < NUM_EVENTS; e++)
		{
			UIImage medal = (UIImage) findByID(MEDAL_IMAGE + e);
			if (medals[e] > 0)
			{
				medal.setTexture(TextureManager.CreateTexture(SuccesScreen.medalTextures[medals[e] - 1]));
				medal.setVisible(true);
			}
			else
			{
				medal.setVisible(false);
			}

			findByID(LOCK_IMAGE + e).setVisible(!isEventOpen(e));
			findByID(EVENT_BUTTON + e).SetChangeSizeOnSelect(1.1f);
		}

		findByID(BACK_BUTTON).SetChangeSizeOnSelect(1.2f);

		m_nModalScreen = 2;
		SetTransition(eTransitionType_None, eTransitionType_None, 200);
	}

	/**
	 * Event 0 is always open; the others once Career opens them.
	 */
	public static boolean isEventOpen(int e)
	{
		return e == 0 || Career.avalaibleEvents[e];
	}

	@Override
	public void onBack()
	{
		SetNextScreen(new SelectGameModeScreen());
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
	}

	@Override
	public boolean onTouchUpAction(int nID)
	{
		if (nID == BACK_BUTTON)
		{
			onBack();
			return true;
		}

		int e = nID - EVENT_BUTTON;
		if (e >= 0 && e < NUM_EVENTS && isEventOpen(e))
		{
			selectedEvent = e;
			ChampionshipScreen.nextEventRace = 0;
			SetNextScreen(new ChampionshipScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
			return true;
		}

		return false;
	}
}
