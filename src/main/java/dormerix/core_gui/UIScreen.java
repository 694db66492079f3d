/*
 * Runs one screen at a time through static currentScreen and nextScreen: a screen closes by
 * choosing its successor with SetNextScreen, setting readyForClose and starting its transition
 * out, and UpdateScreens switches once that transition is over. Each screen loads its controls
 * from a layout, maps touches from real pixels to the 800x480 virtual space to press and fire
 * buttons, and paints its parent (when bDrawParent is set), background, controls, foreground and a
 * black fade, in that order.
 */
package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.system.FileManager;
import dormerix.system.Options;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The base of every screen; its statics are the screen manager. A layout file (*.lrs) gives the
 * controls, one a line, in the 800x480 virtual screen:
 * <pre>
 * background &lt;texture&gt;
 * image  &lt;id&gt; &lt;x&gt; &lt;y&gt; &lt;w&gt; &lt;h&gt; &lt;texture or -&gt;
 * button &lt;id&gt; &lt;x&gt; &lt;y&gt; &lt;w&gt; &lt;h&gt; &lt;normal texture&gt; &lt;selected texture&gt;
 * check  &lt;id&gt; &lt;x&gt; &lt;y&gt; &lt;w&gt; &lt;h&gt; &lt;normal texture&gt; &lt;selected texture&gt;
 * text   &lt;id&gt; &lt;x&gt; &lt;y&gt; &lt;w&gt; &lt;h&gt; &lt;fontsize&gt; &lt;anchor&gt; [LANGUAGE_KEY]
 * </pre>
 */
public abstract class UIScreen
{
	public static final int eTransitionType_None = 0;
	public static final int eTransitionType_Black = 1;

	private static UIScreen currentScreen;
	private static UIScreen nextScreen;

	protected boolean readyForClose = false;
	protected float lifeTime = 0;
	protected int m_nModalScreen = 0;
	/**
	 * When set, paint draws the parent screen underneath first, as for an overlay.
	 */
	protected boolean bDrawParent = false;
	protected UIScreen parentScreen;

	protected final ArrayList<UIControl> controls = new ArrayList<UIControl>();
	protected CGTexture background;

	private int transitionIn = eTransitionType_None;
	private int transitionOut = eTransitionType_None;
	private int transitionTime = 0;
	private int transitionInTimer = 0;
	private int transitionOutTimer = 0;
	private boolean transitionOutRunning = false;
	/**
	 * At most one control is pressed at a time; this is it.
	 */
	private UIControl pressedControl;

	//------------------------------------------------------------------------------------
	// screen manager

	public static void SetNextScreen(UIScreen screen)
	{
		// Only records the successor; a second call before the current screen closes replaces the
		// first.
		nextScreen = screen;
	}

	public static UIScreen GetNextScreen()
	{
		return nextScreen;
	}

	public static UIScreen GetCurrentScreen()
	{
		return currentScreen;
	}

	/**
	 * Makes screen current; it starts fresh.
	 */
	public static void SetCurrentScreen(UIScreen screen)
	{
		currentScreen = screen;
		// Resetting this state lets a screen that returns, such as a parent after its child
		// closes, fade in again and carry no stuck press.
		screen.readyForClose = false;
		screen.lifeTime = 0;
		screen.transitionInTimer = 0;
		screen.transitionOutTimer = 0;
		screen.transitionOutRunning = false;
		screen.releasePressed();
	}

	/**
	 * The current screen's update; once it is ready for close and its transition out has run, the
	 * next screen (or, when there is none, its parent) becomes current.
	 */
	public static void UpdateScreens(int deltaTimeInMs)
	{
		// Kept locally because onUpdate may make another screen current; the identity check below
		// then skips the switch.
		UIScreen screen = currentScreen;
		if (screen == null)
			return;

		screen.transitionInTimer += deltaTimeInMs;
		if (screen.transitionOutRunning)
			screen.transitionOutTimer += deltaTimeInMs;

		screen.onUpdate(deltaTimeInMs);

		if (screen == currentScreen && screen.readyForClose && screen.isTransitionOutOver())
		{
			// A child with a parent and no next screen returns to the parent; with neither, the
			// closed screen stays current and, being readyForClose, ignores touches.
			UIScreen following = nextScreen != null ? nextScreen : screen.parentScreen;
			nextScreen = null;
			if (following != null)
				SetCurrentScreen(following);
		}
	}

