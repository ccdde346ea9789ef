/*
 * Bukkit plugin entry point: when enabled, it registers three event listeners and adds six shaped
 * crafting recipes to the server. Each craft method builds one result item, gives it a formatted
 * name, lore and enchantments, and registers a 3x3 recipe with the plain vanilla item in the
 * centre slot and at least one dragon egg. The lens lore built here is what TPLens matches to
 * recognise the item, so the two must stay in step.
 */
package Drago.main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class DragoItem extends JavaPlugin
{
	/**
	 * Runs when the server enables the plugin. Listeners are registered with this plugin as owner,
	 * and each craft call adds one recipe to the server's recipe list.
	 */
	@Override
	public void onEnable()
	{
		Bukkit.getPluginManager().registerEvents(new TPLens(), this);
		Bukkit.getPluginManager().registerEvents(new DragoEgg(), this);
		Bukkit.getPluginManager().registerEvents(new DragoBuff(), this);
		craftLens();
		craftBoots();
		craftLeggings();
		craftChestplate();
		craftHelmet();
		craftSword();
	}
	/**
	 * Builds the teleport lens, an eye of ender whose first lore entry is the exact text TPLens
	 * compares. Editing or reordering that first entry stops newly crafted lenses from working.
	 */
	private void craftLens()
	{
		ItemStack item = new ItemStack(Material.EYE_OF_ENDER); 
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.MAGIC+"Линза телепорта");
		List<String> lore = new ArrayList<String>();
		lore.add("Служит для короткой телепортации");
		lore.add("Благодаря ней вы можете перемещаться через стены");
		lore.add("Не расходуется при использовании");
		lore.add("При использовании наносится урон, зависящий от текущего здоровья");
		meta.setLore(lore);
		// The true flag lets addEnchant accept levels outside an enchantment's normal range. Every
		// enchant call in this class passes it, which is what permits levels such as 50 or 100.
		meta.addEnchant(Enchantment.SILK_TOUCH, 0, true);
		item.setItemMeta(meta);
		ShapedRecipe s = new ShapedRecipe(item); 
		// Seven ender pearls surround a centre eye of ender, with the dragon egg in the bottom
		// middle slot.
		s.shape("AAA", "ABA", "ACA");
		s.setIngredient('A', Material.ENDER_PEARL);
		s.setIngredient('B', Material.EYE_OF_ENDER);
		s.setIngredient('C', Material.DRAGON_EGG);
		Bukkit.getServer().addRecipe(s);
	}
	private void craftBoots()
	{
		ItemStack item = new ItemStack(Material.DIAMOND_BOOTS); 
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.BOLD+"Ботинки дракона");
		List<String> lore = new ArrayList<String>();
		lore.add("Ботинки из сета дракона");
		meta.setLore(lore);
		meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 15, true);
		meta.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, 10, true);
		meta.addEnchant(Enchantment.PROTECTION_FIRE, 10, true);
		meta.addEnchant(Enchantment.PROTECTION_PROJECTILE, 15, true);
		meta.addEnchant(Enchantment.DURABILITY, 50, true);
		meta.addEnchant(Enchantment.PROTECTION_FALL, 100, true);
		item.setItemMeta(meta);
		ShapedRecipe s = new ShapedRecipe(item); 
		// The top row is blank, the plain boots sit in the centre, and the egg takes the bottom
		// middle. The other four slots take ingredient A.
		s.shape("   ", "ABA", "ACA");
		s.setIngredient('A', Material.FIRE);
		s.setIngredient('B', Material.DIAMOND_BOOTS);
		s.setIngredient('C', Material.DRAGON_EGG);
		Bukkit.getServer().addRecipe(s);
	}
	private void craftLeggings()
	{
		ItemStack item = new ItemStack(Material.DIAMOND_LEGGINGS); 
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.BOLD+"Поножи дракона");
		List<String> lore = new ArrayList<String>();
		lore.add("Поножи из сета дракона");
		meta.setLore(lore);
		meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 15, true);
		meta.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, 15, true);
		meta.addEnchant(Enchantment.PROTECTION_FIRE, 10, true);
		meta.addEnchant(Enchantment.PROTECTION_PROJECTILE, 10, true);
		meta.addEnchant(Enchantment.DURABILITY, 50, true);
		// Leggings, chestplate and helmet share this enchant set, with thorns instead of the
		// boots' fall protection. Only the four protection levels differ between them.
		meta.addEnchant(Enchantment.THORNS, 5, true);
		item.setItemMeta(meta);
		ShapedRecipe s = new ShapedRecipe(item); 
		s.shape("AAA", "ABA", "ACA");
		s.setIngredient('A', Material.FIRE);
		s.setIngredient('B', Material.DIAMOND_LEGGINGS);
		s.setIngredient('C', Material.DRAGON_EGG);
		Bukkit.getServer().addRecipe(s);
	}
	private void craftChestplate()
	{
		ItemStack item = new ItemStack(Material.DIAMOND_CHESTPLATE); 
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.BOLD+"Нагрудник дракона");
		List<String> lore = new ArrayList<String>();
		lore.add("Нагрудник из сета дракона");
		meta.setLore(lore);
		meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 20, true);
		meta.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, 10, true);
		meta.addEnchant(Enchantment.PROTECTION_FIRE, 10, true);
		meta.addEnchant(Enchantment.PROTECTION_PROJECTILE, 10, true);
		meta.addEnchant(Enchantment.DURABILITY, 50, true);
		meta.addEnchant(Enchantment.THORNS, 5, true);
		item.setItemMeta(meta);
		ShapedRecipe s = new ShapedRecipe(item); 
		// The chestplate is the only recipe that puts the egg in the top row.
		s.shape("ACA", "ABA", "AAA");
		s.setIngredient('A', Material.FIRE);
		s.setIngredient('B', Material.DIAMOND_CHESTPLATE);
		s.setIngredient('C', Material.DRAGON_EGG);
		Bukkit.getServer().addRecipe(s);
	}
	private void craftHelmet()
	{
		ItemStack item = new ItemStack(Material.DIAMOND_HELMET); 
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.BOLD+"Шлем дракона");
		List<String> lore = new ArrayList<String>();
		lore.add("Шлем из сета дракона");
		meta.setLore(lore);
		meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 15, true);
		meta.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, 10, true);
		meta.addEnchant(Enchantment.PROTECTION_FIRE, 15, true);
		meta.addEnchant(Enchantment.PROTECTION_PROJECTILE, 10, true);
		meta.addEnchant(Enchantment.DURABILITY, 50, true);
		meta.addEnchant(Enchantment.THORNS, 5, true);
		item.setItemMeta(meta);
		ShapedRecipe s = new ShapedRecipe(item); 
		// The bottom corners stay empty, so the egg is the only item in the last row.
		s.shape("AAA", "ABA", " C ");
		s.setIngredient('A', Material.FIRE);
		s.setIngredient('B', Material.DIAMOND_HELMET);
		s.setIngredient('C', Material.DRAGON_EGG);
		Bukkit.getServer().addRecipe(s);
	}
	private void craftSword()
	{
		ItemStack item = new ItemStack(Material.DIAMOND_SWORD); 
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.BOLD+"Меч дракона");
		List<String> lore = new ArrayList<String>();
		lore.add("Меч из сета дракона");
		meta.setLore(lore);
		// The sword has looting, sharpness, smite, bane of arthropods, unbreaking and fire aspect,
		// all beyond vanilla limits through the true flag.
		meta.addEnchant(Enchantment.LOOT_BONUS_MOBS, 15, true);
		meta.addEnchant(Enchantment.DAMAGE_ALL, 6, true);
		meta.addEnchant(Enchantment.DAMAGE_UNDEAD, 15, true);
		meta.addEnchant(Enchantment.DAMAGE_ARTHROPODS, 15, true);
		meta.addEnchant(Enchantment.DURABILITY, 50, true);
		meta.addEnchant(Enchantment.FIRE_ASPECT, 30, true);
		item.setItemMeta(meta);
		ShapedRecipe s = new ShapedRecipe(item); 
		// The whole bottom row takes dragon eggs, so this recipe uses three eggs.
		s.shape("AAA", "ABA", "CCC");
		s.setIngredient('A', Material.FIRE);
		s.setIngredient('B', Material.DIAMOND_SWORD);
		s.setIngredient('C', Material.DRAGON_EGG);
		Bukkit.getServer().addRecipe(s);
	}
}
