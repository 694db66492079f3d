/*
 * Lets the player page through MAX_VEHICLES vehicles and shows each one's stats as scaled bars. In
 * championship mode (game mode 1) the player can also buy a locked vehicle or upgrade an owned one
 * with Career.points. Both constructors load the vehicle previews and start on the last
 * selectedVehicle. init() then picks a layout, records the original geometry of the stat bars and
 * draws the first state. Every change of currentIcon, and every purchase, runs updateImages() and
 * then updateParams(), which keep selectedVehicle, the lock image, bar widths and the visibility
 * of costs and the plus button in step with Career. Confirming an available vehicle stores it in
 * Career.currentKart and moves to the next screen for the game mode.
 */
package dormerix.project_gui;

import android.util.SparseArray;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.Career;
import dormerix.project_gameplay.SelectGameMode;
import dormerix.system.Options;

public class SelectVehicleScreen extends UIScreen
{
	private static final int TOTAL_POINTS_TEXT = 208;
	private static final int UPGRADE_COST_TEXT = 1024;
	private static final int CAR_COST_TEXT = 207;
	protected final int PLAYER_TEXT = 203;
	private static final int ACC_TEXT = 201;
	private static final int VMAX_TEXT = 202;
	private static final int HANDLING_TEXT = 203;
	private static final int HEADER_TEXT = 204;
	protected final int BACK_BUTTON = 100;
	protected final int PLAYER_BUTTON = 10000;
	protected final int RIGHT_ARROW = 51;
	protected final int LEFT_ARROW = 50;
	protected final int PLUS_BUTTON = 5;
	protected final int IMAGE_VEHICLE = 10;
	protected final int IMAGE_LOCKED = 999;
	protected static final int MAX_VEHICLES = 5;
	/**
	 * Mirrors Career.isKartAvailable for the shown vehicle; updateImages() refreshes it, and
	 * PLAYER_BUTTON does nothing while it is false.
	 */
	protected boolean isKartAvalaible = true;
	/**
	 * Index of the shown vehicle into vehicleTex, vehicleNames, uprLevel and the Career arrays;
	 * the arrow handlers keep it from 0 to MAX_VEHICLES - 1.
	 */
	protected int currentIcon = 0;
	protected UIImage imgVehicle, imgLocked;
	/**
	 * True in game mode 1; chooses the layout and whether the shop controls and the upgrade image
	 * appear.
	 */
	private static boolean isChamp = false;
	/**
	 * Static, so once the one-argument constructor clears it, it stays false for later screens.
	 */
	private static boolean isFirstTimeChamps = true;
	
	/**
	 * Indexed by currentIcon, so it needs one name per vehicle (MAX_VEHICLES).
	 */
	private static String[] vehicleNames = {"VR 1600", "Super V8", "Nitro W12", "S700 Turbo", "V6 TriTurbo"};
	
	
	/**
	 * Upgrade steps bought per vehicle; static, so levels survive leaving and reopening the
	 * screen.
	 */
	public static int[] uprLevel  = new int[MAX_VEHICLES];
	protected CGTexture[] vehicleTex = new CGTexture[MAX_VEHICLES];
	protected static int selectedDriver = 0;
	/**
	 * Static so the next screen opens on the same vehicle; updateImages() sets it to currentIcon
	 * on every change, so the two are equal after any redraw.
	 */
	public static int selectedVehicle = 0;
	
	/**
	 * Upgrade-level images, used as imVBar[uprLevel - 1], so level 1 shows the first one.
	 */
	private static CGTexture[] imVBar = new CGTexture[4];
	
	protected final int PARAM_IM1 = 40;
	protected UIImage paramIm1;
	
	protected final int PARAM_IM2 = 41;
	protected UIImage paramIm2;
	
	protected final int PARAM_IM3 = 42;
	protected UIImage paramIm3;
	
	protected final int PARAM_IM4 = 43;
	protected UIImage paramIm4;
	
