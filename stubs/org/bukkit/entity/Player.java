// Stand-in for the Bukkit API (see README).
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public interface Player extends CommandSender
{
	String getDisplayName();
	ItemStack getItemInHand();
	void setItemInHand(ItemStack item);
}
