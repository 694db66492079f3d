/*
 * Shows the logo layout on a white background for 2.5 seconds, then picks the next screen and
 * closes with a fade to black; a touch shortens the wait.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class Logo2Screen extends UIScreen {

	public Logo2Screen()
	{
		loadFromFile("/logo_view.lrs");
		SetTransition(eTransitionType_None, eTransitionType_Black, 500);
		m_nModalScreen = 2;
	}

	@Override
	public void onBack() {
		ApplicationData.MinimizeApp();
	}

	@Override
	public boolean onTouchUpAction(int nID) {
		return false;
	}

	@Override
	public void onUpdate(int deltaTimeInMs) {
		super.onUpdate(deltaTimeInMs);
		
		// readyForClose makes this fire once, even though later updates keep passing the time
		// test.
		if( lifeTime > 2500 && !readyForClose ) // time for logo screen is over
		{		
			loadGame();
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
		}
	}
	
	private void loadGame()
	{
		// With music already active, the sound tables are set up and the music and sound options
		// are switched off at half music volume. A loaded splash texture is freed before
		// SplashScreen opens. Otherwise SoundScreen is next.
		if(ApplicationData.audioManager.isMusicActive()) {
			CGSoundSystemEnums.initialize();
			Options.MusicOnOff = false;
			Options.SoundOnOff = false;
			Options.MusicVolume = 0.5f;

			CGTexture chT = TextureManager.FindTexture("/menu/splash.png");
			if( chT != null)
				TextureManager.DeleteTexture(chT);

			SetNextScreen(new SplashScreen());
		}
		else {
			SetNextScreen(new SoundScreen());
		}
	}
	
	@Override
	public void paint() {
		Graphic2D.SetColor(0xffffffff);
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
		drawControlls();
		drawTransition();
	}	
	
	@Override
	public boolean keyTouchEvent(TouchCommand cmd) {
		
		// Adding 3000 ms pushes lifeTime past 2500 on the next update, so a touch at 400 ms gives
		// 3400 and the logo closes at once.
		lifeTime+=3000;
		return true;
		
	}
}
