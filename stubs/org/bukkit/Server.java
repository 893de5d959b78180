// Stand-in for the Bukkit API (see README).
package org.bukkit;

import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.PluginManager;

public interface Server
{
	ItemFactory getItemFactory();
	PluginManager getPluginManager();
}
