// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit;

public enum ChatColor
{
	BOLD('l'), MAGIC('k'), RED('c'), GREEN('a'), GRAY('7'), BLUE('9'), LIGHT_PURPLE('d');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "\u00a7" + code;
	}
}
