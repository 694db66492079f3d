/*
 * Abstract base for one race vehicle. It holds the vehicle's position, heading, speed, lap timing
 * and track progress, and draws it. update() stores the frame delta in the static DeltaTime,
 * decays drift, then hands over to the subclass's onUpdate. render() builds a world matrix from
 * the smoothed terrain normal and the heading, draws the cached kart mesh for the skin, then the
 * wheels. Lap counting runs from setCurrentTrack or passedStartLine through restartLapTimer to the
 * subclass's onNextTrack. The splash helpers read DeltaTime, so the frame's update() should run
 * before them.
 */
package dormerix.project_gameplay;

import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.graphic3d.CGMesh;
import dormerix.graphic3d.CGMeshNode;
import dormerix.graphic3d.CGObject;
import dormerix.graphic3d.CGShadowPlanar;
import dormerix.graphic3d.Graphics3D;
import dormerix.graphic3d.MatrixF44;
import dormerix.graphic3d.VectorF3;
import dormerix.system.OpenGLRenderer;
import dormerix.system.Options;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

public abstract class Kart
{	
	/**
	 * Set only by initializeShadowMesh, which must run before any drawShadow call.
	 */
	private static CGTexture shadowImage;
	private static final float LOD_DISTANCE = 60.0f;
	private static final float LOD2_DISTANCE = 320.0f;
	/**
	 * Static, so every kart shares it. The last update() call writes it, and getCurrentSplash,
	 * selectFlankSplash and animSplash read it.
	 */
	public static float DeltaTime = 0.0f;
	protected static CGTexture splashTex[];
	private static CGTexture[] bikeTexts = new CGTexture[5];
	
	static{
		// If one load throws, the rest are skipped and those entries stay null. The error is only
		// logged.
		try {
			bikeTexts[0] = TextureManager.CreateTexture("/ss_driver05_512.png", true);
			bikeTexts[1] = TextureManager.CreateTexture("/ss_driver03_256.png", true);
			bikeTexts[2] = TextureManager.CreateTexture("/ss_driver04_256.png", true);
			bikeTexts[3] = TextureManager.CreateTexture("/ss_driver 01_1024.png", true);
			bikeTexts[4] = TextureManager.CreateTexture("/ss_driver03wl_512.png", true);	
		} catch (Exception e) {
			Log.e("", "Tex, loading extra karts textures error MSG: " + e.getMessage());
		}
		// These loads sit outside the try, so an exception here is not caught by this initializer.
		splashTex = new CGTexture[4];
		Kart.splashTex[0] = TextureManager.CreateTexture("/splash.png");
		Kart.splashTex[1] = TextureManager.CreateTexture("/splash2.png");
		Kart.splashTex[2] = TextureManager.CreateTexture("/splash3.png");
		Kart.splashTex[3] = TextureManager.CreateTexture("/splash4.png");
	}
	public Smoke getSmoke() {
		return smoke;
	}

	private int driverID;
	protected float rotX = 0.0f;	//pochylenie w lewo (wartoœæ dodatnia)
	protected float rotZ = 0.0f;	//pochylenie do przodu (wartoœæ dodatnia)
	/**
	 * Rebuilt by each render(). update() passes it to the smoke, so the smoke uses the matrix the
	 * most recent render() left behind.
	 */
	MatrixF44 compositeTransform = new MatrixF44();
	public int checkPointID = 0;
	public int skinID = 0;	// 0 - ciemny  1 - niebieski  2 - czerwonay  3 - zielony  4 kolorowy policyjny
	public int driverSkinID = 0;
	/**
	 * Written as `=- 1`, which assigns negative one.
	 */
	public int startID =- 1;
	public float leftRightFactor = 0.5f;
	public VectorF3 terrainNormalVector = new VectorF3();
	public VectorF3 currentNormalVector = new VectorF3();
	protected float stopAfterCollision = 0.0f;
	float driftRotation = 0.0f;
	float tiltAngle = 0.0f;			// 0 - gora/dol; >0 - dol; <0 - gora;
	
