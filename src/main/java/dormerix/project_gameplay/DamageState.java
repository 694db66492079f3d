package dormerix.project_gameplay;

/**
 * State of a damagable part of the car: whole, worn or broken.
 */
public enum DamageState
{
	WHITE,
	YELLOW,
	RED
}
