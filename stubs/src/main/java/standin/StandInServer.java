// Stand-in for the Minecraft server's Bukkit API.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer
{
	public static void main(String[] args) throws Exception
	{
		Map<String, String> description = enable();
		int count = 0;
		for (Iterator<Recipe> it = Bukkit.getServer().recipeIterator(); it.hasNext(); count++)
		{
			ItemStack result = it.next().getResult();
			System.out.println("recipe: " + result.getType() + " " + result.getItemMeta().getDisplayName() + " " + result.getItemMeta().getLore() + " " + result.getItemMeta().getEnchants());
		}
		System.out.println(description.get("name") + " v" + description.get("version") + " enabled with " + count + " recipes");
	}

	public static Map<String, String> enable() throws IOException, ReflectiveOperationException
	{
		Map<String, String> description = new HashMap<String, String>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(StandInServer.class.getResourceAsStream("/plugin.yml"), StandardCharsets.UTF_8)))
		{
			for (String line; (line = in.readLine()) != null;)
			{
				int colon = line.indexOf(':');
				// Splits each line at its first colon rather than parsing YAML as a Bukkit server
				// does, so quotes stay in values.
				if (colon > 0) description.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
			}
		}
		Bukkit.setServer(new Server());
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		return description;
	}
}