	public static void PaintScreens()
	{
		if (currentScreen != null)
			currentScreen.paint();
	}

	//------------------------------------------------------------------------------------

	public void setParent(UIScreen parent)
	{
		parentScreen = parent;
	}

	public UIScreen getParent()
	{
		return parentScreen;
	}

	public void SetTransition(int in, int out, int timeInMs)
	{
		transitionIn = in;
		transitionOut = out;
		transitionTime = timeInMs;
	}

	public void StartTransitionOut()
	{
		transitionOutRunning = true;
		transitionOutTimer = 0;
	}

	private boolean isTransitionOutOver()
	{
		// With an out fade of 200 ms, the switch comes on the first update where
		// transitionOutTimer reaches 200; with no fade, or none started, it is immediate.
		return transitionOut == eTransitionType_None || !transitionOutRunning || transitionOutTimer >= transitionTime;
	}

	public void StartAnimationOut()
	{
	}

	public void StartAnimationIn()
	{
	}

	//------------------------------------------------------------------------------------
	// layout

	public void loadFromFile(String path)
	{
		// A reload replaces earlier controls; a missing file leaves the screen empty, and findByID
		// then returns null.
		controls.clear();
		background = null;

		InputStream in = FileManager.OpenFile(path);
		if (in == null)
		{
			System.out.println("UIScreen: layout not found " + path);
			return;
		}

		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null)
			{
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#"))
					continue;
				// A malformed line throws and is caught below, which stops reading the rest of the
				// file but keeps controls already added.
				parseLine(line.split("\\s+"));
			}
			reader.close();
		}
		catch (Exception e)
		{
			System.out.println("UIScreen: bad layout " + path + ": " + e);
		}
	}

	private void parseLine(String[] p)
	{
		if (p[0].equals("background"))
		{
			background = TextureManager.CreateTexture(p[1]);
			return;
		}

		// All other kinds share id, x, y, width and height; an unknown kind is parsed and then
		// ignored.
		int id = Integer.parseInt(p[1]);
		float x = Float.parseFloat(p[2]);
		float y = Float.parseFloat(p[3]);
		float w = Float.parseFloat(p[4]);
		float h = Float.parseFloat(p[5]);

		if (p[0].equals("image"))
		{
			UIImage image = new UIImage(id, x, y, w, h);
			if (!p[6].equals("-"))
				image.setTexture(TextureManager.CreateTexture(p[6]));
			controls.add(image);
		}
		else if (p[0].equals("button") || p[0].equals("check"))
		{
			UIButton button = p[0].equals("check") ? new UICheckButton(id, x, y, w, h) : new UIButton(id, x, y, w, h);
			button.setTextures(p[6], p[7], p[6]);
			controls.add(button);
		}
		else if (p[0].equals("text"))
		{
			UIStaticText text = new UIStaticText(id, x, y, w, h);
			text.setFontSize(Float.parseFloat(p[6]));
			text.setAlignment(Integer.parseInt(p[7]));
			// The language key is optional; a key with no text shows the key itself.
			if (p.length > 8)
				text.setText(ApplicationData.lp.getTranslatedString(Options.languageID, p[8]));
			controls.add(text);
		}
	}

	public UIControl findByID(int id)
	{
		for (UIControl c : controls)
		{
			if (c.id == id)
				return c;
		}
		return null;
	}

	//------------------------------------------------------------------------------------
	// actions

	public abstract void onBack();

	public boolean onTouchUpAction(int nID)
	{
		return false;
	}

	public boolean onTouchDownAction(int nID)
	{
		return false;
	}

	public void onUpdate(int deltaTimeInMs)
	{
		// Counts ms since the screen became current; an override that skips super stops it
		// counting.
		lifeTime += deltaTimeInMs;
	}

	public void onExternalMethod(int nCommand)
	{
	}

	public void afterPause()
	{
	}

	private void releasePressed()
	{
		if (pressedControl != null)
			pressedControl.pressed = false;
		pressedControl = null;
	}

	/**
	 * The visible button under the touch (the last drawn on top); down presses it, up over the
	 * pressed one is its action, up anywhere releases it.
	 */
	public boolean keyTouchEvent(TouchCommand cmd)
	{
		// A closing screen ignores touches, so a button cannot fire twice during its fade out.
		if (readyForClose)
			return false;

		// On a 1600x960 screen a touch at (800, 480) maps to (400, 240) in virtual space.
		float lx = cmd.x * UIControl.VIRTUAL_WIDTH / ApplicationData.screenWidth;
		float ly = cmd.y * UIControl.VIRTUAL_HEIGHT / ApplicationData.screenHeight;

		UIControl hit = null;
		// Searching from the end hits the control drawn last, which is the one on top.
		for (int i = controls.size() - 1; i >= 0; i--)
		{
			UIControl c = controls.get(i);
			if (c.visible && c.isTouchable() && c.contains(lx, ly))
			{
				hit = c;
				break;
			}
		}

		if (cmd.type == TouchCommand.TOUCH_DOWN)
		{
			if (hit == null)
				return false;
			// A second finger going down moves the press to the new control.
			releasePressed();
			pressedControl = hit;
			hit.pressed = true;
			onTouchDownAction(hit.id);
			return true;
		}
		else if (cmd.type == TouchCommand.TOUCH_UP)
		{
			UIControl pressed = pressedControl;
			releasePressed();
			// The action fires only when the finger lifts over the control it pressed; sliding off
			// and releasing cancels it.
			if (hit != null && hit == pressed)
			{
				onTouchUpAction(hit.id);
				return true;
			}
			return pressed != null;
		}

		// A move changes nothing and reports whether a press is held.
		return pressedControl != null;
	}

	//------------------------------------------------------------------------------------
	// drawing

	public void paint()
	{
		// The check against this only stops a screen from painting itself as its own parent.
		if (bDrawParent && parentScreen != null && parentScreen != this)
			parentScreen.paint();

		drawBackground();
		drawControlls();
		drawForeground();
		drawTransition();
	}

	public void drawBackground()
	{
		if (background != null)
		{
			Graphic2D.DrawImage(background, 0, 0, Graphic2D.TOP | Graphic2D.LEFT,
					ApplicationData.screenWidth / UIControl.VIRTUAL_WIDTH, ApplicationData.screenHeight / UIControl.VIRTUAL_HEIGHT);
		}
	}

	public void drawControlls()
	{
		for (int i = 0; i < controls.size(); i++)
		{
			UIControl c = controls.get(i);
			if (c.visible)
				c.paint();
		}
	}

	public void drawForeground()
	{
	}

	/**
	 * A black fade of the current screen: in over the first ms after it became current, out after
	 * StartTransitionOut.
	 */
	public void drawTransition()
	{
		// Only the current screen fades, so a parent painted beneath gets no fade.
		if (this != currentScreen)
			return;

		// With 200 ms, alpha is 0.75 at 50 ms into the fade in and 0.75 at 150 ms into a fade out;
		// a running fade out takes precedence, and a time of 0 gives no fade at all.
		float alpha = 0;
		if (transitionOutRunning && transitionOut == eTransitionType_Black && transitionTime > 0)
			alpha = Math.min(1.0f, transitionOutTimer / (float) transitionTime);
		else if (transitionIn == eTransitionType_Black && transitionInTimer < transitionTime)
			alpha = 1.0f - transitionInTimer / (float) transitionTime;

		// Alpha from 0 to 255 goes in the top byte with zero colour bytes, so 0.5 gives 127
		// shifted left by 24.
		if (alpha > 0)
			Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, ((long) (alpha * 255)) << 24);
	}
}