	protected float tiltFactor = 0.0f;
	float rotation = 0.0f;			// 0 - przod; >0 - prawo; <0 - lewo;
	public float speed = 0.0f;		// <0 - przod; >0 - tyl;
	float position[] = new float[3];
	public int totalPoints;
	float maxSpeed = 0.0f;
	float acceleration = 0.0f;
	public int numFinishedLaps = 0;	// Number of finished laps.
	/**
	 * Any first completed lap shorter than 600000 time units replaces this value.
	 */
	public long bestLapTime = 600*1000;
	public int currentTrackID = 0;
	public int currentNaviPoint = INITIAL_NAVI_POINT;	// Indicates currently visited navigation point.
	public float distanceToNextTrack = 0.0f;
	public long totalTime;
	/**
	 * Kept at 100 or below by repairTyreDurabilityOne. Nothing shown lowers it.
	 */
	protected int tyreDurability = 100;
	private String nick = "";
	
	private Smoke smoke = null;
	public Kart() {
		smoke = new Smoke("smoke_particle.png", 10);
	}

	protected boolean wingUsageAllowed = true;  // Whether driver can use wings.
	private float cameraPosition[] = new float[3];
	protected CGObject renderObject = new CGObject();
	

	float shadowArr[] = new float[16];
	
	public final float TURN_PARAMETER = 1.75f;	// Turn angle above which the turn splashes are selected
	
	private  int currentSplash = 0;// Current splash midset
	private  int currentSplash2 = 0;
	private  int currentSplash3 = 0;
	long lapTime;
	
	private float anotherTimeAccum = 0.0f;
	float tAcc = 0.0f;
	
	/**
	 * Identity table of ten entries, so getCurrentSplash returns its wrapped index directly.
	 */
	int idxs[] = new int[]{
		0,1,2,3,4,5,6,7,8,9
		};
	/**
	 * tAcc grows 0.5 per time unit, and the index is floor(tAcc*10) mod 10. For example, tAcc 0.35
	 * gives 3, so the full cycle takes two time units. selectFlankSplash advances the same tAcc,
	 * so each call speeds up the other.
	 */
	protected final int getCurrentSplash() {
		tAcc += DeltaTime * 0.5f;
		int current = (int) (tAcc * idxs.length);
		current = current % idxs.length;
		return idxs[current];
	}
	Random rnd = new Random();
	int tIdx = 0;
	float rotorAcc = 0.0f;
	
	MatrixF44 rotorMatrix = new MatrixF44();
	float wAngle = 0.5f;
	float lastRot = 0.0f;
	float wheelRot;
	MatrixF44 wheelMatrix = new MatrixF44();
	float angle = 0.0f;
	protected CGMesh rearSlot;
	
