/*
 * Shows career standings by copying the shared static careerResults totals, sorting them in
 * descending order with their slot numbers, and writing them into eight name/points label pairs
 * from the layout. The constructor loads the layout and then calls init, which runs
 * updatePlayerPosition and sort before filling the labels. On back, if every race of the selected
 * event has been run, the player's row in the sorted list sets a medal and the flow moves to the
 * success screen. Otherwise it returns to the championship screen. careerResults is cleared once
 * when the class loads.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.Engine;
import dormerix.project_gameplay.HumanKart;
import dormerix.project_gameplay.Kart;
import dormerix.system.Options;

import java.util.Arrays;

// ranking screen class
public class RankingScreen extends UIScreen {

	/**
	 * Constants
	 */
	private final int NAME_TEXT = 200;
	private final int POINTS_TEXT = 209;
	private final int BACK_BUTTON = 100;
	/**
	 * The points label for a row is its name label id plus OFFSET: row 201 pairs with 210, and the
	 * name header 200 pairs with the points header 209.
	 */
	private final int OFFSET = 9;

	protected int[] m_IndexesArray = null;
	protected int m_nHeroPosition = -1;

	private int latestPlayerPos = -1;
	private int highlightListItem;
	int[] sortedList;
	int[] sortedListID;

	/**
	 * Constructor
	 */
	public RankingScreen() {
		// Parallel arrays with the same eight slots as careerResults. After sort, sortedListID[k]
		// is the slot whose total is at sortedList[k].
		sortedList = new int[8];
		sortedListID = new int[8];
		highlightListItem = -1;
		loadFromFile("/ranking_view.lrs");
		m_nModalScreen = 2;

		((UIStaticText) findByID(NAME_TEXT)).SetFontID(0);
		((UIStaticText) findByID(NAME_TEXT)).setAlignment(3);
		((UIStaticText) findByID(NAME_TEXT)).setFontSize(35.0f);

		((UIStaticText) findByID(NAME_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RESULTS_NICK"));

		((UIStaticText) findByID(POINTS_TEXT)).SetFontID(0);
		((UIStaticText) findByID(POINTS_TEXT)).setAlignment(3);
		((UIStaticText) findByID(POINTS_TEXT)).setFontSize(35.0f);

		((UIStaticText) findByID(POINTS_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_POINTS"));

		// Must run after loadFromFile, because init looks up every row label by id.
		init();

		SetTransition(eTransitionType_None, eTransitionType_None, 200);
	}

	/**
	 * Indexed by slot 0..7, and updatePlayerPosition reads slot 7 as the player's total.
	 */
	public static int[] careerResults = new int[8];

	static {
		resetResults();
	}

	/**
	 * Compares slot 7 against the unsorted slots 0..6 and returns the first index it meets or
	 * beats. Example: with {5, 9, ..., 6}, 6 >= 5 gives 0. Returns 7 when no slot is met.
	 */
	private int updatePlayerPosition() {
		int playerPoints = careerResults[7];

		for (int i = 0; i < 7; i++) {
			if (playerPoints >= careerResults[i])
				return i;
		}

		return 7;
	}

	/**
	 * Returns the driver id of the first HumanKart in Engine.players, or -1 if there is none.
	 */
	public static int GetPlayerID() {
		for (int i = 0; i < Engine.players.size(); i++) {
			Kart player = Engine.players.elementAt(i);

			if (player instanceof HumanKart) {
				return player.getDriverID();
			}
		}
		return -1;
	}

	/**
	 * Reads the sortedList built by sort in init. A tie resolves to the earliest row with the same
	 * points, and the result falls back to the last index, 7, when nothing matches.
	 */
	private int GetPlayerPosition() {
		int playerPoints = careerResults[GetPlayerID()];
		int player_pos = careerResults.length - 1;
		System.out.println("XXX: Player Points: " + playerPoints);
		for (int i = 0; i < sortedList.length; i++) {
			System.out.println("XXX: Checking position: " + i + " = " + sortedList[i]);
			if (sortedList[i] == playerPoints) {
				player_pos = i;
				break;
			}
		}
		System.out.println("XXX: Found: " + player_pos);
		return player_pos;
	}

	/**
	 * initialize ranking values
	 */
	private void init() {
		// Overwritten in onBack by GetPlayerPosition before the medal is chosen.
		latestPlayerPos = updatePlayerPosition();

		sort(latestPlayerPos);

		// Label ids 201..208 map to list indexes 0..7.
		for (int i = NAME_TEXT + 1; i <= NAME_TEXT + 8; i++) {
			int index = i - (NAME_TEXT + 1);
			int points = sortedList[index];
			int playerID = sortedListID[index];

			((UIStaticText) findByID(i)).SetFontID(0);
			((UIStaticText) findByID(i)).setAlignment(3);
			((UIStaticText) findByID(i)).setFontSize(35.0f);
			((UIStaticText) findByID(i + OFFSET)).SetFontID(0);
			((UIStaticText) findByID(i + OFFSET)).setAlignment(3);
			((UIStaticText) findByID(i + OFFSET)).setFontSize(35.0f);

			// Slot 0 shows the name of the driver chosen in SelectDriverScreen. Any other slot
			// shows a translated short name keyed by its number, for example slot 3 reads
			// "ID_SHORT_NAME_1_3".
			if (playerID > 0) {
				((UIStaticText) findByID(i)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_SHORT_NAME_1_" + playerID));
			} else {
				((UIStaticText) findByID(i)).setText(ApplicationData.defaultFont.encodeDynamicString(SelectDriverScreen.names[SelectDriverScreen.selectedDriver]));
			}

			((UIStaticText) findByID(i + OFFSET)).setText(ApplicationData.defaultFont.encodeDynamicString("" + points));
		}
	}

	@Override
	public void onBack() {
		// The event is finished once nextEventRace reaches the length of the selected event's race
		// array.
		if (ChampionshipScreen.nextEventRace >= EventScreen.eventRaces.valueAt(EventScreen.selectedEvent).length) {
			latestPlayerPos = GetPlayerPosition();
			// Rows 0, 1 and 2 store medal values 1, 2 and 3; a lower row leaves the medal entry
			// untouched.
			if (latestPlayerPos == 0)
				EventScreen.medals[EventScreen.selectedEvent] = 1;
			else if (latestPlayerPos == 1)
				EventScreen.medals[EventScreen.selectedEvent] = 2;
			else if (latestPlayerPos == 2)
				EventScreen.medals[EventScreen.selectedEvent] = 3;

			// Reset so the next championship begins at its first race.
			ChampionshipScreen.nextEventRace = 0;
			UIScreen.SetNextScreen(new SuccesScreen());
		} else {
			UIScreen.SetNextScreen(new ChampionshipScreen());
		}

		readyForClose = true;

		StartTransitionOut();

		StartAnimationOut();
	}

	@Override
	public boolean onTouchUpAction(int nID) {
		if (nID == BACK_BUTTON) {
			this.onBack();
			return true;
		}

		return false;
	}

	public void setHighLightIndex(int i) {
		this.highlightListItem = i;
	}

	/**
	 * Bubble sort in descending order that swaps points and slot ids together. Each pass sinks the
	 * smallest remaining value to index a, and the loop stops early after a pass with no swap. The
	 * strict < keeps tied totals in slot order, so {3, 7, 7} becomes {7, 7, 3} with ids {1, 2, 0}.
	 */
	private void sort(int heroIndex) {
		for (int a = 0; a < 8; a++) {
			sortedList[a] = careerResults[a];
			sortedListID[a] = a;
		}

		for (int a = 7; a > 0; a--) {
			boolean sorted = true;
			for (int b = 0; b < a; b++) {

				if (sortedList[b] < sortedList[b + 1]) {

					int x = sortedList[b];
					sortedList[b] = sortedList[b + 1];
					sortedList[b + 1] = x;

					x = sortedListID[b];
					sortedListID[b] = sortedListID[b + 1];
					sortedListID[b + 1] = x;
					sorted = false;
				}
			}
			if (sorted)
				break;
		}
	}

	public static void resetResults() {
		Arrays.fill(careerResults, 0);
	}
}
