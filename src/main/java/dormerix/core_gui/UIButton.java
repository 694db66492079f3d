/*
 * A touchable layout button that draws its selected texture while pressed, falling back to the
 * normal one when no selected texture was given.
 */
package dormerix.core_gui;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

/**
 * A button: its normal texture, its selected one while pressed.
 */
public class UIButton extends UIControl
{
	protected CGTexture normalTexture;
	protected CGTexture selectedTexture;
	protected CGTexture thirdTexture;

	public UIButton(int id, float x, float y, float width, float height)
	{
		super(id, x, y, width, height);
	}

	public void setTextures(String normal, String selected, String third)
	{
		normalTexture = load(normal);
		selectedTexture = load(selected);
		thirdTexture = load(third);
	}

	public void changeNormalTextures(CGTexture tex)
	{
		normalTexture = tex;
	}

	protected static CGTexture load(String path)
	{
		// A '-' in a layout means no texture; drawTexture skips null, so such a button draws
		// nothing in that state.
		if (path == null || path.equals("-"))
			return null;
		return TextureManager.CreateTexture(path);
	}

	@Override
	protected boolean isTouchable()
	{
		return true;
	}

	@Override
	public void paint()
	{
		drawTexture(pressed && selectedTexture != null ? selectedTexture : normalTexture, 1.0f);
	}
}