	/**
	 * For each rotor slot, takes renderObj's global matrix, spins it by wAngle about X, removes
	 * its translation and moves it to the slot's position. The slot is looked up in this kart's
	 * own renderObject.
	 */
	public void drawRotors(CGObject renderObj)
	{
		CGMesh wSlot;
		wSlot = renderObject.GetMesh().GetMainMesh().FindInsideByName("AA_SLOT_ROTL", 0);
		rotorMatrix.set(renderObj.m_GlobalMatrix);
		rotorMatrix.preRotateX(wAngle);
		// Clearing the translation drops the kart's world position from this matrix before the
		// slot offset is applied.
		rotorMatrix.a[12] = 0.0f;
		rotorMatrix.a[13] = 0.0f;
		rotorMatrix.a[14] = 0.0f;
		rotorMatrix.postTranslate(
			wSlot.getXPosition(),
			wSlot.getYPosition(),
			wSlot.getZPosition());
		int idx;
		// Human karts pick the rotor variant from Career.currentKart, other karts from skinID.
		// Only the value 0 selects variant 0.
		if (this instanceof HumanKart) {
			if (Career.currentKart == 0) idx = 0;
			else idx = 1;
		}
		else {
			if(skinID == 0) idx = 0;
			else idx = 1;
		}
		EngineObjectsCache.rotor[idx].SetMatrix(rotorMatrix.a);
		EngineObjectsCache.rotor[idx].Render();
		wSlot = renderObject.GetMesh().GetMainMesh().FindInsideByName("AA_SLOT_ROTR", 0);
		rotorMatrix.set(renderObj.m_GlobalMatrix);
		rotorMatrix.preRotateX(wAngle);
		rotorMatrix.a[12] = 0.0f;
		rotorMatrix.a[13] = 0.0f;
		rotorMatrix.a[14] = 0.0f;
		rotorMatrix.postTranslate(
			wSlot.getXPosition(),
			wSlot.getYPosition(),
			wSlot.getZPosition());
		EngineObjectsCache.rotor[idx].SetMatrix(rotorMatrix.a);
		EngineObjectsCache.rotor[idx].Render();
		// Grows per call, not per unit of time. At |speed| ≤ 0.25 it adds 0.25; at speed -1.0 it
		// adds 1.25.
		wAngle += (Math.abs(speed) <= 0.25f) ? 0.25f : (Math.abs(speed) + 0.25f);
	
	}
	protected Kart self = this;
	public void resetDamages() {
	}

	public final float ANGLE_THRESHOLD = 7.0f;
	public final float BRAKE_SPEED_THRESHOLD = 0.25f;
	public final float ANIM_TIME = 0.25f;
	public final float KART_SCALE = 0.85f;
	
	public void update (float deltaTime) {
		DeltaTime = deltaTime;
		smoke.update(deltaTime, compositeTransform);
		
		// Frictional driftRotation
		float turnSlowDown = 10.0f;	//TODO : magic number -change to something else
		// Both branches take driftRotation*5*deltaTime off its size. For example, 4 with deltaTime
		// 0.1 becomes 2.
		if(driftRotation > 0.0f)
		{
			driftRotation -= (driftRotation/2.0f)*turnSlowDown*deltaTime;
		}
		else if (driftRotation < 0.0f)
		{
			driftRotation +=(-driftRotation/2.0f)*turnSlowDown*deltaTime;
		}
		
		onUpdate(deltaTime);
	}
	
	public void onUpdate(float deltaTime) {
	}	
	
	/**
	 * onNextTrack receives the lap count before the increment. The lap's time is added to the
	 * total and checked against the best before being cleared.
	 */
	public void restartLapTimer() {
		onNextTrack(numFinishedLaps);
		totalTime += lapTime;
		// passedStartLineReversed can push the count below zero, and a lap ending such a count is
		// not taken as best.
		if(lapTime < bestLapTime && numFinishedLaps >= 0)
			bestLapTime = lapTime;
		lapTime = 0;
		numFinishedLaps++;
		wingUsageAllowed = true;
	}

	public void setNick(String _nick) {
		nick = _nick;
	}

	public String getNick() {
		return nick;
	}

	public void setDriverID(int id) {
		driverID = id;
	}

	public int getDriverID() {
		return driverID;
	}

	public int getTyreDurability() {
		return  tyreDurability;
	}

	public void repairTyreDurabilityOne() {
		if (tyreDurability < 100) {
			tyreDurability++;
		}
	}

	/**
	 * Only a change of track to id 0 restarts the lap timer. Repeating the same id just stores it
	 * again.
	 */
	public void setCurrentTrack(int id) {
		if(currentTrackID != id) {
			Engine.gl.road.tracks.size();
				
			if(id == 0) {
				restartLapTimer();
			}
		}
		currentTrackID = id;
	}

	public static final int INITIAL_NAVI_POINT = 10;
	public abstract void onNextTrack(int lapCount);

	public abstract boolean isVisible();

