/*
 * Checks MatrixF44 against a plain column-major product. preRotateX and preRotateY multiply the
 * matrix by the rotation on the right, postTranslate and postScale multiply it on the left, and
 * setIdentity resets it. A second test checks that VectorF3's cross product and normalize still
 * give correct results when the output is also an input.
 */
package dormerix.graphic3d;

import static org.junit.Assert.*;

import org.junit.Test;

public class MatrixF44Test
{
	/** Column-major product a x b. */
	private static float[] mul(float[] a, float[] b)
	{
		float[] r = new float[16];
		for (int c = 0; c < 4; c++)
			for (int row = 0; row < 4; row++)
				for (int k = 0; k < 4; k++)
					r[c * 4 + row] += a[k * 4 + row] * b[c * 4 + k];
		return r;
	}

	private static float[] m(float... diagonalAndTranslation)
	{
		float[] d = diagonalAndTranslation;
		// The diagonal takes the first three values and the last column the translation, so m(1,
		// 1, 1, 2, -3, 4) translates by (2, -3, 4).
		return new float[] {d[0], 0, 0, 0, 0, d[1], 0, 0, 0, 0, d[2], 0, d[3], d[4], d[5], 1};
	}

	@Test
	public void rotationsMultiplyOnTheRightTranslationAndScaleOnTheLeft()
	{
		float[] start = {1, 2, 3, 0, 4, 5, 6, 0, 7, 8, 9, 0, 10, 11, 12, 1};
		float c = (float)Math.cos(0.7), s = (float)Math.sin(0.7);
		MatrixF44 t = new MatrixF44();

		t.set(start);
		t.preRotateX(0.7f);
		assertArrayEquals(mul(start, new float[] {1, 0, 0, 0, 0, c, s, 0, 0, -s, c, 0, 0, 0, 0, 1}), t.get(), 1e-5f);
		t.set(start);
		t.preRotateY(0.7f);
		assertArrayEquals(mul(start, new float[] {c, 0, -s, 0, 0, 1, 0, 0, s, 0, c, 0, 0, 0, 0, 1}), t.get(), 1e-5f);
		t.set(start);
		t.postTranslate(2, -3, 4);
		assertArrayEquals(mul(m(1, 1, 1, 2, -3, 4), start), t.a, 1e-5f);
		t.set(start);
		t.postScale(2, 3, 0.5f);
		assertArrayEquals(mul(m(2, 3, 0.5f, 0, 0, 0), start), t.a, 1e-5f);
		t.setIdentity();
		assertArrayEquals(m(1, 1, 1, 0, 0, 0), t.a, 0f);
	}

	@Test
	public void crossProductAndNormalizeMayWriteIntoTheirInput()
	{
		VectorF3 x = new VectorF3(), y = new VectorF3();
		x.x = 1;
		y.y = 2;
		// (1, 0, 0) x (0, 2, 0) = (0, 0, 2), written back into x.
		VectorF3.VectorF3_CrossProduct(x, y, x);
		assertArrayEquals(new float[] {0, 0, 2}, new float[] {x.x, x.y, x.z}, 0f);
		x.x = 3;
		x.z = 4;
		// (3, 0, 4) has length 5, so it normalizes to (0.6, 0, 0.8).
		VectorF3.VectorF3_Normalize(x, x);
		assertArrayEquals(new float[] {0.6f, 0, 0.8f}, new float[] {x.x, x.y, x.z}, 1e-6f);
	}
}
