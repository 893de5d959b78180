// Stand-in for the Bukkit API (see README).
package org.bukkit;

public enum Material
{
	AIR(0), BOW(261), IRON_SWORD(267), IRON_PICKAXE(257), WOOD_PICKAXE(270), STONE_PICKAXE(274), DIAMOND_PICKAXE(278), GOLD_PICKAXE(285);
	
	int id;
	
	Material(int id) { this.id = id; }
	
	public int getId() { return id; }
}
