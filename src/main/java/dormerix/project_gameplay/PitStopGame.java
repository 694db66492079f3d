/*
 * Base pit stop mini-game driven by pitStopState: Start enters the play state, Step advances and
 * draws one frame per call, and Event moves play into a three-second countdown. In play, the
 * kart's damage value is first regenerated until isMaxDamage reports true, after which a marker
 * swings across a background bar. The countdown shows three, two and one images, then the leaving
 * state shows go for a second and sets isNotActivatePitStop back to true. Step returns 0 only on
 * the frame the countdown ends and 1 otherwise.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.Log;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;

import java.util.Random;

public class PitStopGame {

	public int pitStopState;
	public static final int PITSTOP_STATE_NONE = 0;
	public static final int PITSTOP_STATE_PLAY_THE_MINIGAME = 1;
	public static final int PITSTOP_STATE_COUNT_DOWN = 2;
	public static final int PITSTOP_STATE_LEAVING_PITSTOP = 3;
	/**
	 * Static flag shared by all instances; set back to true when the leaving state finishes.
	 */
	public static boolean isNotActivatePitStop = true; 
	public static int lapOfPitStop=0;
	private float currentPos;

	private int maxRange;

	public int m_nCurrentTime;
	private Random rnd = new Random();
	private CGTexture[] textures = new CGTexture[4];

	public int pitStopTimeResult;

	public boolean m_bDamageAdd;

	public int GetCurrentMarkerPos() {
		return (int) currentPos;
	}

	public void Start() {
		pitStopState = PITSTOP_STATE_PLAY_THE_MINIGAME;
		m_nCurrentTime = 0;
		// Marker travel range, which must be positive or the remainder below throws; Java's
		// remainder keeps the sign of nextInt, so abs yields 0 to maxRange - 1.
		maxRange = EngineObjectsCache.pitStopGameBackGround.GetWidth()
				- EngineObjectsCache.pitStopGameMarker.GetWidth();
		currentPos = Math.abs(rnd.nextInt() % maxRange);
		m_bDamageAdd = true;

		// textures loading
		textures[0] = TextureManager.CreateTexture("/three.png");
		textures[1] = TextureManager.CreateTexture("/two.png");
		textures[2] = TextureManager.CreateTexture("/one.png");
		textures[3] = TextureManager.CreateTexture("/go.png");
	}

	public int Step(int deltaTime) {
		Log.DEBUG_LOG(4, "PitStopGame: Step");

		if (pitStopState == PITSTOP_STATE_PLAY_THE_MINIGAME) {
			if (m_bDamageAdd) {
				// regenerate damage part onetime (to max value)
				final float fMaxDamageRegeneratePerSec = 33.3f;
				// Regeneration is time-based: a 30 ms frame adds 33.3 × 30 / 1000 ≈ 1.0.
				float fAdd = (fMaxDamageRegeneratePerSec * (float) deltaTime) / 1000;
				final HumanKart kart = (HumanKart) Engine.getLocalPlayer();
				kart.regenerateDamage(fAdd);
				if (kart.isMaxDamage()) {
					m_bDamageAdd = false;
				}
			} else {
				// Time only runs once regeneration is finished, so Event's 50 ms guard counts
				// marker time only.
				m_nCurrentTime += deltaTime;

				final int nStartX = ApplicationData.screenWidth / 2
						- EngineObjectsCache.pitStopGameBackGround.GetWidth()
						/ 2;
				final int nStartY = ApplicationData.screenHeight / 2
						- EngineObjectsCache.pitStopGameBackGround.GetHeight()
						/ 2;
				// Draw Background
				Graphic2D.DrawImage(
						EngineObjectsCache.pitStopGameBackGround, nStartX,
						nStartY, Graphic2D.TOP | Graphic2D.LEFT);

				// The marker follows |sin(t / 1000)|, sweeping from 0 to maxRange and back about
				// every 3.14 seconds.
				currentPos = (int) (maxRange * Math.abs(Math
						.sin(m_nCurrentTime / 1000.0f)));
				Graphic2D.DrawImage(EngineObjectsCache.pitStopGameMarker,
						((int) currentPos) + nStartX, nStartY,
						Graphic2D.TOP | Graphic2D.LEFT);
			}
		} else if (pitStopState == PITSTOP_STATE_COUNT_DOWN) {

			// Counting down reuses m_nCurrentTime, which Event set to 3000.
			CameraManager.setActiveCamera(CameraManager.CHASE_CAMERA);
			// draw the countdown down to 0
			m_nCurrentTime -= deltaTime;
			// The thresholds split the 3000 ms into thirds: 2500 shows three, 1500 shows two and
			// 500 shows one.
			if (m_nCurrentTime > 2000) {
				Graphic2D.DrawImage(textures[0],
						ApplicationData.screenWidth / 2,
						ApplicationData.screenHeight / 2, Graphic2D.HCENTER
								| Graphic2D.VCENTER);
			} else if (m_nCurrentTime > 1000) {
				Graphic2D.DrawImage(textures[1],
						ApplicationData.screenWidth / 2,
						ApplicationData.screenHeight / 2, Graphic2D.HCENTER
								| Graphic2D.VCENTER);
			} else if (m_nCurrentTime > 0) {
				Graphic2D.DrawImage(textures[2],
						ApplicationData.screenWidth / 2,
						ApplicationData.screenHeight / 2, Graphic2D.HCENTER
								| Graphic2D.VCENTER);
			}

			// Clamped to 0, so the leaving state counts its 1000 ms of go from zero.
			if (m_nCurrentTime <= 0) {
				m_nCurrentTime = 0;
				pitStopState = PITSTOP_STATE_LEAVING_PITSTOP;
				return 0;
			}
		} else if (pitStopState == PITSTOP_STATE_LEAVING_PITSTOP) {
			Graphic2D.DrawImage(textures[3],
					ApplicationData.screenWidth / 2,
					ApplicationData.screenHeight / 2, Graphic2D.HCENTER
							| Graphic2D.VCENTER);

			m_nCurrentTime += deltaTime;
			if (m_nCurrentTime >= 1000) {
				pitStopState = PITSTOP_STATE_NONE;
				PitStopGame.isNotActivatePitStop = true;
			}
		}

		return 1;
	}

	public void Event() {
		// switch to count - down
		if (m_nCurrentTime > 50) {
			pitStopState = PITSTOP_STATE_COUNT_DOWN;
			m_nCurrentTime = 3000;
		}
	}

	/**
	 * Holds a begin and end track ID pair; the no-argument constructor gives 0 and 8.
	 */
	static class TrackIDs {
		public int beginTrackID;
		public int endTrackID;
		
		public TrackIDs() {
			this.beginTrackID=0;
			this.endTrackID=8;
		}

		public TrackIDs(int beginTrackID, int endTrackID) {
			this.beginTrackID = beginTrackID;
			this.endTrackID = endTrackID;
		}
	}
	
	/**
	 * Nineteen entries, each filled with the default 0-to-8 pair by the static block, so no slot
	 * is null.
	 */
	static TrackIDs[] trackPitStop =new TrackIDs[19];
	static{
		for(int i=0;i<trackPitStop.length;i++){
			trackPitStop[i] =new TrackIDs();
		}
	}
}
