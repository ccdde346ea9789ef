// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ShapedRecipe implements Recipe
{
	private final ItemStack result;
	private String[] rows;

	public ShapedRecipe(ItemStack result)
	{
		this.result = result.clone();
	}

	public ShapedRecipe shape(String... rows)
	{
		if (rows.length < 1 || rows.length > 3) throw new IllegalArgumentException("A shape has 1 to 3 rows");
		for (String row : rows)
		{
			if (row.length() < 1 || row.length() > 3) throw new IllegalArgumentException("A row has 1 to 3 slots");
		}
		this.rows = rows.clone();
		return this;
	}

	/**
	 * Checks the symbol but keeps no ingredient, which Bukkit stores in the recipe.
	 */
	public ShapedRecipe setIngredient(char key, Material ingredient)
	{
		if (rows == null || !String.join("", rows).contains(String.valueOf(key))) throw new IllegalArgumentException("Symbol " + key + " is not in the shape");
		return this;
	}

	public ItemStack getResult()
	{
		return result.clone();
	}
}
