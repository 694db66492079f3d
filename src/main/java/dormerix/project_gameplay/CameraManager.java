package dormerix.project_gameplay;

/**
 * The race cameras: 1 chases the local player from behind, 0 looks at it in the pit.
 * Draw places the active one each frame (eye and target).
 */
public class CameraManager
{
	public static final int PIT_CAMERA = 0;
	public static final int CHASE_CAMERA = 1;

	private static final float CHASE_DISTANCE = 6.0f;
	private static final float CHASE_HEIGHT = 2.5f;
	private static final float PIT_SIDE_DISTANCE = 5.0f;
	private static final float PIT_HEIGHT = 3.0f;

	private static int activeCamera = CHASE_CAMERA;

	public static float[] eye = new float[3];
	public static float[] target = new float[3];

	public static void setActiveCamera(int id)
	{
		activeCamera = id;
	}

	public static int getActiveCamera()
	{
		return activeCamera;
	}

	/**
	 * Places the active camera by the kart.
	 */
	public static void update(Kart kart)
	{
		kart.getPosition(target);
		double heading = Math.toRadians(kart.getRotation());
		float forwardX = (float)Math.sin(heading);
		float forwardZ = (float)Math.cos(heading);

		if (activeCamera == CHASE_CAMERA)
		{
			eye[0] = target[0] - forwardX * CHASE_DISTANCE;
			eye[1] = target[1] + CHASE_HEIGHT;
			eye[2] = target[2] - forwardZ * CHASE_DISTANCE;
		}
		else
		{
			eye[0] = target[0] + forwardZ * PIT_SIDE_DISTANCE;
			eye[1] = target[1] + PIT_HEIGHT;
			eye[2] = target[2] - forwardX * PIT_SIDE_DISTANCE;
		}
	}
}
