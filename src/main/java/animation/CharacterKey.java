/*
 * Immutable name, size and weight record whose name match ignores case and a trailing carriage
 * return on the stored name.
 */
package animation;

public class CharacterKey
{
	public final static String CARRIAGE_RETURN = "\r";

	public final String name;
	public final float weight;
	public final float size;

	public CharacterKey(String name, float size, float weight)
	{
		this.name = name;
		this.weight = weight;
		this.size = size;
	}

	public float getWeight()
	{
		return weight;
	}

	public String getName()
	{
		return name;
	}

	public float getSize()
	{
		return size;
	}

	public boolean matchesName(String name)
	{
		if (this.name.equalsIgnoreCase(name))
			return true;
		// Only the stored name loses its trailing \r, so a stored "Walk\r" matches "walk", but a
		// stored "Walk" does not match "walk\r".
		if (this.name.endsWith(CARRIAGE_RETURN) && this.name.substring(0, this.name.length() - 1).equalsIgnoreCase(name))
			return true;
		return false;
	}
}
