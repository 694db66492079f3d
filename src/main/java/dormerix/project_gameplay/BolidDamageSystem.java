/*
 * Tracks wear on five car parts and draws it as a HUD overlay. Each DamagablePart counts hits from
 * 0 to 6 and maps the count to a WHITE, YELLOW or RED state, and the state selects that part's
 * factor. getDamageFactor instead combines the raw counts of four parts into one value. The
 * constructor builds the parts with their factors and calls init to load the textures.
 * drawDamageSystemHUD reads the part states to choose overlays drawn over the car body, plus a bar
 * filled from the local player's tyre durability.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;

public class BolidDamageSystem {
	
	/**
	 * Damage below 3 maps to WHITE, 3 to 5 to YELLOW and 6 to RED, so with the cap of 6 a part is
	 * RED only at its maximum.
	 */
	class DamagablePart {
		
		private int damage;
		DamageState state;
		private final int yellowTreshold = 3;
		private final int redTreshold = 6;
		
		/**
		 *  Otwarty parametr. 1 - Brak wziku, 0 - Maksymalny wzyk
		 */
		private final float damageFactorWhite = 1.f;
		/**
		 * Set per part by the constructor; the back wheels get the lowest pair of the five parts,
		 * 0.975 for YELLOW and 0.95 for RED.
		 */
		private float damageFactorRed;
		private float damageFactorYellow;
		
		/**
		 * Constructor
		 * 
		 * @param factorYellow - wspolczynnik wziku w przypadku stanu pierwszego stopnia
		 * @param factorRed - wspolczynnik wziku w przypadku sanu drugiego stopnia.
		 * przyklad:
		 * 	new DamagablePart(0.99f, 0.98f)
		 * 
		 * Parametry podawane jako otwarte przedzialy.
		 */
		public DamagablePart(float factorYellow, float factorRed){
			damage = 0;
			state = DamageState.WHITE;
			damageFactorRed = factorRed;
			damageFactorYellow = factorYellow;
		}
		
		public void addDamage() {
			// Damage caps at 6, so further hits change nothing. State is recomputed here, in
			// repair() and in repairOne().
			if( damage < 6) {
				damage++;
				// Example: the third hit takes damage from 2 to 3, which reaches yellowTreshold
				// and gives YELLOW; the sixth hit reaches redTreshold and gives RED.
				if( damage < yellowTreshold) {
					state = DamageState.WHITE;
				}
				else if( damage >= yellowTreshold && damage < redTreshold) {
					state = DamageState.YELLOW;
				}
				else if( damage >= redTreshold) {
					state = DamageState.RED;
				}
			}
		}
		
		public void repair() {
			damage = 0;
			state = DamageState.WHITE;
		}
		
		/**
		 * Undoes one hit. Damage is at most 5 after the decrement, so the state ends WHITE or
		 * YELLOW and a RED part drops to YELLOW; at 0 the part stays WHITE.
		 */
		public void repairOne() {
			if( damage > 0 )
				damage--;
			if( damage < yellowTreshold)
				state = DamageState.WHITE;
			else if( damage < redTreshold)
				state = DamageState.YELLOW;
		}
		
		public int getCurrentDamage() {
			return damage;
		}
		
		public DamageState getCurrentState() {
			return state;
		}
		
		public float getCurrentDamageFactor() {
			float res = 1.f;
			if( state == DamageState.WHITE) {
				res = damageFactorWhite;
			}
			else if( state == DamageState.YELLOW) {
				res = damageFactorYellow;
			}
			else if( state == DamageState.RED) {
				res = damageFactorRed;
			}
			return res;
		}
		
	}
	
	/**
	 *  Przednia czesc bolidu
	 */
	private DamagablePart front;
	
	/**
	 *  Srodkowa czesc bolidu
	 */
	private DamagablePart middle;
	
	/**
	 *  Komponent, ktory przedstawia oba tylnepary kol bolidu.
	 */
	private DamagablePart leftAndRightBackWheel;
	
	/**
	 *  Przednie lewe kolo
	 */
	private DamagablePart frontLeftWheel;
	
	/**
	 * Przednie prawe kolo.
	 */
	private DamagablePart frontRightWheel;
	
	public DamagablePart getFrontPart() {
		return front;
	}
	public void setFrontPart(DamagablePart front) {
		this.front = front;
	}
	public DamagablePart getMiddlePart() {
		return middle;
	}
	public void setMiddlePart(DamagablePart middle) {
		this.middle = middle;
	}
	public DamagablePart getFrontLeftWheelPart() {
		return frontLeftWheel;
	}
	public void setFrontLeftWheelPart(DamagablePart frontLeftWheel) {
		this.frontLeftWheel = frontLeftWheel;
	}
	public DamagablePart getLeftAndRightBackWheelPart() {
		return leftAndRightBackWheel;
	}
	public void setLeftAndRightBackWheelPart(DamagablePart leftAndRightBackWheel) {
		this.leftAndRightBackWheel = leftAndRightBackWheel;
	}
	public DamagablePart getFrontRightWheelPart() {
		return frontRightWheel;
	}
	public void setFrontRightWheelPart(DamagablePart frontRightWheel) {
		this.frontRightWheel = frontRightWheel;
	}
	
	/**
	 * Resets all five parts to zero damage and WHITE; a part set to null through a setter makes
	 * this throw NullPointerException.
	 */
	public void repairAll() {
		front.repair();
		middle.repair();
		frontLeftWheel.repair();
		frontRightWheel.repair();
		leftAndRightBackWheel.repair();
	}
	
	/**
	 *  Zwraca laczny wspolczynnik zuzycia bolidu (1 - brak uszkodzen).
	 *  
	 */
	public float getDamageFactor() {
		// Front, both front wheels and the back wheels each cost FAKTOR_X / 6 per hit, and the
		// middle part is not counted. Example: front at 3 and the rest at 0 gives 1 - 0.25 / 6 * 3
		// = 0.875; all four at 6 give 0.
		float factor = 1.f;
		factor -= (FAKTOR_X / 6 * front.getCurrentDamage());
		factor -= (FAKTOR_X / 6 * frontLeftWheel.getCurrentDamage());
		factor -= (FAKTOR_X / 6 * frontRightWheel.getCurrentDamage());
		factor -= (FAKTOR_X / 6 * leftAndRightBackWheel.getCurrentDamage());
		
		return factor;
	}
	
	
	/**
	 * Stale wspomagajace.
	 */
	private final float FAKTOR_X = 0.25f;
	
	/**
	 * The two front wheels share the same factors. init runs last, so the HUD textures are loaded
	 * before the object is returned.
	 */
	public BolidDamageSystem() {
		front = new DamagablePart(0.985f, 0.975f);
		middle = new DamagablePart(0.985f, 0.960f);
		leftAndRightBackWheel = new DamagablePart(0.975f, 0.95f);
		frontLeftWheel = new DamagablePart(0.985f, 0.965f);
		frontRightWheel = new DamagablePart(0.985f, 0.965f);
		
		init();
	}
	
	
	/**
	 *  Wyswietla HUD uszkodzen bolidu.
	 */
	public void drawDamageSystemHUD() {
		int width = ApplicationData.screenWidth;
		float device_ratio = (float)width / ApplicationData.screenHeight; 
		
		// The 80% default applies to ratios above 1.67, and narrower screens move the HUD left.
		// Example: 800x480 has a ratio of about 1.667, so x = 800 * 77 / 100 = 616, and y = 480 *
		// 84 / 100 = 403.
		int x = ApplicationData.screenWidth * 80 / 100;
		int y = ApplicationData.screenHeight * 84 / 100;
		
		if( device_ratio <= 1.34 )  // 4:3
		{
			x = ApplicationData.screenWidth * 72 / 100;
		}
		else if( device_ratio > 1.34 && device_ratio <= 1.5) { // 3:2
			x = ApplicationData.screenWidth * 74 / 100;
		}
		else if( device_ratio > 1.5f && device_ratio <= 1.67f) { // 5:3
			x = ApplicationData.screenWidth * 77 / 100;
		}
		
		
		// Both scales follow the height only, so the HUD keeps its proportions; a 480-pixel-high
		// screen draws it at 480 / 400 = 1.2 times texture size.
		float fScaleX = (float)ApplicationData.screenHeight / 400.f;
		float fScaleY =  (float)ApplicationData.screenHeight / 400.f;
		
		// anchor flags: 3 - srodek, 17 - gora/srodek, 33 - dol/srodek
		Graphic2D.DrawImage(body, x, y, 3,
				fScaleX, fScaleY);
		
		// Sprawdzanie uszkodzenia przedniej czesci bomidu
		if( front.getCurrentState() != DamageState.WHITE ) {
			int fx = x;
			// The body is centred on y, so its top edge is half its scaled height above y. Anchor
			// 17 hangs the bumper overlay from that edge.
			int fy = (int)(y   - ((float)body.GetHeight() * fScaleY / 2.f));
			CGTexture b;
					
			if( front.getCurrentState() == DamageState.YELLOW ) {
				b = bumpYellow;
			}
			else { 
				b = bumpRed;
			}
			Graphic2D.DrawImage(b, fx, fy, 17,
					fScaleX, fScaleY);
		}
		
		// Each wheel overlay follows the same pattern: WHITE draws nothing, YELLOW draws the mid
		// texture and any other state draws the red one. The overlays use the body's point, anchor
		// and scale, and the middle part has no overlay.
		if( frontLeftWheel.getCurrentState() != DamageState.WHITE ) {
			CGTexture b;
			
			if( frontLeftWheel.getCurrentState() == DamageState.YELLOW )
				b = leftWF;
			else
				b = leftWFRed;
			
			Graphic2D.DrawImage(b, x, y, 3, 
					fScaleX, fScaleY);	
		}
		
		if( frontRightWheel.getCurrentState() != DamageState.WHITE) {
			CGTexture b;
			
			if( frontRightWheel.getCurrentState() == DamageState.YELLOW )
				b = rightWFYellow;
			else
				b = rightWFRed;
			
			Graphic2D.DrawImage( b, x, y, 3,
					fScaleX, fScaleY);
		}
		
		if( leftAndRightBackWheel.getCurrentState() != DamageState.WHITE) {
			CGTexture b;
			
			if( leftAndRightBackWheel.getCurrentState() == DamageState.YELLOW )
				b = lrWBYellow;
			else
				b = lrWBRed;
			
			Graphic2D.DrawImage(b, x, y, 3,
					fScaleX, fScaleY);
		}
		
		// draw pasek uszkodzen
		
		int barX = (int)(x - ((float)body.GetWidth() * fScaleX) );
		int barY = y;
		
		// Durability is divided by 100, so a value of 75 gives 0.75.
		float percentHealth = Engine.getLocalPlayer().getTyreDurability()/100.f ; 
		
		// The bar is centred one scaled body width left of x, at the body's y. The fill is then
		// drawn over it, with percentHealth passed beside 1.0, so the drawn region follows
		// durability.
		Graphic2D.DrawImage(damageBar, barX, barY, 3, 
				fScaleX, fScaleY);
		
		Graphic2D.DrawRegionScale(damageBarFill, barX, barY, 
				1.0f, percentHealth, 3, 
				33, fScaleX, fScaleY);
	}
	
	
	// Screen components
	private CGTexture body;
	private CGTexture leftWFRed;	// Uszkodzenie koola przedniego lewego
	private CGTexture leftWF;
	
	private CGTexture rightWFRed;
	private CGTexture rightWFYellow;
	
	private CGTexture lrWBRed;
	private CGTexture lrWBYellow;
	
	private CGTexture bumpYellow;
	private CGTexture bumpRed;
	
	private CGTexture damageBar;
	private CGTexture damageBarFill;
	
	/**
	 * Loads every HUD texture from the /damage assets; the yellow overlays come from the _mid
	 * files.
	 */
	public void init() {
		body = TextureManager.CreateTexture("/damage/car_body.png");
		
		bumpYellow = TextureManager.CreateTexture("/damage/car_bump_mid.png");
		bumpRed = TextureManager.CreateTexture("/damage/car_bump_red.png");
		
		leftWF = TextureManager.CreateTexture("/damage/car_f_l_mid.png");
		leftWFRed = TextureManager.CreateTexture("/damage/car_f_l_red.png");
		
		rightWFYellow = TextureManager.CreateTexture("/damage/car_f_r_mid.png");
		rightWFRed = TextureManager.CreateTexture("/damage/car_f_r_red.png");
		
		lrWBYellow = TextureManager.CreateTexture("/damage/car_r_mid.png");
		lrWBRed = TextureManager.CreateTexture("/damage/car_r_red.png");
		

		damageBar = TextureManager.CreateTexture("/damage/damage_bar.png");
		damageBarFill = TextureManager.CreateTexture("/damage/damage_bar_fill.png");
	}
}
