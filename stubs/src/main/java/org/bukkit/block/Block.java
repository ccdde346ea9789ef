// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.block;

import java.util.Map;

import org.bukkit.Material;

/**
 * A class here, where Bukkit's Block is an interface.
 */
public class Block
{
	private final Map<String, Material> types;
	private final String key;

	public Block(Map<String, Material> types, String key)
	{
		this.types = types;
		this.key = key;
	}

	public Material getType()
	{
		Material type = types.get(key);
		return type == null ? Material.AIR : type;
	}

	public void setType(Material type)
	{
		types.put(key, type);
	}
}