	/**
	 * Layout geometry of the four stat images, keyed by their IDs and captured once in init().
	 * updateParams() scales from these stored widths rather than the current ones, so repeated
	 * redraws do not compound the scaling.
	 */
	protected SparseArray<Float> lefts = new SparseArray<Float>();
	protected SparseArray<Float> tops = new SparseArray<Float>();
	protected SparseArray<Float> widths = new SparseArray<Float>();
	protected SparseArray<Float> heights = new SparseArray<Float>();
	
	static
	{
		imVBar[0] = TextureManager.CreateTexture( "/menu/vech_upgr_25.png" );
		imVBar[1] = TextureManager.CreateTexture( "/menu/vech_upgr_50.png" );
		imVBar[2] = TextureManager.CreateTexture( "/menu/vech_upgr_75.png" );
		imVBar[3] = TextureManager.CreateTexture( "/menu/vech_upgr_full.png" );
		
	}
	
	public SelectVehicleScreen( boolean changeCarInCareer )
	{
		for (int i = 0; i < MAX_VEHICLES; i++ )
		{
			// Files are numbered from 1, so vehicle 0 loads jetski_1.png.
			vehicleTex[i] = TextureManager.CreateTexture( "/menu/jetski_" + Integer.toString(i+1) + ".png" );
		}
		
		// Starts on the vehicle last shown on this screen.
		currentIcon = selectedVehicle;
		
		isFirstTimeChamps = false;
		
		init();
	}
	
	public SelectVehicleScreen()
	{
		for (int i = 0; i < MAX_VEHICLES; i++ )
		{
			vehicleTex[i] = TextureManager.CreateTexture( "/menu/jetski_" + Integer.toString(i+1) + ".png" );
		}
		
		currentIcon = selectedVehicle;
		
		init();
	}
	