	public float getLRFactor() {
		return leftRightFactor;
	}

	public static void initializeShadowMesh() {
		shadowImage = TextureManager.CreateTexture("/bike_shadow2.png", true);		
 		CGShadowPlanar.Init();
 		CGShadowPlanar.Create(0.666f, 1.5f);
	}

	/**
	 * Squared distance in the XZ plane, with no square root. dx 3 and dz 4 give 25, so any
	 * threshold compared with it must be squared too.
	 */
	public void updateDistanceToNextTrack() {
		Track track = Engine.gl.road.getNextTrack(currentTrackID);
		NavigationPoint np = Engine.gl.road.getNavigationPoint(track.firstNPIndex);
		float dx = position[0] - np.position[0];
		float dz = position[2] - np.position[2];
		distanceToNextTrack = dx*dx + dz*dz;
	}

	public void setSkin(int id) {
		skinID = id; 
	}

	public abstract void deSerialize(DataInputStream dis) throws IOException;

	/**
	 * Field order must match deSerializeBase: maxSpeed, nick, totalPoints, startID, skinID.
	 * writeUTF prefixes nick with its encoded length.
	 */
	public void serializeBase(DataOutputStream dos) throws IOException {
		dos.writeFloat(maxSpeed);
		dos.writeUTF(nick);
		dos.writeInt(totalPoints);
		dos.writeInt(startID);
		dos.writeInt(skinID);
	}

	public void deSerializeBase(DataInputStream dis) throws IOException {
		maxSpeed  = dis.readFloat();
		nick = dis.readUTF();
		totalPoints = dis.readInt();
		startID = dis.readInt();
		skinID = dis.readInt(); 
		// The value just read goes through setSkin, which subclasses may override.
		setSkin(skinID);
	}

	public void setDriverSkin(int id) {
		driverSkinID = id;
	}

	public float getRotation() {
		return rotation;
	}

	/**
	 * A human kart also sets the pit-stop flag before the lap is closed.
	 */
	public void passedStartLine() {
		if (this instanceof HumanKart) {
			PitStop.isNotActivatePitStop = true;
		}
		restartLapTimer();	
	}

	/**
	 * Only takes back the lap count; lapTime and totalTime are left as they are.
	 */
	public void passedStartLineReversed() {
		numFinishedLaps--;
	}

	public void increaseLapTime(long deltaTime) {
		lapTime += deltaTime;
	}

	public long getCurrentLapTime() {
		return lapTime;
	}

	public long getBestLapTime() {
		return bestLapTime;
	}

	public void startLapTimer() {
		lapTime = totalTime = 0;
	}

	public boolean canUseWing() {
		return wingUsageAllowed;
	}

	/**
	 * True once the finished laps reach Engine.maxNumLaps, not only when they equal it.
	 */
	public boolean passedFinishLine() {
		return numFinishedLaps >= Engine.maxNumLaps;
	}

	public long getAbsoluteLapTime() {
		return (totalTime + lapTime);
	}

	/**
	 * Returns the internal array itself, so writing to it moves the kart.
	 */
	public float[] getPos() {
		return position;
	}

	/**
	 * _pos must have at least three elements.
	 */
	public void getPosition(float _pos[])
	{		
		_pos[0] = position[0];
		_pos[1] = position[1];
		_pos[2] = position[2];
	}
	
	public void setPosition(float x, float y, float z)
	{		
		position[0] = x;
		position[1] = y;
		position[2] = z;
	}

	public void setRotation(float angle) {
		rotation = angle;
	}
	
	public void setSpeed(float _newSpeed) {
		speed = _newSpeed;
	}

	public void setMaxSpeed(float max)
	{
		maxSpeed = max;
	}

	public void setAcceleration (float acc)
	{
		acceleration = acc;
	}
	
	public CGObject currentRenderObject = null;
	
