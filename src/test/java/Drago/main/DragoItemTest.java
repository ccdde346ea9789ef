/*
 * Exercises the plugin named in plugin.yml. Before each test, StandInServer.enable installs a new
 * Server and runs the plugin's onEnable, and System.out is swapped for a buffer. Helpers find
 * crafted items by result type in the server's recipe list, build players at the centre of block
 * 0,64,0 with a fixed permission list, and fire events through the plugin manager. Each event is
 * handed back so its cancelled flag can be checked. Assertions then read teleports, health, potion
 * effects, inventory slots and the text that Player prints for messages and effects, which said()
 * drains.
 */
package Drago.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Animals;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

class DragoItemTest
{
	/**
	 * JUnit's default lifecycle makes a new instance for each test method, so blocks set in one
	 * test never reach another.
	 */
	private final World world = new World();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Kept so restore can put the real console back after each test, even when the test failed.
	 */
	private final PrintStream console = System.out;

	@BeforeEach
	void enable() throws Exception
	{
		// Must run first: it replaces Bukkit's server, so recipes and registered handlers from an
		// earlier test are dropped before the plugin is enabled again.
		StandInServer.enable();
		// Autoflush and UTF-8 here must match the decoding in said(), or the Cyrillic messages
		// would not compare equal.
		System.setOut(new PrintStream(out, true, "UTF-8"));
	}

	@AfterEach
	void restore()
	{
		System.setOut(console);
	}

	/**
	 * Returns only what was printed since the last call, because reset empties the buffer; a
	 * second check after an action sees just that action's output.
	 */
	private String said() throws Exception
	{
		String text = out.toString("UTF-8");
		out.reset();
		return text;
	}

	private List<ShapedRecipe> recipes()
	{
		List<ShapedRecipe> recipes = new ArrayList<ShapedRecipe>();
		// Casts every recipe to ShapedRecipe, so a recipe of any other kind would fail here with
		// ClassCastException.
		for (Iterator<Recipe> it = Bukkit.getServer().recipeIterator(); it.hasNext();) recipes.add((ShapedRecipe) it.next());
		return recipes;
	}

	private ItemStack crafted(Material type)
	{
		// The first recipe with that result type wins, and getResult returns a clone, so a test
		// may change the stack without touching the recipe.
		for (ShapedRecipe recipe : recipes()) if (recipe.getResult().getType() == type) return recipe.getResult();
		throw new AssertionError("no recipe for " + type);
	}

	private Player player(float yaw, float pitch, String... permissions)
	{
		// 0.5 puts the player in the middle of block x 0, z 0, so a two-block move lands on 2.5 or
		// -1.5.
		return new Player(new Location(world, 0.5, 64, 0.5, yaw, pitch), permissions);
	}

	private Player holding(Material type, String... permissions)
	{
		Player p = player(0, 0, permissions);
		p.setItemInHand(crafted(type));
		return p;
	}

	private Player wearingSet(Player p)
	{
		p.getInventory().setBoots(crafted(Material.DIAMOND_BOOTS));
		p.getInventory().setLeggings(crafted(Material.DIAMOND_LEGGINGS));
		p.getInventory().setChestplate(crafted(Material.DIAMOND_CHESTPLATE));
		p.getInventory().setHelmet(crafted(Material.DIAMOND_HELMET));
		return p;
	}

	/**
	 * Generic so the caller gets back the same event, typed, to read isCancelled after every
	 * handler has run.
	 */
	private <E extends Event> E call(E event)
	{
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}