	private void init()
	{
		isChamp = SelectGameMode.selectedGameMode == 1;
		
		if( isChamp )
		{
			// Game mode 1 gets the layout with shop controls; every other mode gets the second
			// layout.
			loadFromFile("/select_vechicle.lrs");
		}
		else
		{
			loadFromFile("/select_vech_2.lrs");	
		}
		
		m_nModalScreen = 2;
		// Fetched before updateImages(), which draws into both.
		imgVehicle = (UIImage) findByID(IMAGE_VEHICLE);
		imgLocked = (UIImage) findByID(IMAGE_LOCKED);
		
		findByID(BACK_BUTTON).SetChangeSizeOnSelect( 1.2f );
		
		// Must follow the image lookups above; it also sets the header text and selectedVehicle.
		updateImages();
		
		SetTransition(eTransitionType_None,eTransitionType_None, 200);
		((UIStaticText)findByID( HEADER_TEXT )).setAlignment(3);
		
		((UIStaticText)findByID( TOTAL_POINTS_TEXT ) ).setText(ApplicationData.defaultFont.encodeDynamicString( Career.points + "" ) );
		
		// Outside championship mode, the cost, points and purchase controls, along with IDs 555, 4
		// and 11, are hidden.
		findByID(UPGRADE_COST_TEXT).setVisible(isChamp);
		findByID(CAR_COST_TEXT).setVisible(isChamp);
		findByID(PLUS_BUTTON).setVisible(isChamp);
		findByID(TOTAL_POINTS_TEXT).setVisible(isChamp);
		findByID(555).setVisible(isChamp);
		findByID(PLUS_BUTTON).setVisible(isChamp);
		findByID(4).setVisible(isChamp);
		findByID(11).setVisible(isChamp);

		int cost = Career.getUpgradeCost(selectedVehicle, 0);
		// A negative cost is shown as 0 here, while updateParams() hides the label for a negative
		// cost instead.
		if( cost < 0 )
			cost = 0;
		
		( (UIStaticText)findByID( UPGRADE_COST_TEXT ) ).setText( ApplicationData.defaultFont.encodeDynamicString( cost + "" ) );
	
		( (UIStaticText)findByID( CAR_COST_TEXT ) ).setAlignment( 3 );
		( (UIStaticText)findByID( UPGRADE_COST_TEXT ) ).setAlignment( 3 );
		
		( (UIStaticText)findByID( ACC_TEXT ) ).SetFontID(0);
		( (UIStaticText)findByID( ACC_TEXT ) ).setAlignment( 3 );
		( (UIStaticText)findByID( ACC_TEXT ) ).setFontSize( 30 );
		( (UIStaticText)findByID( ACC_TEXT ) ).setText( ApplicationData.lp.getTranslatedString( Options.languageID,  "TID_VEHICLE_ACCELERATION" ) );
		
		( (UIStaticText)findByID( PLAYER_TEXT ) ).SetFontID(0);
		( (UIStaticText)findByID( PLAYER_TEXT ) ).setAlignment( 3 );
		( (UIStaticText)findByID( PLAYER_TEXT ) ).setFontSize( 30 );
		( (UIStaticText)findByID( PLAYER_TEXT ) ).setText( ApplicationData.lp.getTranslatedString( Options.languageID,  "TID_VEHICLE_HANDLING" ) );
		
		( (UIStaticText)findByID( VMAX_TEXT ) ).SetFontID(0);
		( (UIStaticText)findByID( VMAX_TEXT ) ).setAlignment( 3 );
		( (UIStaticText)findByID( VMAX_TEXT ) ).setFontSize( 30 );
		( (UIStaticText)findByID( VMAX_TEXT ) ).setText( ApplicationData.lp.getTranslatedString( Options.languageID,  "TID_VEHICLE_MAX_SPEED" ) );
		
		paramIm1 = (UIImage) findByID(PARAM_IM1);
		paramIm2 = (UIImage) findByID(PARAM_IM2);
		paramIm3 = (UIImage) findByID(PARAM_IM3);
		
		paramIm4 = (UIImage) findByID(PARAM_IM4);
		
		// Stored before updateParams() resizes anything, so these are the layout values.
		lefts.append(PARAM_IM1, paramIm1.getLeft());
		lefts.append(PARAM_IM2, paramIm2.getLeft());
		lefts.append(PARAM_IM3, paramIm3.getLeft());
		lefts.append(PARAM_IM4, paramIm4.getLeft());
		
		tops.append(PARAM_IM1, paramIm1.getTop());
		tops.append(PARAM_IM2, paramIm2.getTop());
		tops.append(PARAM_IM3, paramIm3.getTop());
		tops.append(PARAM_IM4, paramIm4.getTop());
		
		widths.append(PARAM_IM1, paramIm1.getWidth());
		widths.append(PARAM_IM2, paramIm2.getWidth());
		widths.append(PARAM_IM3, paramIm3.getWidth());
		widths.append(PARAM_IM4, paramIm4.getWidth());
		
		heights.append(PARAM_IM1, paramIm1.getHeight());
		heights.append(PARAM_IM2, paramIm2.getHeight());
		heights.append(PARAM_IM3, paramIm3.getHeight());
		heights.append(PARAM_IM4, paramIm4.getHeight());
		
		// Only the three stat images are marked as bars; paramIm4 instead swaps between imVBar
		// textures.
		paramIm1.isBar = true;
		paramIm2.isBar = true;
		paramIm3.isBar = true;
		
		// Runs last because it reads the geometry maps and all four stat images.
		updateParams();
	}
	
	public void onBack()
	{
		UIScreen s = null;
		// Mode 1 goes back to the championship if ChampionshipScreen.wasHere is set, else to
		// difficulty selection; modes 2 and 4 go to driver selection; any other mode goes to game
		// mode selection.
		switch( SelectGameMode.selectedGameMode )
		{
			default:
				s = new SelectGameModeScreen();
			break;
			
			case 1:
				
				if( ChampionshipScreen.wasHere  )
				{
					s = new ChampionshipScreen();
				}
				else s = new SelectDificultyLevel();
				
				
			break;
			
			case 2:
				s = new SelectDriverScreen(); 
			break;
			
			case 4:
				s = new SelectDriverScreen(); 
			break;
		}
		
		
		SetNextScreen( s );
		readyForClose = true;
		
		StartTransitionOut();
        StartAnimationOut();
	}
	
