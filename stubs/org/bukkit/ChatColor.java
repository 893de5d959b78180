// Stand-in for the Bukkit API (see README).
package org.bukkit;

public enum ChatColor
{
	DARK_GRAY('8'), GOLD('6'), YELLOW('e');
	
	char code;
	
	ChatColor(char code) { this.code = code; }
	
	public String toString() { return "\u00a7" + code; }
}
