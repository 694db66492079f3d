/*
 * Runs the level load over several frames counted by nTicker, so the translated loading caption
 * can be drawn between steps. On the second update it stops all sound and starts loading. On the
 * fourth it advances loading four times. On the sixth it finishes, detaches from its parent and
 * closes.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.Options;

public class LoadingScreen extends UIScreen {

	int nTicker = 0;

	public LoadingScreen()
	{
		loadFromFile("/loading_screen_view.lrs");	

		ApplicationData.setMainMenuMode();
		m_nModalScreen = 2;
	}


	@Override
	public void drawBackground() {
	}

	@Override
	public void drawForeground() {

		super.drawForeground();

		ApplicationData.getFontByID(0).SetSize(40f);

		String loadingText = ApplicationData.lp.getTranslatedString(Options.languageID, "ID_LOADING");
		// The caption is drawn with font 0 after the base foreground, and the font size is set to
		// 40 just before rendering.
		ApplicationData.getFontByID(0).RenderString(loadingText, 400.0f, 480.0f - ApplicationData.defaultFont.GetHeight(), 3);	
		
	}
	
	@Override
	public void onBack() {

	}

	@Override
	public boolean onTouchUpAction(int nID) {

		return false;
	}

	@Override
	public void onUpdate(int deltaTimeInMs) {
		// lifeTime is advanced here because the base onUpdate is not called.
		lifeTime += deltaTimeInMs;

		nTicker++;
		// loading is spread over several frames
		if (!readyForClose)
		{			
			if( nTicker == 2 )
			{
				CGSoundSystem.StopAll();
				CGSoundSystem.StopMusic();
				ApplicationData.getGame().startLoading("level.lrs");

			}
			else if (nTicker == 4)
			{
				ApplicationData.getGame().stepLoading("level.lrs");
				ApplicationData.getGame().stepLoading("level.lrs");
				ApplicationData.getGame().stepLoading("level.lrs");
				ApplicationData.getGame().stepLoading("level.lrs");
			}
			else if (nTicker == 6)
			{
				ApplicationData.getGame().endLoading("level.lrs");
				readyForClose = true;
				StartTransitionOut();
				StartAnimationOut();
				// Clearing the parent drops the link set by the screen that opened this one.
				this.setParent(null);
				ApplicationData.CheckMusic();
			}
		}
	}
}
