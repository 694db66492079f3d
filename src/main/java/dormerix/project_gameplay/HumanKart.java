package dormerix.project_gameplay;

import dormerix.system.Options;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The local player's kart. It speeds up by itself to its top speed (maxSpeed times the damage
 * factor times the tyre state); Down brakes, Left and Right (or the tilt in accelerometer mode)
 * steer across the road, Up opens the wing once a lap. Road edges and karts ahead damage it.
 */
public class HumanKart extends Kart
{
	public static final float BRAKE = 4.0f;					// speed units per second
	public static final float STEER_RATE = 0.8f;			// road widths per second at handling 0.25
	public static final float EDGE = 0.08f;					// left-right factor of the edges
	public static final float KART_LENGTH = 4.0f;			// metres
	public static final float KART_WIDTH = 0.2f;			// left-right factor
	public static final float COLLISION_STOP = 0.5f;		// seconds without speeding up
	public static final float TYRE_WEAR_DISTANCE = 50.0f;	// metres per tyre point
	public static final float WING_TIME = 2.0f;				// seconds

	private BolidDamageSystem damageSystem = new BolidDamageSystem();
	private float handling = 0.25f;
	private float nitro = 0.0f;
	private float wingTime = 0.0f;
	private boolean touchingEdge = false;
	private float wornDistance = 0.0f;
	private float regenerated = 0.0f;

	public BolidDamageSystem getBolidDamageSystem()
	{
		return damageSystem;
	}

	public void setHandling(float handling)
	{
		this.handling = handling;
	}

	public void setNitro(float nitro)
	{
		this.nitro = nitro;
	}

	public void setTiltAngle(float angle)
	{
		humanTiltAngle = angle;
	}

	/**
	 * 1 when the tyres are new, 0.85 when they are worn out.
	 */
	public float getTyreFactor()
	{
		return 0.85f + 0.15f * tyreDurability / 100.0f;
	}

	/**
	 * The speed it speeds up to by itself, without the wing.
	 */
	public float getTopSpeed()
	{
		return maxSpeed * damageSystem.getDamageFactor() * getTyreFactor();
	}

	public boolean hasDamage()
	{
		return tyreDurability < 100 || damageSystem.getDamageFactor() < 1.0f;
	}

	/**
	 * Refills the tyres by amount points toward 100.
	 */
	public void regenerateDamage(float amount)
	{
		regenerated += amount;
		while (regenerated >= 1.0f)
		{
			regenerated -= 1.0f;
			repairTyreDurabilityOne();
		}
	}

	public boolean isMaxDamage()
	{
		return tyreDurability >= 100;
	}

	@Override
	public void resetDamages()
	{
		damageSystem.repairAll();
		tyreDurability = 100;
		wornDistance = 0.0f;
		regenerated = 0.0f;
	}

	@Override
	public void setSkin(int id)
	{
		super.setSkin(id);
		renderObject = EngineObjectsCache.kartsCache[id % 5];
	}

	@Override
	public void onUpdate(float deltaTime)
	{
		float target = getTopSpeed();
		if (CGEngine.isUpPressed() && canUseWing())
		{
			wingUsageAllowed = false;
			wingTime = WING_TIME;
		}
		if (wingTime > 0.0f)
		{
			wingTime -= deltaTime;
			target *= 1.1f + nitro;
		}

		float v = -speed;
		if (stopAfterCollision > 0.0f)
			stopAfterCollision -= deltaTime;
		else if (CGEngine.isDownPressed())
			v = Math.max(0.0f, v - BRAKE * deltaTime);
		else if (v < target)
			v = Math.min(target, v + acceleration * deltaTime);
		if (v > target)
			v = Math.max(target, v - BRAKE * deltaTime);
		speed = -v;

		float steer = 0.0f;
		if (Options.inputDevice == Options.ACC_DEVICE)
		{
			if (humanTiltAngle > 1.0f || humanTiltAngle < -1.0f)
				steer = Math.max(-1.0f, Math.min(1.0f, humanTiltAngle / 6.0f));
		}
		else
		{
			if (CGEngine.isLeftPressed())
				steer -= 1.0f;
			if (CGEngine.isRightPressed())
				steer += 1.0f;
		}
		leftRightFactor += steer * STEER_RATE * (0.75f + handling) * Math.min(1.0f, v) * deltaTime;
		rotX = -steer * 2.0f;

		checkRoadEdges();
		checkKartsAhead();

		wornDistance += v * Engine.METRES_PER_SPEED_UNIT * deltaTime;
		while (wornDistance >= TYRE_WEAR_DISTANCE)
		{
			wornDistance -= TYRE_WEAR_DISTANCE;
			if (tyreDurability > 0)
				tyreDurability--;
		}
	}

	/**
	 * Touching an edge damages the front and that side's front wheel and slows the kart, once
	 * per touch.
	 */
	private void checkRoadEdges()
	{
		boolean left = leftRightFactor <= EDGE;
		if (left || leftRightFactor >= 1.0f - EDGE)
		{
			leftRightFactor = left ? EDGE : 1.0f - EDGE;
			if (!touchingEdge)
			{
				touchingEdge = true;
				damageSystem.getFrontPart().addDamage();
				if (left)
					damageSystem.getFrontLeftWheelPart().addDamage();
				else
					damageSystem.getFrontRightWheelPart().addDamage();
				speed *= 0.5f;
				stopAfterCollision = COLLISION_STOP;
			}
		}
		else
			touchingEdge = false;
	}

	/**
	 * Running into a slower kart less than a kart's length ahead in the same lane damages the
	 * front and drops behind it.
	 */
	private void checkKartsAhead()
	{
		for (int i = 0; i < Engine.players.size(); i++)
		{
			Kart other = Engine.players.elementAt(i);
			if (other != this
					&& Engine.m_Engine.getDistanceAhead(this, other) < KART_LENGTH
					&& Math.abs(other.leftRightFactor - leftRightFactor) < KART_WIDTH
					&& speed < other.speed)
			{
				damageSystem.getFrontPart().addDamage();
				speed = other.speed * 0.8f;
				stopAfterCollision = COLLISION_STOP;
				isColision = true;
				return;
			}
		}
		isColision = false;
	}

	@Override
	public void onNextTrack(int lapCount)
	{
	}

	@Override
	public boolean isVisible()
	{
		return true;
	}

	@Override
	public void serialize(DataOutputStream dos) throws IOException
	{
		serializeBase(dos);
	}

	@Override
	public void deSerialize(DataInputStream dis) throws IOException
	{
		deSerializeBase(dis);
	}
}