	/**
	 * Negative speed means forward, so speedNormal is the forward speed. Each band names two
	 * splash indices, and swapSplashes switches between them on every call. At speed -0.8 the
	 * result switches between 1 and 2. Reversing, a negative speedNormal, matches no band and
	 * leaves currentSplash as it was.
	 */
	public final void updateSplash(float deltaTime) {
		dTime += deltaTime;
		float speedNormal = -speed;
		if (speedNormal >= 0 && speedNormal <= 0.4f) {
			currentSplash = swapSplashes(0, 1);
			
		}
		else if(speedNormal > 0.4f && speedNormal <= 0.6f) {
			currentSplash = swapSplashes(0, 1);
		}
		else if(speedNormal > 0.6f && speedNormal <= 1.0f) {
			currentSplash = swapSplashes(1, 2);
		}
		else if(speedNormal > 1.0f && speedNormal <= 1.2f) {
			currentSplash = swapSplashes(1, 2);
		}
		else if(speedNormal > 1.2f && speedNormal <= 1.8f) {
			currentSplash = swapSplashes(2, 3);
		}
		else if(speedNormal > 1.8f && speedNormal <= 2.0f) {
			currentSplash = swapSplashes(2, 3);
		}
		else if(speedNormal > 2.0f && speedNormal <= 2.5f) {
			currentSplash = swapSplashes(3, 2);
		}
		else if(speedNormal > 2.4f) {
			currentSplash = swapSplashes(3, 2);
		}
	}
	public boolean isColision = false;
	private float dTime;
	/**
	 * Returns w1 unless it is already current, in which case w2. Repeated calls therefore
	 * alternate.
	 */
	private final int swapSplashes(int w1, int w2) {
		if (currentSplash != w1) {
			return w1;
		}
		return w2;
	}

	/**
	 * Leaning past ±TURN_PARAMETER alternates 5/6 one way and 7/8 the other. Between them,
	 * currentSplash is left unchanged.
	 */
	protected final void turnSplashes() {
		if (rotX <= -TURN_PARAMETER)
		{
			currentSplash = swapSplashes(5, 6);
		} 
		else if (rotX >= TURN_PARAMETER) {
			currentSplash = swapSplashes(7, 8);
		}
		
	}

