// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit;

public enum Effect
{
	ENDER_SIGNAL, MOBSPAWNER_FLAMES, SMOKE
}
