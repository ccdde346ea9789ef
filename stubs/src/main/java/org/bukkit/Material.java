// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit;

/**
 * Holds only a handful of Bukkit's materials.
 */
public enum Material
{
	AIR(0), STONE(1), WATER(8), STATIONARY_WATER(9), FIRE(51), DRAGON_EGG(122), DIAMOND_SWORD(276), DIAMOND_HELMET(310),
	DIAMOND_CHESTPLATE(311), DIAMOND_LEGGINGS(312), DIAMOND_BOOTS(313), MILK_BUCKET(335), ENDER_PEARL(368), EYE_OF_ENDER(381);

	private final int id;

	Material(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}
}
