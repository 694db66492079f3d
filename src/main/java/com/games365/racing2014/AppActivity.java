/*
 * Hosts the game in a full-screen GLSurfaceView whose OpenGLRenderer drives it, and publishes
 * itself through statics that other classes read. Touch and back events are wrapped and queued in
 * ApplicationData for the GL thread, while accelerometer tilt goes straight to the local
 * HumanKart. Pause and resume stop and restart the GL view, the sensor listener and the music
 * together.
 */
package com.games365.racing2014;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.Engine;
import dormerix.project_gameplay.HumanKart;
import dormerix.system.FileManager;
import dormerix.system.OpenGLRenderer;
import dormerix.system.Options;

/**
 * The launcher activity: a full-screen GLSurfaceView whose renderer runs the game. Touches, back and
 * the accelerometer's tilt are handed to the game from here.
 */
public class AppActivity extends Activity implements SensorEventListener
{
	/**
	 * Set in onCreate and read elsewhere, for example by CGAchievements for its preferences and by
	 * ApplicationData.MinimizeApp; both are null before the first onCreate.
	 */
	public static Context context;
	public static AppActivity instance;

	/** The renderer of the GL view; whoever plays the host without a GL thread calls it. */
	public OpenGLRenderer renderer;

	private GLSurfaceView glView;
	private SensorManager sensorManager;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		context = this;
		instance = this;
		FileManager.m_Context = this;
		CGSoundSystem.m_AppActivity = this;
		ApplicationData.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		// Window features must be requested before setContentView, which Android enforces by
		// throwing otherwise.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		renderer = new OpenGLRenderer();
		glView = new GLSurfaceView(this);
		glView.setRenderer(renderer);
		setContentView(glView);

		// Only fetched here; the listener is registered in onResume and removed in onPause, so
		// tilt arrives only while the activity is in front.
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		glView.onPause();
		sensorManager.unregisterListener(this);

		// Records whether music was playing before stopping it, so onResume restarts only music
		// that was on.
		ApplicationData.musicWasOn = CGSoundSystem.IsMusicPlayed();
		CGSoundSystem.StopMusic();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		glView.onResume();
		Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// A device without an accelerometer simply gets no tilt events.
		if (accelerometer != null)
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);

		if (ApplicationData.musicWasOn)
			ApplicationData.CheckMusic();

		if (UIScreen.GetCurrentScreen() != null)
			UIScreen.GetCurrentScreen().afterPause();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// The action index picks the pointer that went down or up; for moves, getX() and getY()
		// report the first pointer only.
		int index = event.getActionIndex();
		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				ApplicationData.onTouch(new TouchCommand(TouchCommand.TOUCH_DOWN, event.getX(index), event.getY(index)));
				break;
			case MotionEvent.ACTION_MOVE:
				ApplicationData.onTouch(new TouchCommand(TouchCommand.TOUCH_MOVE, event.getX(), event.getY()));
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			// A cancelled gesture is sent as an up, so UIScreen releases any pressed button.
			case MotionEvent.ACTION_CANCEL:
				ApplicationData.onTouch(new TouchCommand(TouchCommand.TOUCH_UP, event.getX(index), event.getY(index)));
				break;
		}
		// Consuming every event keeps Android sending the rest of each gesture.
		return true;
	}

	@Override
	public void onBackPressed()
	{
		// With no super call the activity is not finished; back is only queued for the current
		// screen.
		ApplicationData.onBack();
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		// In landscape the y axis is the steering tilt, in m/s^2.
		if (Options.inputDevice == Options.ACC_DEVICE && ApplicationData.isGameMode()
				&& Engine.m_Engine != null && Engine.getLocalPlayer() != null)
		{
			((HumanKart) Engine.getLocalPlayer()).setTiltAngle(event.values[1]);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}
}
