/*
 * Lets the player browse five drivers and confirm one, showing the portrait, name, age and
 * nationality for currentIcon. The constructor loads the five portrait textures, then the layout,
 * then calls update to fill the labels. The arrows cycle currentIcon with wraparound, and update
 * copies it into the static selectedDriver that RankingScreen reads. Confirming stores the encoded
 * nick, sets the career race and driver ids in mode 1, and opens vehicle selection.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.Career;
import dormerix.project_gameplay.EditChampionshipsUserName;
import dormerix.project_gameplay.SelectGameMode;
import dormerix.system.Options;

/**
 * Select one of the drivers screen.
 */
public class SelectDriverScreen extends UIScreen {

	/**
	 * Shares id 203 with PLAYER_TEXT.
	 */
	private static final int EXPERIENCE_TEXT = 203;
	private static final int AGE_TEXT = 202;
	private static final int NATIONALITY_TEXT = 204;
	private static final int NAME_TEXT = 201;
	private static final int HEADER_TEXT = 200;

	/**
	 * Constants
	 */
	protected static final int MAX_DRIVERS = 5;

	/**
	 * Parallel to names and ages, indexed by driver 0..4, so each array needs MAX_DRIVERS entries.
	 */
	public static String[] nationalities = { "TID_NATIONALITY_ENGLISH",
			"TID_NATIONALITY_SPANISH", "TID_NATIONALITY_FRENCH",
			"TID_NATIONALITY_GERMAN", "TID_NATIONALITY_ITALIAN" };
	public static String[] names = { "John T.", "Paul B.", "Tommy P.",
			"Uwe S.", "Patrik J." };
	public static int[] ages = { 23, 32, 18, 28, 31 };

	/**
	 * Static, so other screens can read it after this screen closes. Each new instance resets it
	 * to 0 through the update call in its constructor.
	 */
	public static int selectedDriver = 0;
	protected static int selectedVehicle = 0;

	protected UIImage imgVehicle;
	protected int currentIcon = 0;

	/**
	 * Constants
	 */
	protected final int PLAYER_TEXT = 203;
	protected final String PLAYER_NAME_1 = ApplicationData.defaultFont
			.encodeDynamicString("Player One");
	protected final String PLAYER_NAME_2 = ApplicationData.defaultFont
			.encodeDynamicString("Player Two");
	protected final String PLAYER_NAME_3 = ApplicationData.defaultFont
			.encodeDynamicString("Player Three");
	protected final int BACK_BUTTON = 100;
	protected final int PLAYER_BUTTON = 103;
	protected final int RIGHT_ARROW = 50;
	protected final int LEFT_ARROW = 51;

	protected final int IMAGE_DRIVER = 11;
	/**
	 * Image drivers
	 */
	protected CGTexture[] driverTex = new CGTexture[MAX_DRIVERS];
	protected UIImage imgDriver;

	/**
	 * Constructor
	 */
	public SelectDriverScreen() {
		// loading texture
		for (int i = 0; i < MAX_DRIVERS; i++) {
			// Texture file names count from 1: index 0 loads driver_1.png.
			driverTex[i] = TextureManager.CreateTexture("/menu/driver_"
					+ Integer.toString(i + 1) + ".png");
		}

		loadFromFile("/select_driver_tmp.lrs");
		m_nModalScreen = 2;

		// Must be set before update, which assigns the portrait texture to it.
		imgDriver = (UIImage) findByID(IMAGE_DRIVER);

		findByID(BACK_BUTTON).SetChangeSizeOnSelect(1.2F);
		update();

		SetTransition(eTransitionType_None, eTransitionType_None, 200);

		// Any exception, such as a missing header label or one of another type, is caught and
		// ignored, so the header keeps its layout text.
		try {
			((UIStaticText) findByID(HEADER_TEXT))
					.setText(ApplicationData.lp.getTranslatedString(
							Options.languageID, "TID_HEADER_SELDRIVER"));
		} catch (Exception e) {

		}

	}

