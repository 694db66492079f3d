package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;

/**
 * A control of a layout. Position and size are in the 800x480 virtual screen.
 */
public class UIControl
{
	public static final float VIRTUAL_WIDTH = 800.0f;
	public static final float VIRTUAL_HEIGHT = 480.0f;

	protected int id;
	protected float x, y, width, height;
	protected boolean visible = true;
	protected boolean pressed = false;
	protected float changeSizeOnSelect = 1.0f;

	public UIControl(int id, float x, float y, float width, float height)
	{
		this.id = id;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float getLeft()
	{
		return x;
	}

	public float getTop()
	{
		return y;
	}

	public float getWidth()
	{
		return width;
	}

	public float getHeight()
	{
		return height;
	}

	public void setPositionAndSize(int x, int y, int width, int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	public void SetChangeSizeOnSelect(float scale)
	{
		changeSizeOnSelect = scale;
	}

	/** Whether touches hit this control (buttons). */
	protected boolean isTouchable()
	{
		return false;
	}

	protected boolean contains(float px, float py)
	{
		return px >= x && px < x + width && py >= y && py < y + height;
	}

	public void paint()
	{
	}

	/**
	 * Draws tex at the control's place, scaled from the virtual screen to the real one; while
	 * pressed it grows by changeSizeOnSelect around its centre.
	 */
	protected void drawTexture(CGTexture tex, float scaleX)
	{
		if (tex == null)
			return;

		float sx = ApplicationData.screenWidth / VIRTUAL_WIDTH;
		float sy = ApplicationData.screenHeight / VIRTUAL_HEIGHT;
		float k = pressed ? changeSizeOnSelect : 1.0f;
		float left = x - width * (k - 1.0f) / 2;
		float top = y - height * (k - 1.0f) / 2;

		Graphic2D.DrawImage(tex, (int) (left * sx), (int) (top * sy), Graphic2D.TOP | Graphic2D.LEFT, sx * k * scaleX, sy * k);
	}
}