	public boolean onTouchUpAction(int nID) 
	{
		boolean ret = true;
		
			if( nID == BACK_BUTTON )
			{
				onBack(); 
			}
			else if( nID == PLUS_BUTTON  )
			{	
				// The plus button buys a locked vehicle and upgrades an owned one. Neither handler
				// checks points; updateParams() hides the button when points fall short.
				if( !Career.isKartAvailable[currentIcon] )
				{	
					onBuyButton();	
				}
				else
				{
					onPlusButton();
				}
				
			}
			else if( nID == PLAYER_BUTTON )
			{
				// Ignored while the shown vehicle is locked, though the touch is still reported as
				// handled.
				if( isKartAvalaible )
				{
					Career.currentKart =  selectedVehicle;
					
					System.out.println("Wybrano pojazd nr:" + Career.currentKart );
					
					UIScreen s = null;
					
					// Selected mode 0 goes through level selection and other modes straight to
					// loading; championship mode overrides both with ChampionshipScreen.
					if(SelectGameModeScreen.selectedMode ==  0)
					{	
						s = new LevelSelectScreen();
					}
					else
					{
						s = new LoadingScreen();
					}
					
					if( SelectGameMode.selectedGameMode == 1 )
					{
						if(isFirstTimeChamps)
						{	
							s = new ChampionshipScreen();
						}
						else
						{
							s = new ChampionshipScreen();	
						}
					}
					
					SetNextScreen( s );
					readyForClose = true;
					
					StartTransitionOut();
			        StartAnimationOut();
				}
			}
			else if( nID == RIGHT_ARROW )
			{
				rightAction();
			}
			else if( nID == LEFT_ARROW )
			{
				leftAction();
			}
			else 
			{
				// Unknown IDs return false without reaching the base class.
				ret = false;
			}
			
		
		
		return ret;
	}	
	
	
	protected final void onPlusButton()
	{
		// Stops at Career.MAX_UPGRADES; at the limit the touch does nothing.
		if( uprLevel[currentIcon] < Career.MAX_UPGRADES )
		{
			uprLevel[currentIcon]++;
			
			// The price is read before the upgrade is applied, so the amount charged is the one
			// shown; selectedVehicle equals currentIcon here.
			int cost = Career.getUpgradeCost(selectedVehicle, 0);
			
			// Each upgrade step raises stats 0, 1 and 2 together.
			Career.upgradeKart(currentIcon, 0, false);
			Career.upgradeKart(currentIcon, 1, false);
			Career.upgradeKart(currentIcon, 2, false);
					
			Career.points -= cost;	
			
			if( uprLevel[currentIcon] == Career.MAX_UPGRADES )
			{
				// Reaching the top upgrade level completes achievement 3.
				CGAchievements.completeAchievement(3);
			}
			
			updateParams();
		}
		
	}
	
	protected final void onBuyButton()
	{
		// Subtracts the buy cost and unlocks the vehicle, then redraws both views so the lock
		// image, stats and costs follow.
		Career.points -= Career.getBuyCost(selectedVehicle);
		Career.isKartAvailable[currentIcon] = true;
		
		updateImages();
		updateParams();
	}
	
	protected final void leftAction()
	{	
		// Steps forward and wraps from the last vehicle to the first, e.g. 4 to 0 with five
		// vehicles.
		currentIcon++;
		
		if( currentIcon > (MAX_VEHICLES - 1 ) )
		{
			currentIcon = 0;	
		}
		
		updateImages();
		updateParams();
	}
	
	protected final void rightAction()
	{
		// Steps back, wrapping from 0 to MAX_VEHICLES - 1.
		currentIcon--;
		
		if( currentIcon < 0 )
		{
			currentIcon = (MAX_VEHICLES - 1 );	
		}
		
		updateImages();
		updateParams();
	}
	
