package dormerix.core;

/**
 * One touch: down, move or up, at x, y in real screen pixels.
 */
public class TouchCommand
{
	public static final int TOUCH_DOWN = 0;
	public static final int TOUCH_MOVE = 1;
	public static final int TOUCH_UP = 2;

	public int type;
	public float x, y;

	public TouchCommand(int type, float x, float y)
	{
		this.type = type;
		this.x = x;
		this.y = y;
	}
}
