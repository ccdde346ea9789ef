// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PlayerInventory
{
	private final List<ItemStack> contents = new ArrayList<ItemStack>();
	private ItemStack boots, leggings, chestplate, helmet;

	/**
	 * Appends stacks unmerged and never reports leftovers, unlike Bukkit, which merges stacks and
	 * returns what did not fit.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items)
	{
		Collections.addAll(contents, items);
		return new HashMap<Integer, ItemStack>();
	}

	public ItemStack[] getContents()
	{
		return contents.toArray(new ItemStack[0]);
	}

	public ItemStack getBoots()
	{
		return boots;
	}

	public void setBoots(ItemStack boots)
	{
		this.boots = boots;
	}

	public ItemStack getLeggings()
	{
		return leggings;
	}

	public void setLeggings(ItemStack leggings)
	{
		this.leggings = leggings;
	}

	public ItemStack getChestplate()
	{
		return chestplate;
	}

	public void setChestplate(ItemStack chestplate)
	{
		this.chestplate = chestplate;
	}

	public ItemStack getHelmet()
	{
		return helmet;
	}

	public void setHelmet(ItemStack helmet)
	{
		this.helmet = helmet;
	}
}
