/*
 * A computer kart that holds a fixed lane as its leftRightFactor and raises its speed's magnitude
 * up to maxSpeed, keeping speed negative. It saves the base state and then the lane, and reads
 * them back in that order.
 */
package dormerix.project_gameplay;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A computer driver: it keeps its lane and speeds up to its top speed and keeps it.
 */
public class AIKart extends Kart
{
	private float lane = 0.5f;

	public void setLane(float lane)
	{
		this.lane = lane;
		leftRightFactor = lane;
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
		// With speed -10, acceleration 5 and deltaTime 2, speed becomes -20 unless maxSpeed is
		// lower.
		speed = -Math.min(maxSpeed, -speed + acceleration * deltaTime);
		leftRightFactor = lane;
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
		dos.writeFloat(lane);
	}

	@Override
	public void deSerialize(DataInputStream dis) throws IOException
	{
		deSerializeBase(dis);
		setLane(dis.readFloat());
	}
}
