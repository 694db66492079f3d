/*
 * Lets the player page through a fixed list of tracks and start a race on one that is unlocked.
 * Three static tables are built at class load: the map textures, the track preview textures and
 * the track lengths. All three are indexed by the same track number, currentMenuElement. The arrow
 * handlers step that index with wraparound and call update(), which copies the matching texture,
 * name, length, best time and lock state into widgets the constructor looked up once from the
 * layout file. The play button writes the chosen index into Career and SelectTrack before handing
 * over to LoadingScreen.
 */
package dormerix.project_gui;

import android.util.Log;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.Career;
import dormerix.project_gameplay.SelectGameMode;
import dormerix.project_gameplay.SelectTrack;
import dormerix.system.Options;

public class LevelSelectScreen extends UIScreen {

	 /**
	  * Number of tracks; it sizes every static table and bounds the carousel index.
	  */
	 protected static final int MENU_ELEMENTS = 15;
	 public static CGTexture [] sceneryImgs = new CGTexture[MENU_ELEMENTS];
	 /**
	  * Index of the shown track, kept in 0..MENU_ELEMENTS-1 by the arrow handlers.
	  */
	 private int currentMenuElement = 0;

	 /**
	  * Widget IDs from the layout file loaded by the constructor; the touch handler and findByID
	  * calls compare against them.
	  */
	 private final int BACK_BUTTON = 100;
	 private final int PLAY_BUTTON = 103;
	 private final int LEFT_ARROW = 102;
	 private final int RIGHT_ARROW = 101;
	 private final int TRACK_IMG = 302;
	 private final int SCENERY_IMG = 12;
	 private final int TRACK_NAME_TEXT = 15;

	 private final int TIME_TXT = 351;
	 private final int LENGHT_TXT = 350;
	 
	 private UIImage trackImg;
	 private UIImage sceneryImg;
	 private UIStaticText  trackNameText;
	 private UIStaticText  sceneryText;
	 
	  /**
	   * Map textures are loaded once per class load; slot i belongs to the same track as trIms[i]
	   * and trackLengths[i].
	   */
	  static 
	  {
		  sceneryImgs[0] = TextureManager.CreateTexture("/menu/quatar_map.png", false);
		  sceneryImgs[1] = TextureManager.CreateTexture("/menu/usa_map.png", false);
		  sceneryImgs[2] = TextureManager.CreateTexture("/menu/argentina_map.png", false);
		  sceneryImgs[3] = TextureManager.CreateTexture("/menu/spain_map.png", false);
		  sceneryImgs[4] = TextureManager.CreateTexture("/menu/france_map.png", false);
		  sceneryImgs[5] = TextureManager.CreateTexture("/menu/italy_map.png", false);
		  sceneryImgs[6] = TextureManager.CreateTexture("/menu/catalunya_map.png", false);
		  sceneryImgs[7] = TextureManager.CreateTexture("/menu/netherlands_map.png", false);
		  sceneryImgs[8] = TextureManager.CreateTexture("/menu/germany_map.png", false);
		  sceneryImgs[9] = TextureManager.CreateTexture("/menu/usa_map.png", false);
		  sceneryImgs[10] = TextureManager.CreateTexture("/menu/czechrep_map.png", false);
		  sceneryImgs[11] = TextureManager.CreateTexture("/menu/uk_map.png", false);
		  sceneryImgs[12] = TextureManager.CreateTexture("/menu/sanmarino_map.png", false);
		  sceneryImgs[13] = TextureManager.CreateTexture("/menu/aragon_map.png", false);
		  sceneryImgs[14] = TextureManager.CreateTexture("/menu/brazil_map.png", false);		  
	  }
	  
	  public static CGTexture [] trIms = new CGTexture[MENU_ELEMENTS];
	  static 
	  {
		  // Preview files are numbered from 1, so slot 0 loads /menu/track1.png and slot 14 loads
		  // /menu/track15.png.
		  for(int i=0;i<MENU_ELEMENTS;i++)
			  trIms[i] = TextureManager.CreateTexture("/menu/track"+(i+1)+".png");
	  }
	  
	  
	  /**
	   * Lengths in metres, printed with a " m." suffix by update().
	   */
	  static int [] trackLengths = new int[MENU_ELEMENTS];
	  static 
	  {
		  trackLengths[0] = 1000;
		  trackLengths[1] = 960;
		  trackLengths[2] = 966;
		  trackLengths[3] = 1025;
		  trackLengths[4] = 1001;
		  trackLengths[5] = 989;
		  trackLengths[6] = 852;
		  trackLengths[7] = 986;
		  trackLengths[8] = 1011;
		  trackLengths[9] = 1009;
		  trackLengths[10] = 1027;
		  trackLengths[11] = 997;
		  trackLengths[12] = 1009;
		  trackLengths[13] = 1027;
		  trackLengths[14] = 997;
	  }
	  
