/*
 * Turns a right-click with a dragon egg into a stack of lore-tagged fire items. The click is
 * cancelled, one egg is removed from the held stack, and a random count of items is added to the
 * inventory. A message chosen by that count is then sent.
 */
package Drago.main;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class DragoEgg implements Listener
{
	
	
	@EventHandler
	public void Drago(PlayerInteractEvent e)
	{
		Player p = e.getPlayer();
		if((e.getAction() != Action.RIGHT_CLICK_AIR) && (e.getAction() != Action.RIGHT_CLICK_BLOCK))
		{
			return;
		}
		ItemStack item = p.getItemInHand();
		if((item.getType() != Material.DRAGON_EGG))
		{
			return;
		}
		e.setCancelled(true);
		// Large rolls are re-rolled and usually knocked down to 1-3
		Random r = new Random();
		// The first roll is 1 to 15, and above 7 (8 of 15 values) it is rolled again. If the
		// second roll is also above 7, a 6 in 7 chance drops it to 1 to 3. A count of 8 to 15
		// therefore survives with chance 8/15 × 8/15 × 1/7 = 64/1575, about 4%.
		int count = r.nextInt(15) + 1;
		if(count > 7)
		{
			count = r.nextInt(15) + 1;
		}
		if((count > 7) && (r.nextInt(7) != 0))
		{
			count = r.nextInt(3) + 1;
		}
		// The held stack is reduced by one and written back to the hand before the reward is
		// added.
		item.setAmount(item.getAmount() - 1);
		p.setItemInHand(item);
		ItemStack sphere = new ItemStack(Material.FIRE);
		sphere.setAmount(count);
		ItemMeta meta = sphere.getItemMeta();
		meta.setDisplayName(ChatColor.GREEN + "Сфера огня");
		List<String> lore = new ArrayList<String>();
		lore.add("Можно добыть из яйца дракона");
		meta.setLore(lore);
		meta.addEnchant(Enchantment.SILK_TOUCH, 0, true);
		sphere.setItemMeta(meta);
		// The stack size is set to the rolled count before addItem, so one call grants the whole
		// reward.
		p.getInventory().addItem(sphere);
		p.updateInventory();
		// Branches go from the highest count down, so the count > 4 branch covers only 5-7; 1 and 2-4
		// take different noun forms.
		if (count > 7)
		{
			p.sendMessage(ChatColor.LIGHT_PURPLE + "Вам невероятно повезло! Вы смогли добыть из яйца целых " + ChatColor.BOLD + count + ChatColor.LIGHT_PURPLE + " сфер огня! Потрясающе!");
		}
		else if (count > 4)
		{
			p.sendMessage(ChatColor.GREEN + "Удача на вашей стороне! Вы смогли добыть из яйца " + ChatColor.BOLD + count + ChatColor.GREEN + " сфер огня.");
		}
		else if (count == 1)
		{
			p.sendMessage(ChatColor.GRAY + "Вы смогли добыть из яйца " + ChatColor.BOLD + count + ChatColor.GRAY + " сферу огня.");
		}
		else
		{
			p.sendMessage(ChatColor.GRAY + "Вы смогли добыть из яйца " + ChatColor.BOLD + count + ChatColor.GRAY + " сферы огня.");
		}
	}
}
