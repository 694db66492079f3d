/*
 * Keeps a fixed ring of smoke puffs, each rising from values read off the transform at the moment
 * it is let out. update ages and lifts every live puff, then reuses the next slot once enough time
 * has gathered. render draws each live puff with one shared object, moving and scaling it before
 * each draw, so update must run first each frame for the puffs to move.
 */
package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.graphic3d.CGMeshNode;
import dormerix.graphic3d.CGObject;
import dormerix.graphic3d.MatrixF44;

/**
 * Smoke particles rising from a moving transform: one is let out at a time, each lives one second.
 */
public class Smoke
{
	private static final float LIFE_TIME = 1.0f;
	private static final float RISE_SPEED = 1.5f;

	private CGObject particle;
	private float[][] positions;
	private float[] ages;
	private int next = 0;
	private float emitTime = 0.0f;

	public Smoke(String texture, int count)
	{
		CGTexture tex = TextureManager.CreateTexture("/" + texture);
		particle = new CGObject("smoke");
		((CGMeshNode)particle.GetMesh().GetMainMesh()).GetSubMesh(0).m_pTexture1 = tex;

		positions = new float[count][3];
		ages = new float[count];
		for (int i = 0; i < count; i++)
		{
			// Starting every slot at the full life time marks it dead, so nothing is drawn before
			// it is first let out.
			ages[i] = LIFE_TIME;
		}
	}

	public void update(float deltaTime, MatrixF44 transform)
	{
		for (int i = 0; i < ages.length; i++)
		{
			if (ages[i] < LIFE_TIME)
			{
				ages[i] += deltaTime;
				positions[i][1] += RISE_SPEED * deltaTime;
			}
		}

		emitTime += deltaTime;
		// Lets out count puffs per lifetime, so a slot is reused just as its puff dies: with 10
		// puffs, one goes out every 0.1 s. At most one puff goes out per call, and leftover time
		// is dropped.
		if (emitTime >= LIFE_TIME / ages.length)
		{
			emitTime = 0.0f;
			positions[next][0] = transform.a[12];
			positions[next][1] = transform.a[13];
			positions[next][2] = transform.a[14];
			ages[next] = 0.0f;
			next = (next + 1) % ages.length;
		}
	}

	public void render()
	{
		for (int i = 0; i < ages.length; i++)
		{
			if (ages[i] < LIFE_TIME)
			{
				particle.SetPosition(positions[i][0], positions[i][1], positions[i][2]);
				// A puff is drawn at scale 0.5 when let out and grows to 1.5 by the end of its
				// second.
				particle.SetScale(0.5f + ages[i]);
				particle.Render();
			}
		}
	}
}