	public LevelSelectScreen()
	{
		// The layout must be loaded before findByID can return the widgets cast below.
		loadFromFile("/level_select_view.lrs");

		trackImg = (UIImage) this.findByID(TRACK_IMG);
		sceneryImg = (UIImage) this.findByID(SCENERY_IMG);
		trackNameText = (UIStaticText) this.findByID(TRACK_NAME_TEXT);
		trackNameText.SetFontID(0);
		trackNameText.setAlignment(3);
		trackNameText.setFontSize(35.0f);
		trackNameText.setText(ApplicationData.defaultFont.encodeDynamicString((currentMenuElement + 1) + "/12 (") + ApplicationData.lp.getTranslatedString(Options.languageID, "ID_ENV_1") + ApplicationData.defaultFont.encodeDynamicString(")"));
		((UIStaticText) this.findByID(LENGHT_TXT)).setText( ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TRACK_LENGTH") + ApplicationData.defaultFont.encodeDynamicString(" " + trackLengths[currentMenuElement]+" m."));
		((UIStaticText) this.findByID(LENGHT_TXT)).setAlignment(3);
		m_nModalScreen = 2;

		// update() fills every widget for the current track, so the screen is complete before its
		// first frame is drawn.
		update();

		SetTransition(eTransitionType_None, eTransitionType_None, 200);
	}
	
	@Override
	public void drawBackground() {
		super.drawBackground();
	}
	
	@Override
	public void onBack() {
		// In game mode 3 the back button returns to the player count screen; in any other mode it
		// returns to vehicle selection.
		if(SelectGameMode.selectedGameMode==3)
		{
			SetNextScreen(new SetPlayersNumScreen());
		}
		else
			SetNextScreen(new SelectVehicleScreen());
		
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
	}
	
	@Override
	public boolean onTouchUpAction(int nID) {

		switch (nID) {
		case BACK_BUTTON:
			onBack();
			break;	
		case RIGHT_ARROW:
			onRightArrow();	
			break;
		case LEFT_ARROW:
			onLeftArrow();
			break;
		case PLAY_BUTTON:
			// A locked track returns false, so the touch is not consumed and the screen stays
			// open.
			if(Career.isTrackAvailable[currentMenuElement])
			{
				SetNextScreen(new LoadingScreen()); 
				// The loading screen gets this screen as parent; LoadingScreen clears that parent
				// itself when loading ends.
				GetNextScreen().setParent(this);
				// Race and track selection take the same index, so Career.raceID and
				// SelectTrack.selectedTrack match after this.
				Career.raceID = currentMenuElement;
				Log.v("", "RID: " + Career.raceID);
				SelectTrack.selectedTrack = Career.raceID;
				readyForClose = true;
				StartTransitionOut();
				StartAnimationOut();
			}
			else
				return false;
			break;

		default:
			return false;
		}

		return true;
	}
	
	protected void onLeftArrow()
	{
		currentMenuElement--;
		// Wraps below zero: pressing left on the first track (0) shows the last one (14).
		if( currentMenuElement < 0 )
			currentMenuElement = MENU_ELEMENTS - 1;
		update();
	}
	
	protected void onRightArrow()
	{
		currentMenuElement++;
		// Wraps past the end: pressing right on track 14 returns to track 0.
		if( currentMenuElement >= MENU_ELEMENTS )
			currentMenuElement = 0;
		update();
	}
	
	protected void update()
	{
		trackImg.setTexture(trIms[currentMenuElement]);
		sceneryImg.setTexture(sceneryImgs[currentMenuElement]);
		// For index 2 the label becomes "3/15 (" plus the translated ID_ENV_3 string plus ")".
		// Only the literal and numeric parts pass through encodeDynamicString; the translated text
		// is used as returned.
		trackNameText.setText(ApplicationData.defaultFont.encodeDynamicString((currentMenuElement + 1) + "/" + MENU_ELEMENTS + " (") + ApplicationData.lp.getTranslatedString(Options.languageID, "ID_ENV_" + (currentMenuElement + 1 )) + ApplicationData.defaultFont.encodeDynamicString(")"));
		((UIStaticText) this.findByID(LENGHT_TXT)).setText( ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TRACK_LENGTH") + ApplicationData.defaultFont.encodeDynamicString(" " + trackLengths[currentMenuElement]+" m."));
		((UIStaticText) this.findByID(LENGHT_TXT)).setAlignment(3);
		
		// The time widget is optional in the layout, and all of its settings are skipped when
		// findByID returns null.
		if(findByID(TIME_TXT) != null)
		{
			// Long.MAX_VALUE marks a track with no recorded time, so the time line stays hidden
			// until a time exists.
			this.findByID(TIME_TXT).setVisible(Career.trackBestTimes[currentMenuElement] != Long.MAX_VALUE );
			((UIStaticText) this.findByID(TIME_TXT)).setAlignment(3);
			((UIStaticText) this.findByID(TIME_TXT)).setFontSize(35f);
			long bestTime = Career.trackBestTimes[currentMenuElement];
			
			
			String time = ApplicationData.defaultFont.encodeDynamicString(" " + Utils.formatTimeAsc(bestTime));
		
			// In game mode 3 the text is emptied instead of showing a time.
			if(SelectGameMode.selectedGameMode == 3)
				((UIStaticText) this.findByID(TIME_TXT)).setText("");
			else
				((UIStaticText) this.findByID(TIME_TXT)).setText( ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RS_TIME") + time);
		}
		
		// Elements 500 and 501 are shown only while the current track is locked, and they are
		// hidden again when paging to an unlocked one.
		this.findByID(500).setVisible(!Career.isTrackAvailable[currentMenuElement]);
		this.findByID(501).setVisible(!Career.isTrackAvailable[currentMenuElement]);
	}
}
