// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.potion;

public enum PotionEffectType
{
	SLOW_DIGGING, INCREASE_DAMAGE, HEAL, INVISIBILITY, HEALTH_BOOST, SPEED, JUMP, REGENERATION, WATER_BREATHING, DAMAGE_RESISTANCE,
	WITHER, WEAKNESS
}
