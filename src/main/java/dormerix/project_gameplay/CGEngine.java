/*
 * Holds the game's global state in static fields and forwards the frame loop to Engine.m_Engine.
 * Input handlers set the four key flags. Load1 fits an 800x480 virtual screen to the device, and
 * Load2 loads the selected track, then restarts and starts the race. Update and the render calls
 * run each frame while the engine exists. EventWin and EventLost mark the race as over, and
 * RestartLevel clears that mark.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic3d.CGCamera;
import dormerix.particles.CGDynamicObj;

import java.io.DataInputStream;

/**
 * 
 * Main game engine wrapper.
 * It handles player's controls state, update, rendering and game over events.
 *
 */
public class CGEngine {
	/*
	 * In game mechanic
	 */
	// controllers status
	public static boolean IsLeftPressed = false;
	public static boolean IsRightPressed = false;
	public static boolean IsUpPressed = false;
	public static boolean IsDownPressed = false;
				
	public static float m_fScreenOffsetX = 0;
	public static float m_fScreenOffsetY = 0;
	public static float m_fEngineScale = 1;
	public static boolean m_bPause = false;
	
	protected static int m_nUpdateDeltaTime = 0;
	protected static int m_nTime = 0;
	protected static int m_nUpdateTick = 0;
	
	// game over
	public static boolean m_bGameActive = false; 
	public static boolean m_bGameOver = false;
	public static int m_nGameOverDelay = 0;
	public static int m_nGameResult = 0;
	public static int m_nTutorialStatus = 0;
	
	public static boolean isLeftPressed() {
		return IsLeftPressed;
	}

	/**
	 * Right reads as released while up is held, even when IsRightPressed is set.
	 */
	public static boolean isRightPressed() {
		if( IsUpPressed == true)
			return false;
		return IsRightPressed;
	}

	public static boolean isDownPressed() {
		return IsDownPressed;
	}

	public static boolean isUpPressed() {
		return IsUpPressed;
	}

	public static void clearTouchKeyStates() {
		System.out.println("Clear Touch Key State");
		IsLeftPressed = false;
		IsRightPressed = false;
		IsDownPressed = false;
		IsUpPressed = false;
	}
	
	
	
	public static void Load1(DataInputStream dis) {
		float fScreenSizeX = 800;
		float fScreenSizeY = 480;
		// The smaller axis scale is used so all of 800x480 fits, and the rest is split evenly as
		// offsets. Example: 1280x720 gives scales 1.6 and 1.5, so the scale is 1.5, the x offset
		// is (1280 - 1200) / 2 = 40 and the y offset is 0.
		float fScaleX = ApplicationData.screenWidth / fScreenSizeX;
		float fScaleY = ApplicationData.screenHeight / fScreenSizeY;
		if( fScaleX < fScaleY ) {
			m_fEngineScale = fScaleX; 
		}
		else {
			m_fEngineScale = fScaleY;
		}
		
		m_fScreenOffsetX = (ApplicationData.screenWidth - m_fEngineScale * fScreenSizeX) / 2;
		m_fScreenOffsetY = (ApplicationData.screenHeight - m_fEngineScale * fScreenSizeY) / 2;
		
		Destroy();
	}
	
	/*
	 * Use this method to start the game.
	 */
	public static void Load2(DataInputStream dis) {
		// The track selection is copied into UserData before Load reads currentTrack. RestartLevel
		// then resets pause and game-over state ahead of StartGame.
		EngineObjectsCache.initializeMenuResources();
		
		UserData.numLaps = SelectTrack.selectedLaps;
		UserData.currentTrack = SelectTrack.selectedTrack;
		
		// Start the game.
		Engine.m_Engine.Load(UserData.currentTrack);
		RestartLevel();
		Engine.m_Engine.StartGame();
	}

	public static int Init() {
		return 1;
	}
	
	public static void Destroy() {
	}
	
	public static void RestartLevel() {
		m_bPause = false;
		m_nUpdateTick = 0;
		ApplicationData.setGameMode();
		m_bGameOver = false;
		m_nGameOverDelay = 0;
		m_nGameResult = 0;
		
		CGDynamicObj.ClearCurrentDynamics();
	}
	
	public static void Update(int nDeltaTimeInMs) {
		// While paused the engine still steps, with a delta of 0, and m_nTime and
		// m_nUpdateDeltaTime keep their values.
		if (m_bPause) {
			UpdateInternal(0);
		} else {
			m_nUpdateDeltaTime = nDeltaTimeInMs;
			m_nTime += m_nUpdateDeltaTime;
			UpdateInternal( nDeltaTimeInMs);
		}
	}
	
	public static void UpdateInternal(int nDeltaTimeInMs) {
		
		// Without an engine the frame is skipped; otherwise the delta is stored on the engine
		// ahead of Step.
		if( Engine.m_Engine != null )
		{
			Engine.m_Engine.m_nDeltaTime = nDeltaTimeInMs;
			Engine.m_Engine.Step();
		}		
	}
	
	public static void Render() {
		if( Engine.m_Engine != null )
		{
			Engine.m_Engine.Draw();
		}
	}
	
	public static void Render2D() {
		Graphic2D.Prepare2DView( CGCamera.m_nViewDX, CGCamera.m_nViewDY );
		
		if( Engine.m_Engine != null )  {
			Engine.m_Engine.draw2D();
		}
		
		// Font 0 is left at size 35 after the 2D pass.
		ApplicationData.getFontByID(0).SetSize(35);
	}
	
	public static void EventWin() {
		// Only the first win or loss counts until RestartLevel clears m_bGameOver.
		if( !m_bGameOver )
		{
			m_bGameOver = true;
			m_nGameOverDelay = 1000;
			// Result 1 marks a win and -1 a loss, and RestartLevel sets it back to 0.
			m_nGameResult = 1;
			
			CGSoundSystem.Play( CGSoundSystemEnums.eAplause, false );
		}
	}
	
	public static void EventLost(boolean bPlaySound) {
		// A loss waits 2000 ms against 1000 ms for a win.
		if( !m_bGameOver ) {
			m_bGameOver = true;
			m_nGameOverDelay = 2000;
			m_nGameResult = -1;
			
			if( bPlaySound ) {
				CGSoundSystem.Play( CGSoundSystemEnums.eUuuaaa, false );
			}
		}
	}
	
}
