/*
 * Loading screen that prepares the game while it shows a translated loading caption. The
 * constructor loads fonts and languages before the layout, so the caption can be translated.
 * onUpdate counts frames: on frame 20 it initializes the game and switches to main-menu mode, and
 * from frame 25, once lifeTime reaches 4000, it starts menu music if none plays and moves to
 * MainMenuScreen. A touch adds 5000 to lifeTime, which cuts the wait short. readyForClose makes
 * that handoff happen only once.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.Options;

//----------------------------------------------------------------------------------------
// Splash screen
//----------------------------------------------------------------------------------------
public class SplashScreen extends UIScreen 
{
  protected static final int ID_STATIC_TEXT = 2727;

  /**
   * Counts onUpdate calls, not milliseconds, so game setup runs on the 20th frame whatever the
   * frame time.
   */
  int nTicker = 0;
  /**
   * Stays null if the layout has no element with ID_STATIC_TEXT, which the constructor checks.
   */
  UIStaticText st = null;

  //--------------------------------------------------------------------------------------

  public SplashScreen() 
  {
    super();

    //--------------------------------------------------------------------------------
    
    ApplicationData.loadFonts();
    
    ApplicationData.loadLanguages();
    
    loadFromFile("/loading_screen_view.lrs");
    
    st = (UIStaticText) findByID(ID_STATIC_TEXT);
    if (st != null) {
      st.setFontSize(36f);
      st.setAlignment(3);
      st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_LOADING"));
      
    }

    //--------------------------------------------------------------------------------

    // set modal flag

    m_nModalScreen = 2;

    //--------------------------------------------------------------------------------

    // start the transition from black

    SetTransition(eTransitionType_Black, eTransitionType_Black, 200);
  }

  //--------------------------------------------------------------------------------

  public void onBack() 
  {
    // Back minimizes the app instead of leaving the loading screen.
    ApplicationData.MinimizeApp();
  }

  //--------------------------------------------------------------------------------

  public boolean onTouchUpAction(int nID) 
  {
    // no button clicks are handled here
    return (false);
  }

  //--------------------------------------------------------------------------------
  
  public void onUpdate(int deltaTimeInMs) {
    super.onUpdate(deltaTimeInMs);
    nTicker++;

    // Once the handoff is set up, nothing in this block runs again.
    if(!readyForClose) {
      // Equality, not >=, so initGame runs exactly once.
      if (nTicker == 20) {
        ApplicationData.initGame();
        CGEngine.m_bGameActive = false;
        ApplicationData.setMainMenuMode();
      }

      // The frame check makes sure the setup on frame 20 has run before leaving. The time check
      // keeps the screen up at least 4000. Example: a touch on frame 10 lifts lifeTime past 4000,
      // but the screen still waits until frame 25.
      if (nTicker >= 25 && lifeTime >= 4000.0f) {
        
        // Music already started by the sound dialog's Yes answer is not restarted.
        if(!CGSoundSystem.IsMusicPlayed()) {
          ApplicationData.PlayMusicMenu();
        }
        
        ApplicationData.loadLanguages();

        SetNextScreen(new MainMenuScreen());

        readyForClose = true;

        // start the transition to the main menu screen
        StartTransitionOut();

        // start closing the element (all tabs fade out and after that the current element disappear)
        StartAnimationOut();
      }
    }

  }
  
  // a touch shortens the remaining splash time
  public boolean keyTouchEvent(TouchCommand cmd) {
    // Every touch adds 5000, so one touch is enough to pass the 4000 limit; true marks the event
    // consumed.
    lifeTime += 5000f;
    return true;
  }
  
  
  /**
   * Black is drawn first, then the controls, then the transition on top so fades cover everything.
   */
  public void paint() {
    Graphic2D.SetColor(0);
    Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
    
    drawControlls();
    drawTransition();
  }
  //--------------------------------------------------------------------------------------

};
