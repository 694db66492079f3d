/*
 * Runs a timed repair pit stop for the local player: a fill bar grows on each call and, once full,
 * a go sign is shown before the chase camera is restored. Step drives the state machine inherited
 * from PitStopGame plus an extra draw-go state. On the first Step of a visit, initDamages turns
 * tyre wear and part damage into a duration that sets how fast calculateOffset grows the bar. The
 * leaving state clears isInitDamages so the next visit recomputes damage; Step returns 0 on the
 * frames it changes state without drawing and 1 after drawing a frame.
 */
package dormerix.project_gameplay;

import android.util.Log;
import android.widget.Toast;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;

import com.games365.racing2014.AppActivity;

public class PitStop extends PitStopGame {

	/**
	 * Extra state value kept apart from the base states 0 to 3, so the base class checks never
	 * match it.
	 */
	public static int PITSTOP_STATE_DRAWGO = 78;
	
	/**
	 * m_nCurrentTime at the moment the bar filled; the go image stays until more than 750 ms have
	 * passed since then.
	 */
	float startDrawGoTime=0;
	
	protected boolean isInitDamages = false;

	float offset = 0;

	int sumOfDamages = 0;
	int amountOfSecondNeededToRapairCar = 0;
	
	final int avPoints = 5;
	final int timeToDrawGo = 750;

	protected CGTexture bar, fill,stop,go;
	protected CGTexture drawImage;

	/**
	 * Texture load failures are reported in a toast instead of being thrown, and the stop image is
	 * shown until the bar fills.
	 */
	public PitStop() {
		try {
			bar = TextureManager.CreateTexture("/pit/pitstop_bg.png");
			fill = TextureManager.CreateTexture("/pit/pitstop_fill.png");
			stop = TextureManager.CreateTexture("/pit/stop.png");
			go = TextureManager.CreateTexture("/pit/go.png");

		} catch (Exception e) {
			Toast t = Toast.makeText(AppActivity.context, "Texture load error" + e.getMessage(), Toast.LENGTH_LONG);
			t.show();
		}
		drawImage =stop;
	}
	

	/**
	 * Replaces the base Start without calling it, so the marker range and countdown textures of
	 * PitStopGame are not set up here.
	 */
	@Override
	public void Start() {
		pitStopState = PITSTOP_STATE_PLAY_THE_MINIGAME;
		m_nCurrentTime = 0;
	}

	void draw() {
		float faktX= ((float)ApplicationData.screenHeight)/500.0f;
		float faktY= ((float)ApplicationData.screenHeight)/500.0f;
		Graphic2D.DrawImage(bar, ApplicationData.screenWidth / 2, ApplicationData.screenHeight / 2, 3,faktX,faktY);

		//stop-go
		if(ApplicationData.screenWidth==400){
			Graphic2D.DrawImage(drawImage, ApplicationData.screenWidth / 2, (int)(ApplicationData.screenHeight / 2+8.0f*faktY), 17,faktX,faktY);
		}else{
			Graphic2D.DrawImage(drawImage, ApplicationData.screenWidth / 2, (int)(ApplicationData.screenHeight / 2+8.0f*faktY), 17,faktX,faktY);
		}
		//bar
		Graphic2D.DrawRegionScale( fill, ApplicationData.screenWidth / 2, (int)(ApplicationData.screenHeight / 2-4.0f*faktY), offset / (float) fill.GetWidth(),
				1, 33,0,faktX,faktY );
	}


	@Override
	public int Step(int deltaTime) {
		m_nCurrentTime += deltaTime;
		
		// Damage is computed once per visit; the flag is only cleared in the leaving state.
		if(!isInitDamages){
			initDamages();
		}

		if (pitStopState == PITSTOP_STATE_PLAY_THE_MINIGAME) {
			// Reaching the fill width switches to the go phase and skips drawing for that frame.
			if (offset >= fill.GetWidth()) {
				startDrawGoTime= m_nCurrentTime;
				pitStopState =PITSTOP_STATE_DRAWGO;
				return 0;
			}

			if (pitStopState == PITSTOP_STATE_COUNT_DOWN	|| pitStopState == PITSTOP_STATE_PLAY_THE_MINIGAME) 
			{
				calculateOffset();
			}
			
		}else if(pitStopState==PITSTOP_STATE_DRAWGO){
			drawImage =go;
			if(m_nCurrentTime -startDrawGoTime >timeToDrawGo){
				pitStopState =PITSTOP_STATE_LEAVING_PITSTOP;
			}
		}else if (pitStopState == PITSTOP_STATE_LEAVING_PITSTOP) 
		{
			m_nCurrentTime = 0;
			isInitDamages = false;
			pitStopState = PITSTOP_STATE_NONE;
			isNotActivatePitStop = false;
			CameraManager.setActiveCamera(CameraManager.CHASE_CAMERA);
			return 0;
		}

		draw();
		return 1;
	}

	public void calculateOffset() {
		// Growth is per call, not per millisecond: the bar fills after
		// amountOfSecondNeededToRapairCar × 25 calls; width 200 and 10 seconds gives 0.8 per call
		// and 250 calls.
		float param = ((float) fill.GetWidth() / amountOfSecondNeededToRapairCar / 25.0f);
		offset += param;
	}

	boolean reapirTireDuration() {
		Engine.getLocalPlayer().repairTyreDurabilityOne();
		return false;
	}

	@Override
	public void Event() {

	}
	
	protected void initDamages(){
		sumOfDamages =0;
		offset = 0;
		// Missing tyre durability plus the damage of four parts; durability 70 and part damages
		// 10, 0, 5, 5 give 30 + 20 = 50.
		sumOfDamages = 100 - Engine.getLocalPlayer().getTyreDurability();
		HumanKart hk = ((HumanKart) Engine.getLocalPlayer());
		sumOfDamages += hk.getBolidDamageSystem().getFrontPart()
				.getCurrentDamage();
		sumOfDamages += hk.getBolidDamageSystem().getFrontLeftWheelPart()
				.getCurrentDamage();
		sumOfDamages += hk.getBolidDamageSystem().getFrontRightWheelPart()
				.getCurrentDamage();
		sumOfDamages += hk.getBolidDamageSystem()
				.getLeftAndRightBackWheelPart().getCurrentDamage();

		// Integer arithmetic: 50 × 4 / 5 = 40. The floor of 2 also keeps calculateOffset from
		// dividing by zero when there is no damage.
		amountOfSecondNeededToRapairCar = ((sumOfDamages * 4) / 5);
		if (amountOfSecondNeededToRapairCar < 2) {
			amountOfSecondNeededToRapairCar = 2;
		}
		Log.i("", "PIT STOP needed seconds = "	+ amountOfSecondNeededToRapairCar);
		isInitDamages = true;	
		drawImage =stop;
	}

}
