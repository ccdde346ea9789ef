// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public abstract class LivingEntity extends Entity
{
	/**
	 * These effects never run out; on a Bukkit server they expire as ticks pass.
	 */
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();

	protected LivingEntity(Location location)
	{
		super(location);
	}

	public boolean addPotionEffect(PotionEffect effect)
	{
		if (effects.containsKey(effect.getType())) return false;
		effects.put(effect.getType(), effect);
		return true;
	}

	public boolean hasPotionEffect(PotionEffectType type)
	{
		return effects.containsKey(type);
	}

	public Collection<PotionEffect> getActivePotionEffects()
	{
		return effects.values();
	}
}
