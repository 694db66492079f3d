/*
 * Draws a text control: it picks an anchor point in its virtual box from the alignment bits,
 * scales it to real pixels and renders through the shared font with that same alignment.
 */
package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.CGFont;

/**
 * A text drawn at its anchor point inside its box.
 */
public class UIStaticText extends UIControl
{
	/**
	 * HCENTER wins over RIGHT and VCENTER over BOTTOM; with neither flag, the anchor stays at the
	 * left or top edge.
	 */
	private static final int HCENTER = 1;
	private static final int VCENTER = 2;
	private static final int RIGHT = 8;
	private static final int BOTTOM = 32;

	protected int fontID = 0;
	protected int alignment = HCENTER | VCENTER;
	protected float fontSize = 30.0f;
	protected String text;

	public UIStaticText(int id, float x, float y, float width, float height)
	{
		super(id, x, y, width, height);
	}

	public void SetFontID(int fontID)
	{
		this.fontID = fontID;
	}

	public void setAlignment(int alignment)
	{
		this.alignment = alignment;
	}

	public void setFontSize(float fontSize)
	{
		this.fontSize = fontSize;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	@Override
	public void paint()
	{
		if (text == null || text.length() == 0)
			return;

		float px = x;
		float py = y;
		if ((alignment & HCENTER) != 0)
			px = x + width / 2;
		else if ((alignment & RIGHT) != 0)
			px = x + width;
		if ((alignment & VCENTER) != 0)
			py = y + height / 2;
		else if ((alignment & BOTTOM) != 0)
			py = y + height;

		float sx = ApplicationData.screenWidth / VIRTUAL_WIDTH;
		float sy = ApplicationData.screenHeight / VIRTUAL_HEIGHT;

		CGFont font = ApplicationData.getFontByID(fontID);
		// The font is shared, so its size is set on every paint; on a 960-pixel-high screen, size
		// 30 becomes 60.
		font.SetSize(fontSize * sy);
		font.RenderString(text, px * sx, py * sy, alignment);
	}
}
