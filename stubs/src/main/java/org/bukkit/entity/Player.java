// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity
{
	private final List<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private ItemStack itemInHand = new ItemStack(Material.AIR);
	private double health = 20;

	public Player(Location location, String... permissions)
	{
		super(location);
		this.permissions = Arrays.asList(permissions);
	}

	public boolean hasPermission(String name)
	{
		return permissions.contains(name);
	}

	public ItemStack getItemInHand()
	{
		return itemInHand;
	}

	public void setItemInHand(ItemStack item)
	{
		itemInHand = item == null || item.getAmount() <= 0 ? new ItemStack(Material.AIR) : item;
	}

	public PlayerInventory getInventory()
	{
		return inventory;
	}

	public void sendMessage(String message)
	{
		// Prints to standard output for the tests to read, where Bukkit sends it to the player's
		// chat.
		System.out.println(message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch)
	{
	}

	/**
	 * Also printed rather than shown to the player.
	 */
	public void playEffect(Location location, Effect effect, int data)
	{
		System.out.println("effect " + effect);
	}

	public void setNoDamageTicks(int ticks)
	{
	}

	public void updateInventory()
	{
	}

	public void damage(double amount)
	{
		health = Math.max(0, health - amount);
	}

	public double getHealth()
	{
		return health;
	}
}
