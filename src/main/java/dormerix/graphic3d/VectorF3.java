package dormerix.graphic3d;

/** A 3D float vector. */
public class VectorF3
{
	public float x;
	public float y;
	public float z;
	
	/** out = v / |v|; out may be v. */
	public static void VectorF3_Normalize(VectorF3 v, VectorF3 out)
	{
		float fLen = (float)Math.sqrt(v.x * v.x + v.y * v.y + v.z * v.z);
		out.x = v.x / fLen;
		out.y = v.y / fLen;
		out.z = v.z / fLen;
	}
	
	/** out = v1 x v2; out may be v1 or v2. */
	public static void VectorF3_CrossProduct(VectorF3 v1, VectorF3 v2, VectorF3 out)
	{
		float x = v1.y * v2.z - v1.z * v2.y;
		float y = v1.z * v2.x - v1.x * v2.z;
		float z = v1.x * v2.y - v1.y * v2.x;
		out.x = x;
		out.y = y;
		out.z = z;
	}
}
