package dormerix.core_gui;

import dormerix.graphic2d.CGTexture;

/**
 * A button that shows its selected texture while checked. The screen sets the check.
 */
public class UICheckButton extends UIButton
{
	protected boolean checked = false;

	public UICheckButton(int id, float x, float y, float width, float height)
	{
		super(id, x, y, width, height);
	}

	public void changeSelectedTextures(CGTexture tex)
	{
		selectedTexture = tex;
	}

	public void setCheck(boolean checked)
	{
		this.checked = checked;
	}

	@Override
	public void paint()
	{
		drawTexture((checked || pressed) && selectedTexture != null ? selectedTexture : normalTexture, 1.0f);
	}
}
