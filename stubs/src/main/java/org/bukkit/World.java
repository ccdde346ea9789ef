// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World
{
	private final Map<String, Material> types = new HashMap<String, Material>();

	public Block getBlockAt(int x, int y, int z)
	{
		return new Block(types, x + "," + y + "," + z);
	}
}
