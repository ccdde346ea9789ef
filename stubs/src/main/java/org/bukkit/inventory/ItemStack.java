// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
	private final Material type;
	private int amount = 1;
	private ItemMeta meta;

	public ItemStack(Material type)
	{
		this.type = type;
	}

	public Material getType()
	{
		return type;
	}

	public int getTypeId()
	{
		return type.getId();
	}

	public int getAmount()
	{
		return amount;
	}

	public void setAmount(int amount)
	{
		this.amount = amount;
	}

	public ItemMeta getItemMeta()
	{
		if (type == Material.AIR) return null;
		return meta == null ? new ItemMeta() : meta.clone();
	}

	/**
	 * Always returns true, where Bukkit returns false for meta the item type cannot take.
	 */
	public boolean setItemMeta(ItemMeta meta)
	{
		this.meta = meta == null ? null : meta.clone();
		return true;
	}

	@Override
	public ItemStack clone()
	{
		ItemStack copy = new ItemStack(type);
		copy.setAmount(amount);
		copy.setItemMeta(meta);
		return copy;
	}
}
