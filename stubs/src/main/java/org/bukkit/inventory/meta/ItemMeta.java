// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta implements Cloneable
{
	private String displayName;
	private List<String> lore;
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String name)
	{
		displayName = name;
	}

	public boolean hasLore()
	{
		return lore != null && !lore.isEmpty();
	}

	public List<String> getLore()
	{
		return lore == null ? null : new ArrayList<String>(lore);
	}

	public void setLore(List<String> lore)
	{
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}

	/**
	 * Ignores ignoreLevelRestriction and accepts any level, where Bukkit with the flag false
	 * refuses levels outside the enchantment's range.
	 */
	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction)
	{
		return !Integer.valueOf(level).equals(enchants.put(enchantment, level));
	}

	public Map<Enchantment, Integer> getEnchants()
	{
		return new LinkedHashMap<Enchantment, Integer>(enchants);
	}

	@Override
	public ItemMeta clone()
	{
		try
		{
			ItemMeta copy = (ItemMeta) super.clone();
			copy.setLore(lore);
			copy.enchants = getEnchants();
			return copy;
		}
		catch (CloneNotSupportedException e)
		{
			throw new AssertionError(e);
		}
	}
}