	@Override
	public void onBack() {
		UIScreen.SetNextScreen(new SelectDificultyLevel());
		readyForClose = true;

		StartTransitionOut();

		StartAnimationOut();
	}

	@Override
	public boolean onTouchUpAction(int nID) {
		if (nID == BACK_BUTTON) {
			onBack();
			return true;
		} else if (nID == PLAYER_BUTTON) {
			// currentIcon equals selectedDriver here, because update keeps them in step.
			EditChampionshipsUserName.playerNick = ApplicationData.defaultFont
					.encodeDynamicString(names[currentIcon]);

			UIScreen s = new SelectVehicleScreen();

			if (SelectGameMode.selectedGameMode == 1) {
				// The EventScreen instance is not kept. raceID is then taken from the first entry
				// of the selected event's race array.
				new EventScreen();

				Career.raceID = EventScreen.eventRaces
						.valueAt(EventScreen.selectedEvent)[0];
				Career.driverID = SelectDriverScreen.selectedDriver;
			}
			UIScreen.SetNextScreen(s);
			UIScreen.GetNextScreen().setParent(this);

			readyForClose = true;

			StartTransitionOut();
			StartAnimationOut();

			return true;
		} else if (nID == RIGHT_ARROW) {
			rightAction();
			return true;
		} else if (nID == LEFT_ARROW) {
			leftAction();
			return true;
		}
		return false;
	}

	/**
	 * Moves to the next driver index and wraps from 4 back to 0.
	 */
	protected final void leftAction() {
		currentIcon++;

		if (currentIcon > 4)
			currentIcon = 0;

		update();
	}

	/**
	 * Moves to the previous driver index and wraps from 0 to 4.
	 */
	protected final void rightAction() {
		currentIcon--;

		if (currentIcon < 0)
			currentIcon = 4;

		update();
	}

	/**
	 * Rewrites every label from selectedDriver on each change, and hides the experience label
	 * after setting its text.
	 */
	protected void update() {
		selectedDriver = currentIcon;

		// changing image of the driver
		imgDriver.setTexture(driverTex[currentIcon]);

		((UIStaticText) findByID(NAME_TEXT)).SetFontID(0);
		((UIStaticText) findByID(NAME_TEXT))
				.setAlignment(6);
		((UIStaticText) findByID(NAME_TEXT)).setFontSize(30.0f);
		((UIStaticText) findByID(NAME_TEXT))
				.setText(ApplicationData.defaultFont
						.encodeDynamicString(names[selectedDriver]));

		((UIStaticText) findByID(AGE_TEXT)).SetFontID(0);
		((UIStaticText) findByID(AGE_TEXT))
				.setAlignment(6);
		((UIStaticText) findByID(AGE_TEXT)).setFontSize(30.0f);
		((UIStaticText) findByID(AGE_TEXT))
				.setText(ApplicationData.lp.getTranslatedString(
						Options.languageID, "TID_DRIVER_AGE")
						+ ApplicationData.defaultFont
								.encodeDynamicString("" + ages[selectedDriver]));

		((UIStaticText) findByID(NATIONALITY_TEXT)).SetFontID(0);
		((UIStaticText) findByID(NATIONALITY_TEXT))
				.setAlignment(6);
		((UIStaticText) findByID(NATIONALITY_TEXT)).setFontSize(30.0f);
		((UIStaticText) findByID(NATIONALITY_TEXT))
				.setText(ApplicationData.lp.getTranslatedString(
						Options.languageID, nationalities[selectedDriver]));

		((UIStaticText) findByID(EXPERIENCE_TEXT)).SetFontID(0);
		((UIStaticText) findByID(EXPERIENCE_TEXT))
				.setAlignment(6);
		((UIStaticText) findByID(EXPERIENCE_TEXT)).setFontSize(30.0f);
		((UIStaticText) findByID(EXPERIENCE_TEXT))
				.setText(ApplicationData.lp.getTranslatedString(
						Options.languageID, "TID_DRIVER_EXPERIENCE"));
		((UIStaticText) findByID(EXPERIENCE_TEXT)).setVisible(false);
	}

}