	MatrixF44 shadowMatrix = new MatrixF44();

public void render(Graphics3D g3D ) {
		if (!isVisible()) {
			return;
		}
		// BEGIN WYZNACZENIE NORMALNEJ TERENU
		float fFactor = 0.5f;
		// Moves the normal halfway toward the terrain normal on each render. A current y of 1 and
		// a terrain y of 0.6 give 0.8.
		currentNormalVector.x = currentNormalVector.x * (1.0f-fFactor) + terrainNormalVector.x*fFactor;
		currentNormalVector.y = currentNormalVector.y * (1.0f-fFactor) + terrainNormalVector.y*fFactor;
		currentNormalVector.z = currentNormalVector.z * (1.0f-fFactor) + terrainNormalVector.z*fFactor;
		// A zero vector cannot be normalized, so it falls back to straight up.
		if (currentNormalVector.x == 0.0f && currentNormalVector.y == 0.0f && currentNormalVector.z == 0.0f) currentNormalVector.y = 1.0f;
		VectorF3.VectorF3_Normalize(currentNormalVector, currentNormalVector);
		
		VectorF3 vectorX = new VectorF3();
		vectorX.x = 1.0f;
		vectorX.y = 0.0f;
		vectorX.z = 0.0f;
		
		VectorF3 vectorZ = new VectorF3();
		// Builds a frame around the normal: Z = X × N, then X = N × Z.
		VectorF3.VectorF3_CrossProduct(vectorX, currentNormalVector, vectorZ);
		VectorF3.VectorF3_CrossProduct(currentNormalVector, vectorZ, vectorX);

        compositeTransform.setIdentity();
        compositeTransform.a[0] = vectorX.x;
        compositeTransform.a[1] = vectorX.y;
        compositeTransform.a[2] = vectorX.z;
        
        compositeTransform.a[4] = currentNormalVector.x;
        compositeTransform.a[5] = currentNormalVector.y;
        compositeTransform.a[6] = currentNormalVector.z;
        
        compositeTransform.a[8] = vectorZ.x;
        compositeTransform.a[9] = vectorZ.y;
        compositeTransform.a[10] = vectorZ.z;

        // Heading in degrees is turned to radians with 3.1415. A rotation of 0 yields a 90° turn.
        compositeTransform.preRotateY((-this.rotation+90.0f) * 3.1415f / 180.0f);

        vectorX.x = compositeTransform.a[0];
        vectorX.y = compositeTransform.a[1];
        vectorX.z = compositeTransform.a[2];
        
        currentNormalVector.x = compositeTransform.a[4];
        currentNormalVector.y = compositeTransform.a[5];
        currentNormalVector.z = compositeTransform.a[6];
        
        vectorZ.x = compositeTransform.a[8];
        vectorZ.y = compositeTransform.a[9];
        vectorZ.z = compositeTransform.a[10];
		// Flattens the forward axis to the horizontal plane, then works out the up axis again from
		// forward × X.
		vectorZ.y = 0.0f;
		VectorF3.VectorF3_Normalize(vectorZ, vectorZ);
		VectorF3.VectorF3_CrossProduct(vectorZ, vectorX, currentNormalVector);

        compositeTransform.a[0] = vectorX.x;
        compositeTransform.a[1] = vectorX.y;
        compositeTransform.a[2] = vectorX.z;

        compositeTransform.a[4] = currentNormalVector.x;
        compositeTransform.a[5] = currentNormalVector.y;
        compositeTransform.a[6] = currentNormalVector.z;
        
        compositeTransform.a[8] = vectorZ.x;
        compositeTransform.a[9] = vectorZ.y;
        compositeTransform.a[10] = vectorZ.z;
        
    	compositeTransform.postScale(KART_SCALE, KART_SCALE, KART_SCALE);
        
        compositeTransform.a[12] = position[0];
        compositeTransform.a[13] = position[1];
        compositeTransform.a[14] = position[2];
        compositeTransform.a[15] = 1.0f;
        
		// Face culling is off only while the kart body is drawn, and is turned back on right
		// after.
		OpenGLRenderer.GL.glDisable(GL10.GL_CULL_FACE);
		// skinID % 5 picks one of the five cached kart objects, which all karts share.
		EngineObjectsCache.kartsCache[skinID % 5].SetMatrix(compositeTransform.a);
		EngineObjectsCache.kartsCache[skinID % 5].Render();
		
		OpenGLRenderer.GL.glEnable(GL10.GL_CULL_FACE);
		
		drawWheels(EngineObjectsCache.kartsCache[skinID % 5]);
	}

	/**
	 * Flank splash sequences that go out and back, such as 1,3,5,3.
	 */
	protected int []rIdx = new int[] {
		1,3,5,3
	};
	protected int []lIdx = new int[] {
		0,2,4,2
	};
	
	/**
	 * These are only tags. selectFlankSplash uses lIdx for any value other than RIGHT_FLANK.
	 */
	protected int LEFT_FLANK = 667;
	protected int RIGHT_FLANK = 666;

	protected final int selectFlankSplash(float nspeed, int flank) {
		int[] rIdx;
		if(flank == RIGHT_FLANK) {
			rIdx = this.rIdx;
		}
		else
		{ 
			rIdx = this.lIdx;
		}
		// Index is floor(tAcc*4) mod 4. For example, tAcc 0.6 gives 2, which is 5 on the right
		// flank.
		tAcc += DeltaTime * 2.5f;
		int resVal =(int) (tAcc * (rIdx.length));
		resVal = resVal % rIdx.length;
		return rIdx[resVal];

	}
	
