package dormerix.graphic3d;

/** A 4x4 float matrix, column-major (translation in a[12..14]). */
public class MatrixF44
{
	public float[] a = new float[16];
	
	public MatrixF44()
	{
		setIdentity();
	}
	
	public void set(float[] m)
	{
		System.arraycopy(m, 0, a, 0, 16);
	}
	
	public float[] get()
	{
		return a;
	}
	
	public void setIdentity()
	{
		for (int i = 0; i < 16; i++)
		{
			a[i] = 0.0f;
		}
		a[0] = a[5] = a[10] = a[15] = 1.0f;
	}
	
	/** M = M x Rx(fAngle), angle in radians. */
	public void preRotateX(float fAngle)
	{
		float c = (float)Math.cos(fAngle);
		float s = (float)Math.sin(fAngle);
		
		for (int i = 0; i < 4; i++)
		{
			float y = a[4 + i];
			float z = a[8 + i];
			a[4 + i] = y * c + z * s;
			a[8 + i] = z * c - y * s;
		}
	}
	
	/** M = M x Ry(fAngle), angle in radians. */
	public void preRotateY(float fAngle)
	{
		float c = (float)Math.cos(fAngle);
		float s = (float)Math.sin(fAngle);
		
		for (int i = 0; i < 4; i++)
		{
			float x = a[i];
			float z = a[8 + i];
			a[i] = x * c - z * s;
			a[8 + i] = x * s + z * c;
		}
	}
	
	/** M = T(x, y, z) x M. */
	public void postTranslate(float x, float y, float z)
	{
		for (int j = 0; j < 16; j += 4)
		{
			float w = a[j + 3];
			a[j] += x * w;
			a[j + 1] += y * w;
			a[j + 2] += z * w;
		}
	}
	
	/** M = S(x, y, z) x M. */
	public void postScale(float x, float y, float z)
	{
		for (int j = 0; j < 16; j += 4)
		{
			a[j] *= x;
			a[j + 1] *= y;
			a[j + 2] *= z;
		}
	}
}
