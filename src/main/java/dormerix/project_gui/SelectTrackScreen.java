/*
 * Shows one track at a time from a world's group of four, lets the arrows step through that group,
 * and starts the race for an unlocked track. A static block loads every track preview and a fixed
 * length table once per class load. The constructor reads the layout, then update() draws the
 * track at index selectedWorld*MAX_MENU_ELEMENTS + currentMenuElement and records whether it is
 * locked. The arrow handlers change currentMenuElement and call update(). The track button copies
 * that same index into Career.raceID and SelectTrack.selectedTrack before closing toward a
 * LoadingScreen.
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

import java.util.Random;

public class SelectTrackScreen extends UIScreen
{		
	public static final int WEATHER_RAINY 	= 0;
	public static final int WEATHER_SUNNY 	= 1;
	
	/**
	 * Static so other classes can read the weather chosen by randomizeWeather(); each new screen
	 * picks it again.
	 */
	public static int selectedWather		= WEATHER_SUNNY;
	/**
	 * Set from the world passed to the constructor; static, so it outlives this screen.
	 */
	public static int selectedCountry		= 0;
	
	/**
	 * Blocks the track button; update() sets it from Career.isTrackAvailable for the shown index.
	 */
	private boolean isLocked				= true;
	
	/**
	 * Position within the current world, from 0 to MAX_MENU_ELEMENTS - 1; with selectedWorld it
	 * gives the track index, e.g. world 2, element 1 gives 2*4+1 = 9.
	 */
	private int currentMenuElement 			= 0;
	private final Random rnd 				= new Random();
	
	/**
	 * One preview per track, indexed by the same global track index as trackLengths and the Career
	 * arrays.
	 */
	public static CGTexture[] trIms		= new CGTexture[Career.NUM_TRACKS];
	private int selectedWorld				= 0;
	
	public static int[] trackLengths;
	
	// ID KONTROLEK
	private final int TRACK_1_BUTTON		= 5;
	private final int RIGHT_ARROW			= 101;
	private final int LEFT_ARROW			= 102;
	
	private final int BACK_BUTTON 			= 100;
	
	private final int SELECT_TRACK_TXT		= 200;
	private final int WORLD_TRACK_TXT		= 204;
	private final int TRACK_TXT				= 201;
	private final int LENGHT_TXT			= 202;
	private final int TIME_TXT				= 203;
	
	private final int TRACK_IMG				= 500;
	
	private final int LOCKED_IMG			= 999;
	
	/**
	 * Tracks per world, and so the stride from a world number to its first track index.
	 */
	private final int MAX_MENU_ELEMENTS		= 4;
	
	private UIImage trackImg, lockedIm;
	
	static
	{
		for(int i=0; i<Career.NUM_TRACKS; i++)
		{
			// File names count from 1, so index 0 loads track1.png.
			trIms[i] =  TextureManager.CreateTexture("/menu/track" + (i+1) + ".png");
		}
		
		trackLengths = new int[Career.NUM_TRACKS];
		
		// Indices 0 to 14 are filled here; update() reads trackLengths[idx] for the shown track
		// and prints it in metres.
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
		trackLengths[12] = 1197;
		trackLengths[13] = 1297;
		trackLengths[14] = 1097;
	}

	public SelectTrackScreen( int _selectedWorld )
	{	
		selectedWorld = _selectedWorld;
		
		loadFromFile("/select_track_view.lrs");
		
		if( findByID(SELECT_TRACK_TXT) != null )
		{
			((UIStaticText)findByID( SELECT_TRACK_TXT ) ).setAlignment(3);
			((UIStaticText)findByID( SELECT_TRACK_TXT ) ).setFontSize(35);
			((UIStaticText)findByID( SELECT_TRACK_TXT ) ).setText( ApplicationData.lp.getTranslatedString(Options.languageID, "ID_SELECT_TRACK") );
		}
		
		if( findByID(WORLD_TRACK_TXT) != null )
		{
			((UIStaticText)findByID( WORLD_TRACK_TXT ) ).setAlignment(3);
			((UIStaticText)findByID( WORLD_TRACK_TXT ) ).setFontSize(35);
			((UIStaticText)findByID( WORLD_TRACK_TXT ) ).setText( ApplicationData.lp.getTranslatedString(Options.languageID, "ID_SELECT_TRACK") );
		}
		
		if( findByID(TRACK_TXT) != null )
		{
			((UIStaticText)findByID( TRACK_TXT ) ).setAlignment(3);
			((UIStaticText)findByID( TRACK_TXT ) ).setFontSize(35);
			((UIStaticText)findByID( TRACK_TXT ) ).setText( ApplicationData.lp.getTranslatedString(Options.languageID, "ID_SELECT_TRACK") );
		}
		
		if( findByID(LENGHT_TXT) != null )
		{
			((UIStaticText)findByID( LENGHT_TXT ) ).setAlignment(3);
			((UIStaticText)findByID( LENGHT_TXT ) ).setFontSize(35);
			((UIStaticText)findByID( LENGHT_TXT ) ).setText( ApplicationData.lp.getTranslatedString(Options.languageID, "ID_SELECT_TRACK") );
		}
		
		// These lookups have no null check, so the layout file must hold both arrows, TRACK_IMG
		// and LOCKED_IMG. update() also needs WORLD_TRACK_TXT, TRACK_TXT and LENGHT_TXT.
		findByID(LEFT_ARROW).SetChangeSizeOnSelect( 1.2f);
		findByID(RIGHT_ARROW).SetChangeSizeOnSelect( 1.2f);
		
		trackImg = (UIImage) findByID(TRACK_IMG);
		
		lockedIm = (UIImage) findByID(LOCKED_IMG);
		
		// Picks rainy or sunny (0 or 1) with equal odds each time the screen is built.
		randomizeWeather();
		
		selectedCountry = selectedWorld;
		
		m_nModalScreen = 2;
		
		// This must run after trackImg and lockedIm are assigned, since update() uses both. Until
		// it runs, isLocked keeps its initial true.
		update();
		
		SetTransition( eTransitionType_Black, eTransitionType_None, 200 );
	}
	
	public void onBack()
	{
		// Back always returns to level selection, whatever world was shown.
		SetNextScreen( new LevelSelectScreen() );
		readyForClose = true;
		
		StartTransitionOut();
        StartAnimationOut();
	}

	public boolean onTouchUpAction(int nID) 
	{
		boolean handled = true;
		
		switch(nID)
		{
			case TRACK_1_BUTTON:
				// A locked track ignores the touch but still reports it as handled.
				if( !isLocked )
				{
					SetNextScreen( new LoadingScreen() );
					GetNextScreen().setParent(this);
					// Uses the same index update() used, so the race started matches the preview
					// shown.
					Career.raceID = selectedWorld*MAX_MENU_ELEMENTS + currentMenuElement;
					
					Log.v("", "RID: " + Career.raceID );
					
					SelectTrack.selectedTrack = Career.raceID;
					
					readyForClose = true;
					
					StartTransitionOut();
			        StartAnimationOut();
				}
			break;
			
			case RIGHT_ARROW:
				onRightArrow();
				// Arrows update this screen first, then still pass the ID to the base class.
				handled = super.onTouchUpAction(nID);
			break;
			
			case LEFT_ARROW:
				onLeftArrow();
				handled = super.onTouchUpAction(nID);
			break;
			
			case BACK_BUTTON:
				// Back is handled here alone and is not passed to the base class.
				onBack();
			break;
			
			default:
				handled = super.onTouchUpAction(nID); 
		}
		
		return handled;
	}
	
	private void randomizeWeather()
	{
		selectedWather = rnd.nextInt(2);
	}
	
	private final void update()
	{	
		int idx = selectedWorld*MAX_MENU_ELEMENTS + currentMenuElement;
		
		trackImg.setTexture(trIms[idx] );
		
		( (UIStaticText)findByID( WORLD_TRACK_TXT ) ).setText( ApplicationData.lp.getTranslatedString(Options.languageID, "ID_ENV_" + (selectedWorld + 1) ) );
		
		( (UIStaticText)findByID( TRACK_TXT ) ).setText( ApplicationData.defaultFont.encodeDynamicString((currentMenuElement + 1) + "" ) );
		
		( (UIStaticText)findByID( LENGHT_TXT ) ).setText( ApplicationData.lp.getTranslatedString(Options.languageID, "ID_TRACK_LENGTH" ) + ApplicationData.defaultFont.encodeDynamicString( " " + trackLengths[idx] + " m." ) );
		
		if( findByID(TIME_TXT) != null && SelectGameModeScreen.selectedMode==0 )
		{	
			// Long.MAX_VALUE in trackBestTimes means no time is recorded, so the label hides in
			// that case; the label is only touched when SelectGameModeScreen.selectedMode is 0.
			findByID( TIME_TXT ).setVisible( Career.trackBestTimes[idx] != Long.MAX_VALUE ) ;
			
			( (UIStaticText)findByID( TIME_TXT ) ).setAlignment(3);
			( (UIStaticText)findByID( TIME_TXT ) ).setFontSize(35);
			
			long time = Career.trackBestTimes[idx];
			String ss = ApplicationData.defaultFont.encodeDynamicString( " " + Utils.formatTimeAsc(time ) );
			
			// Game mode 3 blanks the time label instead of showing the best time.
			if(SelectGameMode.selectedGameMode == 3)
				( (UIStaticText)findByID( TIME_TXT ) ).setText( "" );
			else	
				( (UIStaticText)findByID( TIME_TXT ) ).setText( ApplicationData.lp.getTranslatedString(Options.languageID, "ID_RS_TIME") + ss );
		}
		
		// The lock image and isLocked come from the same Career entry, so the image matches
		// whether the track button works.
		lockedIm.setVisible(!Career.isTrackAvailable[idx]);
		
		isLocked = !Career.isTrackAvailable[idx];
	}
	
	private void onLeftArrow()
	{
		
		currentMenuElement--;
		
		// Wraps from the first element to the world's last, 0 to 3 (to 2 in the fourth world).
		if( currentMenuElement < 0 )
		{
			currentMenuElement = Math.min(MAX_MENU_ELEMENTS, trIms.length - selectedWorld*MAX_MENU_ELEMENTS) - 1;	
		}
		
		update();
	}
	
	private void onRightArrow()
	{
		
		currentMenuElement++;
		
		// Wraps from the world's last element to the first, 3 (2 in the fourth world) to 0.
		if( currentMenuElement > (MAX_MENU_ELEMENTS - 1) || selectedWorld*MAX_MENU_ELEMENTS + currentMenuElement >= trIms.length )
		{
			// The second test in the condition stops the index from running past trIms.length in a
			// world with fewer than four tracks.
			currentMenuElement = 0;	
		}
		
		update();
	}
}
