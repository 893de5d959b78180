/*
 * Keeps counter-style stats as lines in an item's lore and edits them in place on the wrapped
 * ItemStack. The constructor copies the display styles from the plugin, addStat appends a
 * zero-count line, and hasStat scans the lore for a stat's word. increaseStat reparses the number
 * on a matching "slain" line with convertToInt and rewrites the line with singular or plural
 * wording from getStatText. hasRoom compares the lore length to statLimit, so callers check it
 * before addStat. Every edit writes the meta back onto the same ItemStack that getItem returns.
 */
package itemstats;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class StatEditor
{
	ItemStack item;
	Player player;
	Server server;
	/**
	 * Maximum number of lore lines hasRoom allows; the default of 3 applies until setStatLimit is
	 * called.
	 */
	int statLimit = 3;
	String style = ChatColor.YELLOW + "";
	String slayerStyle = ChatColor.GOLD + "";
	
	public StatEditor(ItemStack item, Player player, Plugin plugin)
	{
		// The cast requires the plugin passed in to be an ItemStatsPlugin, otherwise a
		// ClassCastException is thrown; the plugin's styles then replace the field defaults.
		ItemStatsPlugin plug = (ItemStatsPlugin) plugin;
		this.item = item;
		this.player = player;
		this.server = plugin.getServer();
		this.style = plug.standardStyle;
		this.slayerStyle = plug.slayerStyle;
	}
	
	public void setStatLimit(int i) { statLimit = i; }
	
	public void setStyle(String s) { style = s; }
	
	//Returns true if the ItemStack already has the desired stat.
	public boolean hasStat(String s)
	{
		if(item.hasItemMeta())
		{
			ItemMeta meta = item.getItemMeta();
			if(meta.hasLore())
			{
				ArrayList<String> lore = (ArrayList<String>)meta.getLore();
				
				for(int i = 0; i < lore.size(); i++)
				{
					// Each line gets a trailing space before matching, so a word at the end of a
					// line still has a space on both sides: "0 zombies slain" matches " zombies ",
					// while "3 zombie-pigmen slain" does not match " zombie ".
					String line = lore.get(i);
					
					//For special case: Signature
					if(s.equalsIgnoreCase("signature") && line.contains("~")) return true;
					//For special case: Slayer
					else if((s.equalsIgnoreCase("bane") || s.equalsIgnoreCase("slayer")) && (line.contains("Bane of ") || line.contains("Bane-Ready") || line.contains(" Slayer") || line.contains("Slayer-Ready"))) return true;
					//For all other cases
					else if((line + " ").contains(" " + getStatText(s, true) + " ") || (line + " ").contains(" " + getStatText(s, false) + " ")) return true;
				}
			}
			// Reached when the item has meta but either no lore or no line that matches.
			return false;
		}
		else return false;
	}
	
	public int convertToInt(String s)
	{
		char[] chars = s.toCharArray();
		int x = 0;
		for(int i = 0; i < chars.length; i++)
		{
			// A '\247' character and the character after it are skipped, so the code that follows
			// a style marker is not counted, even when it is a digit.
			if(chars[i] == '\247')
				i++;
			else if(chars[i] == '0' || chars[i] == '1' || chars[i] == '2' || chars[i] == '3' || chars[i] == '4' || chars[i] == '5' || chars[i] == '6' || chars[i] == '7' || chars[i] == '8' || chars[i] == '9')
			{
				// Every remaining digit anywhere in the line is appended in order: "\247e12
				// zombies slain" gives 12, a line with no digits gives 0, and very long digit runs
				// wrap around as Java int arithmetic does.
				x *= 10;
				x += Integer.parseInt(chars[i] + "");
			}
		}
		return x;
	}
	
	public String getStatText(String s) { return getStatText(s, false); }
	/**
	 * Maps a stat key, ignoring case, to the word written in lore. plural picks the form for
	 * counts other than one, irregular nouns return the same word either way, and an unknown key
	 * returns "nothing", which addStat treats as invalid.
	 */
	public String getStatText(String s, boolean plural)
	{
		if(s.equalsIgnoreCase("players")) return plural ? "players" : "player";
		else if(s.equalsIgnoreCase("monsters")) return plural ? "monsters" : "monster";
		else if(s.equalsIgnoreCase("animals")) return plural ? "animals" : "animal";
		else if(s.equalsIgnoreCase("bosses")) return plural ? "bosses" : "boss";
		else if(s.equalsIgnoreCase("undead")) return "undead";//irregular noun
		else if(s.equalsIgnoreCase("arthropods")) return plural ? "arthropods" : "arthropod";
		else if(s.equalsIgnoreCase("hellspawn")) return "hellspawn";
		else if(s.equalsIgnoreCase("nightspawn")) return "nightspawn";
		else if(s.equalsIgnoreCase("cubes")) return plural ? "cubes" : "cube";
		else if(s.equalsIgnoreCase("pets")) return plural ? "pets" : "pet";
		else if(s.equalsIgnoreCase("golems")) return plural ? "golems" : "golem";
		
		else if(s.equalsIgnoreCase("bats")) return plural ? "bats" : "bat";
		else if(s.equalsIgnoreCase("chickens")) return plural ? "chickens" : "chicken";
		else if(s.equalsIgnoreCase("cows")) return plural ? "cows" : "cow";
		else if(s.equalsIgnoreCase("mooshrooms")) return plural ? "mooshrooms" : "mooshroom";
		else if(s.equalsIgnoreCase("pigs")) return plural ? "pigs" : "pig";
		else if(s.equalsIgnoreCase("sheep")) return "sheep";//irregular noun
		else if(s.equalsIgnoreCase("squid")) return "squid";//irregular noun
		else if(s.equalsIgnoreCase("ocelots")) return plural ? "ocelots" : "ocelot";
		else if(s.equalsIgnoreCase("cats")) return plural ? "cats" : "cat";
		else if(s.equalsIgnoreCase("wolves")) return plural ? "wolves" : "wolf";
		else if(s.equalsIgnoreCase("dogs")) return plural ? "dogs" : "dog";
		
		else if(s.equalsIgnoreCase("endermen")) return plural ? "endermen" : "enderman";
		else if(s.equalsIgnoreCase("zombiepigmen")) return plural ? "zombie-pigmen" : "zombie-pigman";
		else if(s.equalsIgnoreCase("blazes")) return plural ? "blazes" : "blaze";
		else if(s.equalsIgnoreCase("ghasts")) return plural ? "ghasts" : "ghast";
		else if(s.equalsIgnoreCase("creepers")) return plural ? "creepers" : "creeper";
		else if(s.equalsIgnoreCase("silverfish")) return "silverfish";//irregular noun
		else if(s.equalsIgnoreCase("skeletons")) return plural ? "skeletons" : "skeleton";
		else if(s.equalsIgnoreCase("witherskeletons")) return plural ? "wither-skeletons" : "wither-skeleton";
		else if(s.equalsIgnoreCase("magmacubes")) return plural ? "magma-cubes" : "magma-cube";
		else if(s.equalsIgnoreCase("slimes")) return plural ? "slimes" : "slime";
		else if(s.equalsIgnoreCase("spiders")) return plural ? "spiders" : "spider";
		else if(s.equalsIgnoreCase("cavespiders")) return plural ? "cave-spiders" : "cave-spider";
		else if(s.equalsIgnoreCase("witches")) return plural ? "witches" : "witch";
		else if(s.equalsIgnoreCase("zombies")) return plural ? "zombies" : "zombie";
		
		else if(s.equalsIgnoreCase("snowgolems")) return plural ? "snow-golems" : "snow-golem";
		else if(s.equalsIgnoreCase("irongolems")) return plural ? "iron-golems" : "iron-golem";
		else if(s.equalsIgnoreCase("enderdragons")) return plural ? "dragons" : "dragon";
		else if(s.equalsIgnoreCase("withers")) return plural ? "withers" : "wither";
		
		else if(s.equalsIgnoreCase("babies")) return plural ? "babies" : "baby";
		
		else if(s.equalsIgnoreCase("slayer")) return "Slayer-Ready";
		else if(s.equalsIgnoreCase("bane")) return "Bane-Ready";
		else if(s.equalsIgnoreCase("topshot")) return "topshot";
		else if(s.equalsIgnoreCase("signature")) return ChatColor.DARK_GRAY + "~";
		else if(s.equalsIgnoreCase("diamonds")) return plural ? "diamonds" : "diamond";
		else if(s.equalsIgnoreCase("coal")) return "coal";//irregular noun
		else if(s.equalsIgnoreCase("logs")) return plural ? "logs" : "log";
		else return "nothing";
	}
	
	//Add the desired stat to the ItemStack's lore.
	public void addStat(String s)
	{
		ItemMeta meta;
		// An item without meta gets a fresh one from the server's item factory for its type.
		if(item.hasItemMeta()) meta = item.getItemMeta();
		else meta = server.getItemFactory().getItemMeta(item.getType());
		ArrayList<String> lore;
		if(meta.hasLore())
		{
			lore = (ArrayList<String>)meta.getLore();
		}
		else
		{
			lore = new ArrayList();
			meta.setLore(lore);
		}
		
		// The key is checked first, so an unknown stat only sends a message and leaves the lore
		// unchanged, though the meta is still written back below.
		if(getStatText(s).equalsIgnoreCase("nothing"))
			player.sendMessage("That's not a valid stat!");
		else if(s.equalsIgnoreCase("signature"))
			lore.add(getStatText("signature") + player.getDisplayName());
		else if(s.equalsIgnoreCase("slayer"))
			lore.add(slayerStyle + getStatText("slayer"));
		else if(s.equalsIgnoreCase("bane"))
			lore.add(slayerStyle + getStatText("bane"));
		else if(s.equalsIgnoreCase("topshot"))
		{
			// Only items whose type id is 261 take this stat; the new line starts at "0m".
			if(item.getTypeId() == 261) lore.add(style + "0m " + getStatText("topshot"));
			else player.sendMessage("That stat can only be put on a bow!");
		}
		else if(s.equalsIgnoreCase("diamonds") || s.equalsIgnoreCase("coal"))
		{
			// New counters start at 0 with the plural word, for example "0 diamonds mined".
			if(itemIsPickaxe(item.getTypeId())) lore.add(style + "0 " + getStatText(s, true) + " mined");
			else player.sendMessage("That stat can only be put on a pickaxe!");
		}
		else if(s.equalsIgnoreCase("logs"))
		{
			lore.add(style + "0 " + getStatText(s, true) + " chopped");
		}
		else
			lore.add(style + "0 " + getStatText(s, true) + " slain");
		
		meta.setLore(lore);
		item.setItemMeta(meta);
		
	}
	
	//Returns true if the ItemStack's lore has fewer lines than the stat limit.
	public boolean hasRoom()
	{
		if(item.hasItemMeta())
		{
			if(item.getItemMeta().hasLore())
			{
				// With the default limit of 3, an item that already has three lore lines has no
				// room, whatever those lines say.
				if(item.getItemMeta().getLore().size() >= statLimit)
					return false;
				else return true;
			}
			else return true;
		}
		else return true;
	}
	
	public boolean itemIsPickaxe(int id)
	{
		// Only these five type ids count as pickaxes for the mining stats.
		if(id == 270 || id == 274 || id == 257 || id == 285 || id == 278) return true;
		else return false;
	}
	
	//Increase any desired "slain" stat, if the stat is found.
	public void increaseStat(String s)
	{
		// hasStat has already confirmed that the item has lore containing the stat before the lore
		// is read below.
		if(hasStat(s))
		{
			ArrayList<String> lore = (ArrayList<String>)item.getItemMeta().getLore();
			for(int i = 0; i < lore.size(); i++)
			{
				ItemMeta meta = item.getItemMeta();//get updated lore
				// Only lines with the word followed by " slain" are rewritten, so "mined" and
				// "chopped" counters are left as they are.
				if(lore.get(i).contains(" " + getStatText(s, true) + " slain") || lore.get(i).contains(" " + getStatText(s, false) + " slain"))
				{
					int counter = convertToInt(lore.get(i));
					// The counter is incremented before the test: from "0 zombies slain" it
					// becomes 1, plural is false and the line becomes "1 zombie slain"; the next
					// call gives "2 zombies slain".
					boolean plural = ++counter != 1;
					// The line is rebuilt from style, so any other text or colour on it is
					// replaced.
					lore.set(i, style + counter + " " + getStatText(s, plural) + " slain");
				}
				// The whole lore list is written back on every pass of the loop, not only after a
				// line changes.
				meta.setLore(lore);
				item.setItemMeta(meta);
			}
		}
	}
	
	/**
	 * Takes a value but has an empty body.
	 */
	public void setLore(int sec)
	{
	}
	
	/**
	 * Returns the same ItemStack passed to the constructor, with all edits applied.
	 */
	public ItemStack getItem() { return item; }
}