	protected void updateImages()
	{
		( (UIStaticText)findByID( HEADER_TEXT ) ).setText( ApplicationData.defaultFont.encodeDynamicString(vehicleNames[currentIcon] ) );
		selectedVehicle = currentIcon;
		imgVehicle.setTexture(vehicleTex[currentIcon]);
	
		// The lock image and isKartAvalaible come from the same Career entry.
		imgLocked.setVisible( !Career.isKartAvailable[currentIcon] );
		
		isKartAvalaible = Career.isKartAvailable[currentIcon];
	}
	
	
	protected void updateParams()
	{	
		// Each bar's level is twice the stat, and its width is the stored layout width times that
		// level, so a level of 1 draws the layout width and 2 doubles it; left, top and height
		// keep their layout values.
		paramIm1.level = Career.playerKarts[currentIcon].power * 2;
		paramIm1.setPositionAndSize((int)lefts.get(PARAM_IM1).floatValue(), (int)tops.get(PARAM_IM1).floatValue(), (int)(widths.get(PARAM_IM1).floatValue()*paramIm1.level), (int)heights.get(PARAM_IM1).floatValue());    
		
		paramIm2.level = Career.playerKarts[currentIcon].handling * 2;
		paramIm2.setPositionAndSize((int)lefts.get(PARAM_IM2).floatValue(), (int)tops.get(PARAM_IM2).floatValue(), (int)(widths.get(PARAM_IM2).floatValue()*paramIm2.level), (int)heights.get(PARAM_IM2).floatValue());
	
		paramIm3.level = Career.playerKarts[currentIcon].nitro * 2;
		paramIm3.setPositionAndSize((int)lefts.get(PARAM_IM3).floatValue(), (int)tops.get(PARAM_IM3).floatValue(), (int)(widths.get(PARAM_IM3).floatValue()*paramIm3.level), (int)heights.get(PARAM_IM3).floatValue());
	
		// The upgrade image shows only in championship mode with at least one level bought.
		if( uprLevel[currentIcon] >= 1 && isChamp )
		{
			paramIm4.setVisible( true );
			paramIm4.setTexture(imVBar[uprLevel[currentIcon]-1]);
		}
		else
		{
			paramIm4.setVisible( false );
		}
		
		int cost = Career.getUpgradeCost(selectedVehicle, 0);
		
		findByID(PLUS_BUTTON).setVisible(isChamp);
		// The button keeps the visibility set above when the vehicle is locked, or when it is
		// owned, below the upgrade limit and affordable; otherwise it is hidden. For a locked
		// vehicle it is hidden again if points are below the buy cost, and the buy price is
		// written to CAR_COST_TEXT.
		if( ( uprLevel[currentIcon] != Career.MAX_UPGRADES && Career.points >= cost ) || !Career.isKartAvailable[currentIcon])
		{
			
			if( !Career.isKartAvailable[currentIcon])
			{
				int buyCost = Career.getBuyCost(selectedVehicle);	
				
				if( Career.points < buyCost )
				{
					findByID(PLUS_BUTTON).setVisible(false);
				}
				
				( (UIStaticText)findByID( CAR_COST_TEXT ) ).setText( ApplicationData.defaultFont.encodeDynamicString( buyCost + "" ) );
			}
		}
		else findByID(PLUS_BUTTON).setVisible(false);
		
		// The buy price shows only for a locked vehicle in game mode 1.
		if( !Career.isKartAvailable[currentIcon] && SelectGameMode.selectedGameMode == 1  )
		{	
			findByID(CAR_COST_TEXT).setVisible(true);
		}
		else
		{
			findByID(CAR_COST_TEXT).setVisible(false);
		}
		
		// The upgrade price shows only in game mode 1, for an owned vehicle, and only when the
		// cost is not negative.
		if( cost >= 0  && SelectGameMode.selectedGameMode == 1  )
		{	
			if(  Career.isKartAvailable[currentIcon] )
			{	
				findByID(UPGRADE_COST_TEXT).setVisible(true);
				( (UIStaticText)findByID( UPGRADE_COST_TEXT ) ).setText( ApplicationData.defaultFont.encodeDynamicString( cost + "" ) );
			}
			else
			{
				findByID(UPGRADE_COST_TEXT).setVisible(false);
			}
		}
		else
		{
			findByID(UPGRADE_COST_TEXT).setVisible(false);
		}
		
		( (UIStaticText)findByID( TOTAL_POINTS_TEXT ) ).setText(ApplicationData.defaultFont.encodeDynamicString( Career.points + "" ) );
	}
}
