// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;

/**
 * A class here; Bukkit's Server is an interface.
 */
public class Server
{
	private final PluginManager pluginManager = new PluginManager();
	private final List<Recipe> recipes = new ArrayList<Recipe>();

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public boolean addRecipe(Recipe recipe)
	{
		return recipes.add(recipe);
	}

	public Iterator<Recipe> recipeIterator()
	{
		return recipes.iterator();
	}
}