	protected void drawSplash() {
	
		float speedNormal = -speed;
		// splashScale is the forward speed times 0.1. At speed -3 it is 0.3, the flank splash
		// becomes 0.3*(1+|rotX|*0.075), and splashes 10 and 11 use 0.3*3.022+0.4 = 1.3066.
		splashScale = (speedNormal / 3.0f) * 0.3f;
		if(rotX > 0.5f) {
			currentSplash = selectFlankSplash(speedNormal, RIGHT_FLANK);
			currentSplash2 = 10;
			currentSplash3 = 11;
		}
		else if (rotX < -0.5f){
			currentSplash = selectFlankSplash(speedNormal, LEFT_FLANK);
			currentSplash2 = 11;
			currentSplash3 = 10;
		}
		else {
			// Driving straight draws no flank splash, only 11 and 10.
			currentSplash = -1;
			currentSplash2 = 11;
			currentSplash3 = 10;
		}
		float tmp = splashScale;
		if(currentSplash >= 0) {
			splashScale *= (1.0f + (Math.abs(rotX)/4.0f) * 0.3f);
			renderSplash(currentSplash);
		}
		// Restores the base scale so the flank boost does not carry over to the other two
		// splashes.
		splashScale = tmp;
		splashScale *= 3.022f;
		splashScale += 0.4f;
		if (currentSplash2 >= 0) {
			renderSplash(currentSplash2);
		}
		if (currentSplash3 >= 0) {
			renderSplash(currentSplash3);
		}
	}
	float aAcc = 0.0f;
	/**
	 * Frame index is floor(aAcc*8) mod 4. The texture is set on the shared cached splash object,
	 * so whichever kart draws it next gets the same frame.
	 */
	private final void animSplash(int idx) {
		aAcc += DeltaTime ;
		int resVal =(int) (aAcc * 2 * (splashTex.length));
		resVal = resVal % splashTex.length;
		((CGMeshNode)EngineObjectsCache.splashCache[idx].GetMesh().GetMainMesh()).GetSubMesh(0).m_pTexture1 = splashTex[resVal];
	}
	protected float splashScale = 0.0f;
	/**
	 * Draws nothing when the mesh has no splash slot. The angle -rotation+540 equals 180-rotation
	 * modulo 360.
	 */
	private final void renderSplash(int idx) {
		CGMesh o = renderObject.GetMesh().GetMainMesh().FindInsideByName("AA_SLOT_SPLASH", 0);	
		
		if(o != null) {
		animSplash(idx);
		EngineObjectsCache.splashCache[idx].SetScale(splashScale);
		
		EngineObjectsCache.splashCache[idx]. SetAngleAxisY(-this.rotation + 270.0f +180.0f + 90.0f);
		EngineObjectsCache.splashCache[idx].SetPosition(o.getXPosition(), o.getYPosition() + 0.12f, o.getZPosition());
		EngineObjectsCache.splashCache[idx].Render();
		}
	}

