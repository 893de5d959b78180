// Stand-in for the Bukkit API (see README).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
	Material type;
	ItemMeta meta;
	
	public ItemStack(Material type) { this.type = type; }
	
	public Material getType() { return type; }
	
	public int getTypeId() { return type.getId(); }
	
	public boolean hasItemMeta() { return meta != null; }
	
	// Copies both ways: a change to the meta lasts only once it is set back.
	public ItemMeta getItemMeta() { return meta == null ? null : meta.clone(); }
	
	/**
	 * Null throws here; Bukkit's setItemMeta clears the meta.
	 */
	public boolean setItemMeta(ItemMeta meta)
	{
		this.meta = meta.clone();
		return true;
	}
}
