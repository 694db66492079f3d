// Stand-in for the engine's 3D render context: an empty type.
package dormerix.graphic3d;

public class Graphics3D
{
}
