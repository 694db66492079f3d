/*
 * A layout image; as a bar its width is scaled by level from its left edge, so level 0.5 draws
 * half the texture's width.
 */
package dormerix.core_gui;

import dormerix.graphic2d.CGTexture;

public class UIImage extends UIControl
{
	/** A bar draws its texture scaled across by level. */
	public boolean isBar = false;
	public float level = 1.0f;

	protected CGTexture texture;

	public UIImage(int id, float x, float y, float width, float height)
	{
		super(id, x, y, width, height);
	}

	public void setTexture(CGTexture texture)
	{
		this.texture = texture;
	}

	@Override
	public void paint()
	{
		drawTexture(texture, isBar ? level : 1.0f);
	}
}
