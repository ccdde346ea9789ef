// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;

public class Animals extends LivingEntity
{
	public Animals(Location location)
	{
		super(location);
	}
}
