/*
 * Grants effects for a lore-tagged diamond gear set by listening to player clicks, movement and
 * melee hits. Each armor handler checks one slot on every move and renews its own 200-tick effect
 * only after the previous one has run out. The boots handler also calls Set for the four-piece
 * bonus. The sword's right-click skill and damageSet both call SetWorn, which makes the same
 * checks as Set but returns whether the full set is worn. The skill's mining fatigue doubles as a
 * cooldown marker, and the Milk handler guards that marker.
 */
package Drago.main;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class DragoBuff implements Listener 
{

	
	

	
	 
	/**
	 * Right-click skill of the sword. Each gate returns silently, checked in order: permission,
	 * click type, held type, lore, exact first lore line, then the cooldown marker. A failed check
	 * leaves the click uncancelled, and only a click that passes every gate is cancelled.
	 */
	@EventHandler
		public void Sword(PlayerInteractEvent e)
		{
			if(!e.getPlayer().hasPermission("DragoItem.use.Sword.skill"))
			{
				return;
			}
			if((e.getAction() != Action.RIGHT_CLICK_AIR) && (e.getAction() != Action.RIGHT_CLICK_BLOCK))
			{
				return;
			}
			if((e.getPlayer().getItemInHand().getType()) != (Material.DIAMOND_SWORD))
			{
				return;
			}
			Player player = e.getPlayer();
			ItemStack item = player.getItemInHand();
			ItemMeta meta = item.getItemMeta();
			if(!meta.hasLore())
			{
				return;
			}
			// hasLore passed above, so the lore list has a first line to read here.
			if(meta.getLore().get(0).equals("Меч из сета дракона") == false)
			{
				return;
			}
			// Mining fatigue marks the skill as still on cooldown
			if(player.hasPotionEffect(PotionEffectType.SLOW_DIGGING))
			{
				return;
			}
			e.setCancelled(true);
			// SetWorn is not a pure check: with a full set it also refreshes resistance and plays
			// flames.
			if(!SetWorn(player))
			{
				// Without the full set the player gets Strength at amplifier 3 (level IV) for 600
				// ticks, which is 30 s at 20 ticks per second. The cooldown marker lasts 6000
				// ticks, which is 5 min.
				player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 600, 3));
				player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 6000, -1));
			}
			else
			{
				// With the full set the skill lasts longer (700 ticks, 35 s) and cools down faster
				// (5000 ticks, about 4 min 10 s). It also adds 100 ticks of hit immunity, instant
				// health, 5 s of invisibility and 50 s of Health Boost at amplifier 1.
				player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 700, 3));
				player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 5000, -1));
				player.setNoDamageTicks(100);
				player.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 1, 2));
				player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 100, 0));
				player.addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST, 1000, 1));
			}
			player.sendMessage(ChatColor.BOLD + "Ты высвободил силу дракона!");
			player.playSound(player.getLocation(), Sound.ENDERDRAGON_GROWL, 1.0F, 3.0F);
			// Particles appear at the feet, then +1 and +2 blocks, by moving the same local
			// Location upward between calls.
			Location loc = player.getLocation();
			player.playEffect(loc, Effect.ENDER_SIGNAL, 2);
			loc.setY(loc.getY() + 1);
			player.playEffect(loc, Effect.ENDER_SIGNAL, 2);
			loc.setY(loc.getY() + 1);
			player.playEffect(loc, Effect.ENDER_SIGNAL, 2);
		}
	 
	 
	/**
	 * Runs on every move event. Set is called before any boots check, so the movement-driven set
	 * bonus still needs the boots permission.
	 */
	@EventHandler
	 	public void Boots(PlayerMoveEvent e)
	 	{
		 	if(!e.getPlayer().hasPermission("DragoItem.use.Boots"))
	  		{
	  			return;
	  		}
		 	Player p = e.getPlayer();
	  		Set(p);
	  		// The slot is null-checked first because getItemMeta is called on it next.
	  		if((e.getPlayer().getInventory().getBoots()) == null)
			{
	  			return;
			}
	  		ItemStack item = e.getPlayer().getInventory().getBoots();
	  		if(item.getItemMeta().hasLore() == false)
			{
	  			return;
			}
	  		if((item.getType()) != (Material.DIAMOND_BOOTS))
	  		{
	  			return;
	  		}
	  		// Returning while Speed is active means the 200-tick (10 s) Speed II is renewed only
	  		// after it expires, not on every move.
	  		if(p.hasPotionEffect(PotionEffectType.SPEED))
	  		{
	  			return;
	  		}
	  		
	  		p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200, 1));          
	  	  	p.updateInventory(); 

	  		
	 	}
	 
	/**
	 * Same pattern as Boots for the leggings slot: Jump Boost at amplifier 1 for 10 s, renewed
	 * only once it has run out.
	 */
	@EventHandler
	 	public void Leggings(PlayerMoveEvent e)
	 	{
		 	if(!e.getPlayer().hasPermission("DragoItem.use.Leggings"))
	  		{
	  			return;
	  		}
		 	Player p = e.getPlayer();
	  		if((e.getPlayer().getInventory().getLeggings()) == null)
			{
	  			return;
			}
	  		ItemStack item = e.getPlayer().getInventory().getLeggings();
	  		if(item.getItemMeta().hasLore() == false)
			{
	  			return;
			}
	  		if((item.getType()) != (Material.DIAMOND_LEGGINGS))
	  		{
	  			return;
	  		}
	  		if(p.hasPotionEffect(PotionEffectType.JUMP))
	  		{
	  			return;
	  		}
	  		p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200, 1));
	  		p.updateInventory();
	 	
	 	}
	 
	/**
	 * The chestplate slot grants Regeneration at amplifier 1 for 10 s, under the same
	 * renew-when-expired rule.
	 */
	@EventHandler
	 	public void Chestplate(PlayerMoveEvent e)
	 	{
		 	if(!e.getPlayer().hasPermission("DragoItem.use.Chestplate"))
	  		{
	  			return;
	  		}
		 	Player p = e.getPlayer();
	  		if((e.getPlayer().getInventory().getChestplate()) == null)
			{
	  			return;
			}
	  		ItemStack item = e.getPlayer().getInventory().getChestplate();
	  		if(item.getItemMeta().hasLore() == false)
			{
	  			return;
			}
	  		if((item.getType()) != (Material.DIAMOND_CHESTPLATE))
	  		{
	  			return;
	  		}
	  		if(p.hasPotionEffect(PotionEffectType.REGENERATION))
	  		{
	  			return;
	  		}
	  		p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200, 1));
	  		p.updateInventory();
	 	}
	 
	/**
	 * The helmet slot grants Water Breathing at amplifier 0 for 10 s, under the same rule.
	 */
	@EventHandler
	 	public void Helmet(PlayerMoveEvent e)
	 	{
		 	if(!e.getPlayer().hasPermission("DragoItem.use.Helmet"))
	  		{
	  			return;
	  		}
		 	Player p = e.getPlayer();
	  		if((e.getPlayer().getInventory().getHelmet()) == null)
			{
	  			return;
			}
	  		ItemStack item = e.getPlayer().getInventory().getHelmet();
	  		if(item.getItemMeta().hasLore() == false)
			{
	  			return;
			}
	  		if((item.getType()) != (Material.DIAMOND_HELMET))
	  		{
	  			return;
	  		}
	  		if(p.hasPotionEffect(PotionEffectType.WATER_BREATHING))
	  		{
	  			return;
	  		}
	  		p.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 200, 0));
	  		p.updateInventory();
	  	}
	  
		/**
		 * Applies the full-set bonus: all four slots filled, each with lore, each of the expected
		 * type. SetWorn repeats these checks and reports the result.
		 */
		public void Set(Player p)
		{
			if(!p.hasPermission("DragoItem.use.Set"))
			{
				return;
			}
			if(((p.getInventory().getBoots() == null) || (p.getInventory().getHelmet() == null) || (p.getInventory().getLeggings() == null) || (p.getInventory().getChestplate() == null)))
			{
				return;
			}
			if((p.getInventory().getBoots().getItemMeta().hasLore() == false) || (p.getInventory().getHelmet().getItemMeta().hasLore() == false) || (p.getInventory().getChestplate().getItemMeta().hasLore() == false) || (p.getInventory().getLeggings().getItemMeta().hasLore() == false))
			{
				return;
			}
			// All four numeric type ids must match at once. Any mismatch falls to the else branch,
			// and nothing is applied.
			if(((p.getInventory().getBoots().getTypeId() == 313) && (p.getInventory().getLeggings().getTypeId() == 312) && (p.getInventory().getChestplate().getTypeId() == 311) && (p.getInventory().getHelmet().getTypeId() == 310)))
			{
				if(p.hasPermission("DragoItem.use.set.effect")){
	  		        p.playEffect(p.getLocation(), Effect.MOBSPAWNER_FLAMES, 1);
					}
				// Resistance at amplifier 3 for 200 ticks, renewed only when the player no longer
				// has it.
				if(!p.hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE))
				{
					p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200, 3));
				}
			}
			else
			{
				return;
			}
		}
		
		/**
		 * Callers rely on every failed check returning false. On true, the flames (data 2 here, 1
		 * in Set) and the resistance refresh have already happened.
		 */
		public Boolean SetWorn(Player p)
		{
			if(!p.hasPermission("DragoItem.use.Set"))
			{
				return false;
			}
			if(((p.getInventory().getBoots() == null) || (p.getInventory().getHelmet() == null) || (p.getInventory().getLeggings() == null) || (p.getInventory().getChestplate() == null)))
			{
				return false;
			}
			if((p.getInventory().getBoots().getItemMeta().hasLore() == false) || (p.getInventory().getHelmet().getItemMeta().hasLore() == false) || (p.getInventory().getChestplate().getItemMeta().hasLore() == false) || (p.getInventory().getLeggings().getItemMeta().hasLore() == false))
			{
				return false;
			}
			if(((p.getInventory().getBoots().getTypeId() == 313) && (p.getInventory().getLeggings().getTypeId() == 312) && (p.getInventory().getChestplate().getTypeId() == 311) && (p.getInventory().getHelmet().getTypeId() == 310)))
			{
				if(p.hasPermission("DragoItem.use.set.effect")){
	  		        p.playEffect(p.getLocation(), Effect.MOBSPAWNER_FLAMES, 2);
					}
				if(!p.hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE))
				{
					p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200, 3));
				}
				return true;
			}
			else
			{
				return false;
			}
		}
		
		
		/**
		 * On a melee hit by a player holding the lore-tagged sword, shows smoke at three heights
		 * over the victim. It then applies 100 ticks (5 s) of Wither: amplifier 1 on players, 2 on
		 * monsters and animals. Other entity types get no effect.
		 */
		@EventHandler
		public void damageSword(EntityDamageByEntityEvent e)
		{
			if((e.getDamager() instanceof Player) == false)
			{
				return;
			}
			Player p = (Player)e.getDamager();
			if(!p.hasPermission("DragoItem.use.Sword"))
			{
				return;
			}
			ItemStack item = p.getItemInHand();
			// The type id is checked first, so hasLore is only reached for the matching held item.
			if((item.getTypeId() != 276) || (item.getItemMeta().hasLore() == false))
			{
				return;
			}
			if(item.getItemMeta().getLore().get(0).equals("Меч из сета дракона") == true)
		    {
				// Player is tested before Monster and Animals, so each victim takes at most one
				// branch.
				if((e.getEntity() instanceof Player) == true)
				{
					Player player = (Player) e.getEntity();
					Location loc = player.getLocation();
					p.playEffect(loc, Effect.SMOKE, 0);
					loc.setY(loc.getY() + 1);
					p.playEffect(loc, Effect.SMOKE, 0);
					loc.setY(loc.getY() + 1);
					p.playEffect(loc, Effect.SMOKE, 0);
					player.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 100, 1));
				}
				else if((e.getEntity() instanceof Monster) == true)
				{
					Monster mob = (Monster) e.getEntity();
					Location loc = mob.getLocation();
					p.playEffect(loc, Effect.SMOKE, 0);
					loc.setY(loc.getY() + 1);
					p.playEffect(loc, Effect.SMOKE, 0);
					loc.setY(loc.getY() + 1);
					p.playEffect(loc, Effect.SMOKE, 0);
					mob.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 100, 2));
				}
				else if((e.getEntity() instanceof Animals) == true)
				{
					Animals mob = (Animals) e.getEntity();
					Location loc = mob.getLocation();
					p.playEffect(loc, Effect.SMOKE, 0);
					loc.setY(loc.getY() + 1);
					p.playEffect(loc, Effect.SMOKE, 0);
					loc.setY(loc.getY() + 1);
					p.playEffect(loc, Effect.SMOKE, 0);
					mob.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 100, 2));
				}
				
				
			}
		}
		
		/**
		 * Each hit by a full-set wearer has a 1 in 7 chance (nextInt(7) yields 0 to 6) of being
		 * cancelled. The attacker gets 5 s of Weakness at amplifier 1 whether or not the hit
		 * lands. Calling SetWorn here also refreshes resistance and flames on every hit.
		 */
		@EventHandler
		public void damageSet(EntityDamageByEntityEvent e)
		{
			if((e.getDamager() instanceof Player) == false)
			{
				return;
			}
			Player p = (Player)e.getDamager();
			if(!p.hasPermission("DragoItem.use.Set"))
			{
				return;
			}
			if((SetWorn(p) == false))
			{
				return;
			}
			Random r = new Random();
			if(r.nextInt(7) == 0)
			{
				e.setCancelled(true);
			}
			p.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 100, 1));
		}
		
		/**
		 * While the cooldown marker is active, cancels a right-click with the matching held item
		 * and warns the player. Players with DragoItem.use.milk return at the first check and are
		 * not blocked.
		 */
		@EventHandler
		public void Milk(PlayerInteractEvent e)
		{
			if(e.getPlayer().hasPermission("DragoItem.use.milk"))
			{
				return;
			}
			if((e.getAction() != Action.RIGHT_CLICK_AIR) && (e.getAction() != Action.RIGHT_CLICK_BLOCK))
			{
				return;
			}
			if((e.getPlayer().getItemInHand().getTypeId()) != (335))
			{
				return;
			}
			// Milk must not clear the sword skill's cooldown effect
			if(!e.getPlayer().hasPotionEffect(PotionEffectType.SLOW_DIGGING))
			{
				return;
			}
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + "Слабость не получится сбросить молоком!");
		}

}
