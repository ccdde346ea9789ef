/*
 * Turns right-clicks with the crafted lens into a short blink. use recognises the item and
 * teleport picks a direction from the player's view. Each direction helper offsets a copy of the
 * location and moves the player only if canTeleport finds room.
 */
package Drago.main;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class TPLens implements Listener
{
	@EventHandler
	public void use(PlayerInteractEvent e)
	{
		if ((e.getAction() != Action.RIGHT_CLICK_AIR) && (e.getAction() != Action.RIGHT_CLICK_BLOCK)) return;
		if (e.getPlayer().getItemInHand().getType() != Material.EYE_OF_ENDER) return;
		Player p = e.getPlayer();
		ItemStack item = e.getPlayer().getItemInHand();
		if (!item.getItemMeta().hasLore()) return;
		if (!item.getItemMeta().getLore().get(0).equals("Служит для короткой телепортации")) return;
		// Cancelling before the permission check blocks the vanilla eye-of-ender throw even for
		// players without permission.
		e.setCancelled(true);
		if (!p.hasPermission("DragoItem.lens"))
		{
			p.sendMessage(ChatColor.RED + "У вас нет прав использовать это!");
			return;
		}
		Location loc = p.getLocation();
		teleport(p);
		// The location saved before teleporting differs from the current one only if a move
		// happened, so a blocked blink costs nothing. A successful one deals a fifth of current
		// health: at 20 health, that is 4.
		if (!loc.equals(p.getLocation()) && !p.hasPermission("DragoItem.lens.nodamage")) p.damage(p.getHealth() / 5);
	}
	private void teleport(Player p)
	{
		Location loc = p.getLocation();
		float yaw = loc.getYaw();
		float pitch = loc.getPitch();
		// Looking more than 40 degrees up or down makes the blink vertical. Negative pitch means
		// looking up, which becomes +3 Y.
		if ((pitch < -40) || (pitch > 40))
		{
			vertical(p);
			return;
		}
		float y = toDegree(yaw);
		// Yaw 0 faces +Z. For example, yaw -90 normalises to 270 and reaches the final branch,
		// moving the player +2 on X.
		if ((y > 315) || (y < 45))
		{
			south(p);
			return;
		}
		else if ((y >= 45 && y < 135))
		{
			west(p);
			return;
		}
		else if ((y >= 135 && y < 225))
		{
			north(p);
			return;
		}
		else
		{
			east(p);
			return;
		}
	}
	private void vertical(Player p)
	{
		Location loc = p.getLocation();
		float pitch = loc.getPitch();
		if (pitch < -40)
		{
			loc.setY(loc.getY() + 3);
			if (canTeleport(loc, p)) p.teleport(loc);
		}
		else
		{
			loc.setY(loc.getY() - 3);
			if (canTeleport(loc, p)) p.teleport(loc);
		}
	}
	private float toDegree(float y)
	{
		if (y <= 360 && y >= 0) return y;
		// Adds or subtracts 360 until the value is within 0..360, so -450 becomes 270. 360 itself
		// is kept and falls in the south range.
		while (!(y <= 360) || !(y >= 0))
		{
			if (y > 360) y = y - 360;
			if (y < 0) y = y + 360;
		}
		return y;
	}
	private boolean canTeleport(Location loc, Player p)
	{
		int x = loc.getBlockX();
		int y = loc.getBlockY();
		int z = loc.getBlockZ();
		// && binds tighter than ||, so the target and the block above must both be air, both
		// flowing water or both stationary water. A mixed pair is refused.
		if ((loc.getWorld().getBlockAt(x, y, z).getType() == Material.AIR) && (loc.getWorld().getBlockAt(x, y + 1, z).getType() == Material.AIR)
				|| (loc.getWorld().getBlockAt(x, y, z).getType() == Material.WATER)
				&& (loc.getWorld().getBlockAt(x, y + 1, z).getType() == Material.WATER)
				|| (loc.getWorld().getBlockAt(x, y, z).getType() == Material.STATIONARY_WATER)
				&& (loc.getWorld().getBlockAt(x, y + 1, z).getType() == Material.STATIONARY_WATER))
		{
			p.playSound(loc, Sound.ENDERMAN_TELEPORT, 1, 10);
			return true;
		}
		p.sendMessage(ChatColor.BLUE + "Телепорт в это место невозможен, так как место занято блоком.");
		return false;
	}
	private void south(Player p)
	{
		Location loc = p.getLocation();
		loc.setZ(loc.getZ() + 2);
		if (canTeleport(loc, p)) p.teleport(loc);
	}
	private void north(Player p)
	{
		Location loc = p.getLocation();
		loc.setZ(loc.getZ() - 2);
		if (canTeleport(loc, p)) p.teleport(loc);
	}
	private void west(Player p)
	{
		Location loc = p.getLocation();
		loc.setX(loc.getX() - 2);
		if (canTeleport(loc, p)) p.teleport(loc);
	}
	private void east(Player p)
	{
		Location loc = p.getLocation();
		loc.setX(loc.getX() + 2);
		if (canTeleport(loc, p)) p.teleport(loc);
	}
}