	/**
	 * Each wheel takes co's global matrix and spins about X by angle, which grows 0.3*speed per
	 * call. The front wheels also steer about Y by wheelRot first. Translation is cleared and the
	 * slot position applied, as for the rotors.
	 */
	public void drawWheels(CGObject co) {
		
		
		// Must run before the front wheels use wheelRot.
		calcWheelRot();
		
		rearSlot = co.GetMesh().GetMainMesh().FindInsideByName("AA_L_TYRE_R", 0);
		angle += 0.3f*speed;
		wheelMatrix.set(co.m_GlobalMatrix);
		wheelMatrix.preRotateX(angle);

		wheelMatrix.a[12] = 0.0f;
		wheelMatrix.a[13] = 0.0f;
		wheelMatrix.a[14] = 0.0f;
		wheelMatrix.postScale(0.85f, 0.85f, 0.85f);
		wheelMatrix.postTranslate(
				rearSlot.getXPosition(),
				rearSlot.getYPosition(),
				rearSlot.getZPosition());
		
		EngineObjectsCache.wheels.rearWheels.SetMatrix(wheelMatrix.a);
		EngineObjectsCache.wheels.rearWheels.Render();
		
		rearSlot = co.GetMesh().GetMainMesh().FindInsideByName("AA_L_TYRE_RF_ST", 0);
		
		wheelMatrix.set(co.m_GlobalMatrix);
		wheelMatrix.preRotateY(wheelRot);
		wheelMatrix.preRotateX(angle);
		wheelMatrix.a[12] = 0.0f;
		wheelMatrix.a[13] = 0.0f;
		wheelMatrix.a[14] = 0.0f;
		wheelMatrix.postScale(0.85f, 0.85f, 0.85f);
		wheelMatrix.postTranslate(
				rearSlot.getXPosition(),
				rearSlot.getYPosition(),
				rearSlot.getZPosition());
		
		EngineObjectsCache.wheels.rightFrontStrightWheel.SetMatrix(wheelMatrix.a);
		EngineObjectsCache.wheels.rightFrontStrightWheel.Render();
		rearSlot = co.GetMesh().GetMainMesh().FindInsideByName("AA_L_TYRE_LF_ST", 0);
		
		wheelMatrix.set(co.m_GlobalMatrix);
		wheelMatrix.preRotateY(wheelRot);
		wheelMatrix.preRotateX(angle);
		wheelMatrix.a[12] = 0.0f;
		wheelMatrix.a[13] = 0.0f;
		wheelMatrix.a[14] = 0.0f;
		wheelMatrix.postScale(0.85f, 0.85f, 0.85f);
		wheelMatrix.postTranslate(
				rearSlot.getXPosition(),
				rearSlot.getYPosition(),
				rearSlot.getZPosition());
		
		EngineObjectsCache.wheels.leftFrontStrightWheel.SetMatrix(wheelMatrix.a);
		EngineObjectsCache.wheels.leftFrontStrightWheel.Render();
		
	
	}

	float humanTiltAngle;
	
	/**
	 * With accelerometer input, a human kart has a dead zone of ±1. Outside it, wheelRot is
	 * -humanTiltAngle/48, so a tilt of 6 gives -0.125. Any other kart steers by the change in
	 * rotation since the last call: ±1.5 or more gives a fixed wheelRot of opposite sign, anything
	 * less gives 0.
	 */
	protected final void calcWheelRot() {
		if (this instanceof HumanKart && Options.inputDevice == Options.ACC_DEVICE){
			 if(humanTiltAngle <= 1.0f && humanTiltAngle >= -1.0f)
			 	wheelRot = 0.0f;
			
			 else if (humanTiltAngle < -1.0f) {
				
				 wheelRot = -humanTiltAngle / 12.0f * 0.25f;
			 }
			 else if (humanTiltAngle > 1.0f) {
				
				wheelRot = -(humanTiltAngle / 12.0f) * 0.25f;
			 }
			 else wheelRot = 0.0f;
		}
		else {
		    float factor = (rotation - lastRot);
			
		    // lastRot is updated only in this branch, so switching branches compares against a
		    // stale heading.
		    lastRot = rotation;
		    
			if(factor >= 1.5f) {
				wheelRot = -164.08f;
			}
			else if(factor <= -1.5f) {
				wheelRot = 164.08f;
			}
			else {
				wheelRot = 0;
			}
		}
	}

	/**
	 * Copies arr, narrows it to 0.8 on X and Z, and renders the shared shadow texture with it.
	 */
	public void drawShadow(float[] arr) {
		shadowMatrix.setIdentity();
		shadowMatrix.set(arr);
		shadowMatrix.postScale(0.8f, 1.0f, 0.8f);
	
		CGShadowPlanar.Render(shadowImage, shadowMatrix.get());
	}

	public abstract void serialize(DataOutputStream dos) throws IOException;
	
}
