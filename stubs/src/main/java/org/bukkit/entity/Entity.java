// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;

public abstract class Entity
{
	private Location location;

	protected Entity(Location location)
	{
		this.location = location;
	}

	public Location getLocation()
	{
		return location.clone();
	}

	/**
	 * Always succeeds and fires no teleport event, unlike Bukkit.
	 */
	public boolean teleport(Location location)
	{
		this.location = location.clone();
		return true;
	}
}
