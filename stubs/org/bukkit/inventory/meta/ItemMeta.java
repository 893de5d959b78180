// Stand-in for the Bukkit API (see README).
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta extends Cloneable
{
	boolean hasLore();
	List<String> getLore();
	void setLore(List<String> lore);
	ItemMeta clone();
}
