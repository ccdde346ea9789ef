// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;

public class Monster extends LivingEntity
{
	public Monster(Location location)
	{
		super(location);
	}
}
