/*
 * Shows one achievement at a time, with its title and description, above a grid of icon buttons
 * with IDs 101 to 114. The constructor loads the layout, styles the two text labels, then calls
 * Init and UpdateInfo. Init swaps in locked textures for icons whose achievement is not completed,
 * and hides the last two icons. Touching an icon unchecks the previous one, stores its zero-based
 * index in the static m_nValue and refreshes the texts. Back returns to the parent screen, or to a
 * new MainMenuScreen if there is none.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class AchievementsScreen extends UIScreen
{
	protected static final int	ID_STATIC_TITLE				= 50;							
	protected static final int	ID_STATIC_DESCRIPTION		= 51;							

	protected static final int	ID_BUTTON_BACK				= 200;

	protected static final int	ID_IMAGE_ICON				= 101;							
	/**
	 * Icon IDs 101..114 cover 14 achievements, indices 0..13 relative to ID_IMAGE_ICON.
	 */
	protected static final int	ID_IMAGE_ICON_LAST			= 114;
	/**
	 * Static, so the selected achievement index survives closing and reopening the screen; it
	 * always lies in 0..13.
	 */
	protected static int		m_nValue					= 0;

	private boolean				isAmigoVersion				= false;

	public AchievementsScreen()
	{
		loadFromFile("/achievment_2_view.lrs");

		ApplicationData.setMainMenuMode();

		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);

		((UIStaticText)findByID(ID_STATIC_TITLE)).setFontSize(40f);
		((UIStaticText)findByID(ID_STATIC_TITLE)).setAlignment(17);
		((UIStaticText)findByID(ID_STATIC_TITLE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ACHIEVEMENTS"));

		((UIStaticText)findByID(ID_STATIC_DESCRIPTION)).setFontSize(35f);
		((UIStaticText)findByID(ID_STATIC_DESCRIPTION)).setAlignment(3);

		m_nModalScreen = 2;

		Init();

		UpdateInfo();
	}

	void Init()
	{
		for (int i = ID_IMAGE_ICON; i <= ID_IMAGE_ICON_LAST; i++)
		{
			// icons of achievements not yet completed get the locked textures
			if (!CGAchievements.isAchievementCompleted(i - ID_IMAGE_ICON))
			{
				// Texture names are one-based, so icon 101 (achievement 0) loads
				// /menu/achive_1_b.png and the _c variant for its selected state.
				CGTexture tex = TextureManager.CreateFilteredTexture("/menu/achive_" + (i - ID_IMAGE_ICON + 1) + "_b.png");
				((UICheckButton)findByID(i)).changeNormalTextures(tex);
				tex = TextureManager.CreateFilteredTexture("/menu/achive_" + (i - ID_IMAGE_ICON + 1) + "_c.png");
				((UICheckButton)findByID(i)).changeSelectedTextures(tex);
			}
		}

		if (isAmigoVersion == false)
		{
			// Hides icons 114 and 113, which are achievements 13 and 12.
			findByID(ID_IMAGE_ICON_LAST).setVisible(false);
			findByID(ID_IMAGE_ICON_LAST - 1).setVisible(false);
		}
	}

	/**
	 * Builds the text keys from the index, so m_nValue 3 reads ID_ACH_ANDRO_SHORT_3 and
	 * ID_ACH_ANDRO_LONG_3 and checks button 104.
	 */
	protected void UpdateInfo()
	{
		((UIStaticText)findByID(ID_STATIC_TITLE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_ACH_ANDRO_SHORT_" + m_nValue));
		((UIStaticText)findByID(ID_STATIC_DESCRIPTION)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_ACH_ANDRO_LONG_" + m_nValue));

		((UICheckButton)findByID(m_nValue + ID_IMAGE_ICON)).setCheck(true);
	}

	public void drawBackground()
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000); //background color
	}

	@Override
    public void onBack()
    {
	    if(getParent()==null)
	    	setParent(new MainMenuScreen());
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
		getParent().StartAnimationIn();
    }

	@Override
	public boolean onTouchUpAction(int nID)
	{
		boolean bAction = false;
		if (nID == ID_BUTTON_BACK)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
			bAction = true;
		}
		return bAction;
	}

	@Override
    public boolean onTouchDownAction(int nID)
    {
		boolean bAction = false;
		if (nID >= ID_IMAGE_ICON && nID <= ID_IMAGE_ICON_LAST)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			((UICheckButton)findByID(m_nValue + ID_IMAGE_ICON)).setCheck(false);
			m_nValue = nID - ID_IMAGE_ICON;
			UpdateInfo();
			bAction = true;
		}
		return bAction;
    }

}
