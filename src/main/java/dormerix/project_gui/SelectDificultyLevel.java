/*
 * Lets the player pick difficulty 0, 1 or 2 and stores the choice in the static dificultyLevel
 * before opening driver selection. Career.dificultyLevelAvailable decides what is unlocked: a
 * value of 1 or more unlocks level 1, and exactly 2 unlocks level 2. The lock images 998 and 999
 * stay visible over locked levels, and the isAvLvl1/isAvLvl2 flags gate the touches. Back returns
 * to game mode selection.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.Career;
import dormerix.system.Options;

/*****
 * Selection difficulty level screen.
 *****/
public class SelectDificultyLevel extends UIScreen {

	/**
	 * To inform rest of the classes
	 */
	public static int dificultyLevel = 0;

	/**
	 * UI element IDs
	 */
	private final int DIFFICULTY_LEVEL_1_BUTTON = 7;
	/**
	 * Button ids do not follow level order: 7 selects level 0, 8 selects level 1 and 6 selects
	 * level 2.
	 */
	private final int DIFFICULTY_LEVEL_2_BUTTON = 8;
	private final int DIFFICULTY_LEVEL_3_BUTTON = 6;
	private final int DIFFICULTY_LEVEL_1_TEXT = 201;
	private final int DIFFICULTY_LEVEL_HEADER = 200;

	/**
	 * Lock overlay images drawn over levels 1 and 2 while they are unavailable.
	 */
	private final int DIFF_LVL1 = 998;
	private final int DIFF_LVL2 = 999;

	/**
	 * Back button ID.
	 */
	private final int BUTTON_BACK = 100;

	boolean isAvLvl1 = false;
	boolean isAvLvl2 = false;

	private UIImage diffLvl1;
	private UIImage diffLvl2;

	public SelectDificultyLevel() {
		loadFromFile("/dificulty_select_view.lrs");

		((UIStaticText) findByID(DIFFICULTY_LEVEL_HEADER)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HEADER_DIFICULTY"));
		((UIStaticText) findByID(DIFFICULTY_LEVEL_HEADER)).setAlignment(3);

		// Each difficulty label is optional in the layout, so the null check skips a missing one.
		if (findByID(DIFFICULTY_LEVEL_1_TEXT) != null) {
			((UIStaticText) findByID(DIFFICULTY_LEVEL_1_TEXT)).SetFontID(0);
			((UIStaticText) findByID(DIFFICULTY_LEVEL_1_TEXT)).setAlignment(3);
			((UIStaticText) findByID(DIFFICULTY_LEVEL_1_TEXT)).setFontSize(35.0f);
			((UIStaticText) findByID(DIFFICULTY_LEVEL_1_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_DIFFICULTY_1"));
		}

		// Label 202 takes the ID_DIFFICULTY_0 text, while label 201 above takes ID_DIFFICULTY_1.
		if (findByID(DIFFICULTY_LEVEL_1_TEXT + 1) != null) {
			// difficulty level 0
			((UIStaticText) findByID(DIFFICULTY_LEVEL_1_TEXT + 1)).SetFontID(0);
			((UIStaticText) findByID(DIFFICULTY_LEVEL_1_TEXT + 1)).setAlignment(3);
			((UIStaticText) findByID(DIFFICULTY_LEVEL_1_TEXT + 1)).setFontSize(35.0f);
			((UIStaticText) findByID(DIFFICULTY_LEVEL_1_TEXT + 1)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_DIFFICULTY_0"));
		}

		if (findByID(DIFFICULTY_LEVEL_1_TEXT + 2) != null) {
			// difficulty level 2
			((UIStaticText) findByID(DIFFICULTY_LEVEL_1_TEXT + 2)).SetFontID(0);
			((UIStaticText) findByID(DIFFICULTY_LEVEL_1_TEXT + 2)).setAlignment(3);
			((UIStaticText) findByID(DIFFICULTY_LEVEL_1_TEXT + 2)).setFontSize(35.0f);
			((UIStaticText) findByID(DIFFICULTY_LEVEL_1_TEXT + 2)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_DIFFICULTY_2"));
		}

		// Unlike the labels, these images are used below without a null check, so the layout must
		// contain ids 998 and 999.
		diffLvl1 = (UIImage) findByID(DIFF_LVL1);
		diffLvl2 = (UIImage) findByID(DIFF_LVL2);

		// Example: with a value of 1, lock 1 is hidden and lock 2 stays shown, so only levels 0
		// and 1 can be chosen.
		if (Career.dificultyLevelAvailable >= 1) {
			diffLvl1.setVisible(false);
			isAvLvl1 = true;
		} else {
			diffLvl1.setVisible(true);
			isAvLvl1 = false;
		}
		// Uses equality, so any value other than 2 keeps level 2 locked.
		if (Career.dificultyLevelAvailable == 2) {
			diffLvl2.setVisible(false);
			isAvLvl2 = true;
		} else {
			diffLvl2.setVisible(true);
			isAvLvl2 = false;
		}

		m_nModalScreen = 2;

		SetTransition(eTransitionType_None, eTransitionType_None, 200);
	}

	@Override
	public void drawBackground() {
		super.drawBackground();
	}

	@Override
	public void onBack() {
		UIScreen.SetNextScreen(new SelectGameModeScreen());
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
	}

	@Override
	public boolean onTouchUpAction(int nID) {
		UIScreen s = new SelectDriverScreen();
		switch (nID) {
			case BUTTON_BACK:
				onBack();
				return true;
			// Level 0 needs no unlock check.
			case DIFFICULTY_LEVEL_1_BUTTON:
				dificultyLevel = 0;
				UIScreen.SetNextScreen(s);
				UIScreen.GetNextScreen().setParent(this);
				readyForClose = true;
				StartTransitionOut();
				StartAnimationOut();
				return true;
			case DIFFICULTY_LEVEL_2_BUTTON:
				if (isAvLvl1) {
					dificultyLevel = 1;
					UIScreen.SetNextScreen(s);
					UIScreen.GetNextScreen().setParent(this);
					readyForClose = true;
					StartTransitionOut();
					StartAnimationOut();
					return true;
				}
				// A locked level breaks to return false, which leaves the touch unconsumed and the
				// screen open.
				break;
			case DIFFICULTY_LEVEL_3_BUTTON:
				if (isAvLvl2) {
					dificultyLevel = 2;
					UIScreen.SetNextScreen(s);
					UIScreen.GetNextScreen().setParent(this);
					readyForClose = true;
					StartTransitionOut();
					StartAnimationOut();
					return true;
				}
				break;
		}
		return false;
	}
}
