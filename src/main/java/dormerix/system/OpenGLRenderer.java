/*
 * The GL handle is stored on every callback, so the shared static holds the one last given. Each
 * size change updates the viewport and the shared screen and camera sizes. The game starts only on
 * the first change, after those sizes are set.
 */
package dormerix.system;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import dormerix.core.ApplicationData;
import dormerix.graphic3d.CGCamera;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The GLSurfaceView's renderer: keeps the GL, starts the game on the first surface and runs one
 * update and one paint a frame.
 */
public class OpenGLRenderer implements GLSurfaceView.Renderer
{
	public static GL10 GL;

	private boolean started = false;
	private long lastFrameTime;

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		GL = gl;
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		GL = gl;
		gl.glViewport(0, 0, width, height);

		ApplicationData.screenWidth = width;
		ApplicationData.screenHeight = height;
		CGCamera.m_nViewDX = width;
		CGCamera.m_nViewDY = height;

		if (!started)
		{
			started = true;
			lastFrameTime = SystemClock.uptimeMillis();
			ApplicationData.startGame();
		}
	}

	@Override
	public void onDrawFrame(GL10 gl)
	{
		GL = gl;
		long now = SystemClock.uptimeMillis();
		// Milliseconds since the last frame. The first frame measures from the start in
		// onSurfaceChanged, which GLSurfaceView runs before any onDrawFrame.
		int deltaTime = (int) (now - lastFrameTime);
		lastFrameTime = now;

		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		ApplicationData.update(deltaTime);
		ApplicationData.paint();
	}
}