	private PlayerInteractEvent rightClick(Player p)
	{
		return call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR));
	}

	private PotionEffect effect(LivingEntity entity, PotionEffectType type)
	{
		// Gives null when the type is absent, so chaining getAmplifier or getDuration fails that
		// test with a NullPointerException.
		for (PotionEffect effect : entity.getActivePotionEffects()) if (effect.getType() == type) return effect;
		return null;
	}

	@Test
	void loadingAddsSixNamedLoredEnchantedRecipes()
	{
		List<Material> types = new ArrayList<Material>();
		for (ShapedRecipe recipe : recipes())
		{
			ItemMeta meta = recipe.getResult().getItemMeta();
			types.add(recipe.getResult().getType());
			// More than two characters is required because one colour code alone, such as "§l", is
			// exactly two.
			assertTrue(meta.getDisplayName().length() > 2 && meta.hasLore() && !meta.getEnchants().isEmpty());
		}
		// List equality also checks order, so the plugin must add its recipes in exactly this
		// sequence.
		assertEquals(Arrays.asList(Material.EYE_OF_ENDER, Material.DIAMOND_BOOTS, Material.DIAMOND_LEGGINGS, Material.DIAMOND_CHESTPLATE, Material.DIAMOND_HELMET, Material.DIAMOND_SWORD), types);
	}

	@Test
	void lensMovesTwoBlocksFacedAndCostsAFifthOfHealth()
	{
		Player p = holding(Material.EYE_OF_ENDER, "DragoItem.lens");
		assertTrue(rightClick(p).isCancelled());
		// Yaw 0 and pitch 0 move z from 0.5 to 2.5, and health drops from 20 to 16, which is a
		// fifth of 20.
		assertEquals(new Location(world, 0.5, 64, 2.5, 0, 0), p.getLocation());
		assertEquals(16, p.getHealth());
	}

	private Player useLens(float yaw, float pitch, String... permissions)
	{
		Player p = player(yaw, pitch, permissions);
		p.setItemInHand(crafted(Material.EYE_OF_ENDER));
		rightClick(p);
		return p;
	}

	@Test
	void lensDirectionsWaterAndNoDamage()
	{
		// Beyond 40 degrees of pitch the move is vertical: -41 ends at y 67 and 41 at y 61, three
		// blocks from 64.
		assertEquals(67, useLens(0, -41, "DragoItem.lens").getLocation().getY());
		assertEquals(61, useLens(0, 41, "DragoItem.lens").getLocation().getY());
		// Yaw -90 moves x to 2.5, yaw 45 moves x to -1.5, and yaw 135 with pitch 40 still moves
		// horizontally, taking z to -1.5.
		assertEquals(2.5, useLens(-90, 0, "DragoItem.lens").getLocation().getX());
		assertEquals(-1.5, useLens(45, 0, "DragoItem.lens").getLocation().getX());
		assertEquals(-1.5, useLens(135, 40, "DragoItem.lens").getLocation().getZ());
		// Water fills both the feet and head blocks of the target column, and the move is still
		// expected to succeed.
		world.getBlockAt(0, 64, 2).setType(Material.WATER);
		world.getBlockAt(0, 65, 2).setType(Material.WATER);
		// Yaw 360 is treated like yaw 0, so z reaches 2.5, and the nodamage permission keeps
		// health at 20.
		Player swimmer = useLens(360, 0, "DragoItem.lens", "DragoItem.lens.nodamage");
		assertEquals(2.5, swimmer.getLocation().getZ());
		assertEquals(20, swimmer.getHealth());
	}

	@Test
	void lensIntoSolidBlockOrWithoutPermissionStays() throws Exception
	{
		// Stone at head height of the target block alone blocks the move, even though the feet
		// block stays air.
		world.getBlockAt(0, 65, 2).setType(Material.STONE);
		Player p = useLens(0, 0, "DragoItem.lens");
		assertEquals(0.5, p.getLocation().getZ());
		assertEquals(20, p.getHealth());
		assertTrue(said().contains("Телепорт в это место невозможен"));
		// No permissions at all: the click is still cancelled, but the player stays put and is
		// told why.
		Player refused = holding(Material.EYE_OF_ENDER);
		assertTrue(rightClick(refused).isCancelled());
		assertEquals(0.5, refused.getLocation().getZ());
		assertTrue(said().contains("У вас нет прав"));
	}

	@Test
	void eggGivesFireSpheresWithFittingMessage() throws Exception
	{
		// The count is random, so 40 runs with new players cover many values.
		for (int i = 0; i < 40; i++)
		{
			Player p = player(0, 0);
			p.setItemInHand(new ItemStack(Material.DRAGON_EGG));
			assertTrue(rightClick(p).isCancelled());
			assertEquals(Material.AIR, p.getItemInHand().getType());
			// Slot 0 is the first stack added to the inventory, since getContents lists only added
			// items.
			ItemStack spheres = p.getInventory().getContents()[0];
			int g = spheres.getAmount();
			assertTrue(g >= 1 && g <= 15);
			assertEquals(Material.FIRE, spheres.getType());
			assertTrue(spheres.getItemMeta().getDisplayName().endsWith("Сфера огня"));
			// The count picks the grammatical form and colour: 1 gives gray "сферу", 2 to 4 gray
			// "сферы", 5 to 7 green "сфер" and 8 or more purple. For example, 6 must print "6§a
			// сфер огня".
			assertTrue(said().contains(g + "\u00a7" + (g == 1 ? "7 сферу огня" : g < 5 ? "7 сферы огня" : g < 8 ? "a сфер огня" : "d сфер огня")));
		}
	}

	@Test
	void swordSkillGivesStrengthAndCooldown()
	{
		Player p = holding(Material.DIAMOND_SWORD, "DragoItem.use.Sword.skill");
		assertTrue(rightClick(p).isCancelled());
		// Strength IV (amplifier 3) lasts 600 ticks, and mining fatigue for 6000 ticks marks the
		// cooldown.
		assertEquals(600, effect(p, PotionEffectType.INCREASE_DAMAGE).getDuration());
		assertEquals(3, effect(p, PotionEffectType.INCREASE_DAMAGE).getAmplifier());
		assertEquals(6000, effect(p, PotionEffectType.SLOW_DIGGING).getDuration());
	}

	@Test
	void swordSkillWithFullSetOrOnCooldown()
	{
		Player p = wearingSet(holding(Material.DIAMOND_SWORD, "DragoItem.use.Sword.skill", "DragoItem.use.Set"));
		rightClick(p);
		// With the full set, strength lasts 100 ticks longer (700) and the fatigue cooldown 1000
		// ticks shorter (5000).
		assertEquals(700, effect(p, PotionEffectType.INCREASE_DAMAGE).getDuration());
		assertEquals(5000, effect(p, PotionEffectType.SLOW_DIGGING).getDuration());
		assertTrue(p.hasPotionEffect(PotionEffectType.INVISIBILITY) && p.hasPotionEffect(PotionEffectType.HEALTH_BOOST));
		assertEquals(3, effect(p, PotionEffectType.DAMAGE_RESISTANCE).getAmplifier());
		Player waiting = holding(Material.DIAMOND_SWORD, "DragoItem.use.Sword.skill");
		// A fatigue effect already present stands for a running cooldown, so the click must not be
		// cancelled and grants no strength.
		waiting.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 100, -1));
		assertFalse(rightClick(waiting).isCancelled());
		assertFalse(waiting.hasPotionEffect(PotionEffectType.INCREASE_DAMAGE));
	}

	@Test
	void armorOnMoveGivesEachPieceItsEffect()
	{
		// Each piece's permission is held but "DragoItem.use.Set" is not, so the set's resistance
		// must not appear.
		Player p = wearingSet(player(0, 0, "DragoItem.use.Boots", "DragoItem.use.Leggings", "DragoItem.use.Chestplate", "DragoItem.use.Helmet"));
		call(new PlayerMoveEvent(p));
		assertEquals(1, effect(p, PotionEffectType.SPEED).getAmplifier());
		assertEquals(1, effect(p, PotionEffectType.JUMP).getAmplifier());
		assertEquals(1, effect(p, PotionEffectType.REGENERATION).getAmplifier());
		assertEquals(0, effect(p, PotionEffectType.WATER_BREATHING).getAmplifier());
		assertFalse(p.hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE));
		Player plain = player(0, 0, "DragoItem.use.Boots");
		// A plain diamond boot without the crafted name and lore gives no speed, even with the
		// boots permission.
		plain.getInventory().setBoots(new ItemStack(Material.DIAMOND_BOOTS));
		call(new PlayerMoveEvent(plain));
		assertFalse(plain.hasPotionEffect(PotionEffectType.SPEED));
	}

	@Test
	void fullSetOnMoveGivesResistanceAndFlames() throws Exception
	{
		Player p = wearingSet(player(0, 0, "DragoItem.use.Boots", "DragoItem.use.Set", "DragoItem.use.set.effect"));
		call(new PlayerMoveEvent(p));
		assertEquals(3, effect(p, PotionEffectType.DAMAGE_RESISTANCE).getAmplifier());
		// Flames are seen through the "effect MOBSPAWNER_FLAMES" line that Player.playEffect
		// prints.
		assertTrue(said().contains("MOBSPAWNER_FLAMES"));
		// Same set without "DragoItem.use.set.effect": resistance may still apply, but no flames
		// are printed.
		call(new PlayerMoveEvent(wearingSet(player(0, 0, "DragoItem.use.Boots", "DragoItem.use.Set"))));
		assertFalse(said().contains("MOBSPAWNER_FLAMES"));
	}

	@Test
	void dragonSwordHitWithers()
	{
		Player attacker = holding(Material.DIAMOND_SWORD, "DragoItem.use.Sword");
		Monster monster = new Monster(new Location(world, 1, 64, 1, 0, 0));
		Animals animal = new Animals(new Location(world, 1, 64, 1, 0, 0));
		Player victim = player(0, 0);
		call(new EntityDamageByEntityEvent(attacker, monster));
		call(new EntityDamageByEntityEvent(attacker, animal));
		call(new EntityDamageByEntityEvent(attacker, victim));
		// Monsters and animals get Wither amplifier 2, while a player victim gets only 1.
		assertEquals(2, effect(monster, PotionEffectType.WITHER).getAmplifier());
		assertEquals(2, effect(animal, PotionEffectType.WITHER).getAmplifier());
		assertEquals(1, effect(victim, PotionEffectType.WITHER).getAmplifier());
		ItemStack other = new ItemStack(Material.DIAMOND_SWORD);
		ItemMeta meta = other.getItemMeta();
		meta.setLore(Arrays.asList("Обычный меч"));
		other.setItemMeta(meta);
		// A diamond sword whose lore differs from the crafted one must not wither its target.
		attacker.setItemInHand(other);
		Monster spared = new Monster(new Location(world, 1, 64, 1, 0, 0));
		call(new EntityDamageByEntityEvent(attacker, spared));
		assertFalse(spared.hasPotionEffect(PotionEffectType.WITHER));
		// Player turns null into an AIR stack, so this checks the empty-hand path.
		attacker.setItemInHand(null);
		call(new EntityDamageByEntityEvent(attacker, spared));
		assertFalse(spared.hasPotionEffect(PotionEffectType.WITHER));
	}

	@Test
	void fullSetAttackerMissesOneHitInSevenAndWeakens()
	{
		Player attacker = wearingSet(player(0, 0, "DragoItem.use.Set"));
		Monster monster = new Monster(new Location(world, 1, 64, 1, 0, 0));
		int cancelled = 0;
		// With the full set, about one hit in seven (roughly 100 of 700) is cancelled; bounds of
		// 50 and 150 allow for randomness.
		for (int i = 0; i < 700; i++) if (call(new EntityDamageByEntityEvent(attacker, monster)).isCancelled()) cancelled++;
		assertTrue(cancelled > 50 && cancelled < 150, "cancelled " + cancelled);
		assertEquals(1, effect(attacker, PotionEffectType.WEAKNESS).getAmplifier());
	}

	@Test
	void milkRefusedWhileCooldownLasts() throws Exception
	{
		Player p = player(0, 0);
		p.setItemInHand(new ItemStack(Material.MILK_BUCKET));
		assertFalse(rightClick(p).isCancelled());
		// The fatigue effect marks the sword cooldown, during which milk is refused without
		// "DragoItem.use.milk".
		p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 100, -1));
		assertTrue(rightClick(p).isCancelled());
		assertTrue(said().contains("Слабость не получится сбросить молоком"));
		Player allowed = player(0, 0, "DragoItem.use.milk");
		allowed.setItemInHand(new ItemStack(Material.MILK_BUCKET));
		allowed.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 100, -1));
		assertFalse(rightClick(allowed).isCancelled());
	}
}
