/*
 * Names the sound-effect slots that CGSoundSystem.Play hands to SoundEngine and binds each slot to
 * a raw resource. initialize first sets the slot count to eLastSound, then registers slots 0
 * through 15.
 */
package dormerix.project_gameplay;

import dormerix.system.SoundEngine;

import com.dormerix.formularacing.R;

public class CGSoundSystemEnums {

	public final static int eUuuaaa = 		0;
	public final static int eAplause =		1;
	public final static int eMenu1 =		2;
	public final static int eJump = 		3;
	public final static int eHighJump = 	4;
	public final static int eSlide = 		5;
	public final static int eEnemysOver = 	6;
	public final static int ePowerup1 = 	7;
	public final static int ePowerup2 = 	8;
	public final static int eAchievement = 	9;
	public final static int eStep1 = 		10;
	public final static int eStep2 = 		11;
	public final static int eCoin1 =		12;
	public final static int eCoin2 =		13;
	public final static int eCoin3 =		14;
	public final static int eCoin4 =		15;
	/**
	 * One past the last slot, so it doubles as the slot count of 16.
	 */
	public final static int eLastSound = 	16;

	
	public static void initialize() {
		
		SoundEngine.setNumberOfSounds(eLastSound);
		
		SoundEngine.initSound(eUuuaaa, 			R.raw.smiech);
		SoundEngine.initSound(eAplause, 		R.raw.aplause);
		SoundEngine.initSound(eMenu1, 			R.raw.menu_01);
		
		SoundEngine.initSound(eJump, 			R.raw.jump);			
		SoundEngine.initSound(eHighJump, 		R.raw.highjump);
		SoundEngine.initSound(eSlide,			R.raw.slide);
		SoundEngine.initSound(eEnemysOver,		R.raw.enemys_over);
		SoundEngine.initSound(ePowerup1,		R.raw.powerup1);
		SoundEngine.initSound(ePowerup2,		R.raw.powerup2);
		SoundEngine.initSound(eAchievement,		R.raw.achieve);
		SoundEngine.initSound(eStep1,			R.raw.step1);
		SoundEngine.initSound(eStep2,			R.raw.step2);
		// Slots 12 to 15 all load the same coin resource, which gives four separate ids for one
		// sound.
		SoundEngine.initSound(eCoin1,			R.raw.coin);				
		SoundEngine.initSound(eCoin2,			R.raw.coin);				
		SoundEngine.initSound(eCoin3,			R.raw.coin);				
		SoundEngine.initSound(eCoin4,			R.raw.coin);	
	}
}
