/*
 * Keeps kill counters on the item a player holds, through StatEditor. The /stat command adds a
 * counter, and a death caused by a player raises counters. Both paths build a StatEditor from the
 * item in hand, act on it, then put editor.getItem() back into the hand. getVictimStats turns a
 * victim into the list of stat names that one kill counts toward. Death events only arrive once
 * onEnable has registered the plugin as a listener.
 */
package itemstats;

import static org.bukkit.entity.EntityType.*;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Tameable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ItemStatsPlugin extends JavaPlugin implements Listener
{
	/**
	 * Joining a ChatColor with "" turns it into its colour code text, for example the section sign
	 * followed by e for YELLOW.
	 */
	public String standardStyle = ChatColor.YELLOW + "";
	public String slayerStyle = ChatColor.GOLD + "";
	
	public void onEnable()
	{
		// The plugin registers itself as its own listener; without this call onEntityDeath is
		// never invoked and kills are not counted.
		getServer().getPluginManager().registerEvents(this, this);
	}
	
	//Handles /stat <stat>: adds the stat to the item in the player's hand.
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		// Returning false tells the server the command was misused, so it shows the command's
		// usage, as with a bare "/stat". A sender that is not a player gets the same result.
		if(!(sender instanceof Player) || args.length != 1) return false;
		Player player = (Player)sender;
		StatEditor editor = new StatEditor(player.getItemInHand(), player, this);
		// An existing stat is reported before a full item, so a duplicate on a full item gets the
		// "already has" message.
		if(editor.hasStat(args[0])) player.sendMessage("This item already has that stat!");
		else if(!editor.hasRoom()) player.sendMessage("This item has no room for another stat!");
		else editor.addStat(args[0]);
		// The item is written back even when the stat was refused, so the hand always ends up
		// holding the editor's item.
		player.setItemInHand(editor.getItem());
		return true;
	}
	
	//Counts a player's kill on the item in the killer's hand.
	@EventHandler
	public void onEntityDeath(EntityDeathEvent event)
	{
		Player killer = event.getEntity().getKiller();
		// Deaths with no killing player, such as falls or other mobs, are ignored.
		if(killer == null) return;
		StatEditor editor = new StatEditor(killer.getItemInHand(), killer, this);
		// Each name raises its own counter, so a zombie kill raises zombies, monsters, undead and
		// nightspawn.
		for(String name : getVictimStats(event.getEntity()))
			editor.increaseStat(name);
		killer.setItemInHand(editor.getItem());
	}
	
	//Returns the names of the stats that a victim counts toward.
	public String[] getVictimStats(LivingEntity victim)
	{
		EntityType type = victim.getType();
		boolean tamed = victim instanceof Tameable && ((Tameable)victim).isTamed();
		// Types not listed below keep this empty string.
		String names = "";
		if(type == PLAYER) names = "players";
		
		else if(type == BAT) names = "bats animals";
		else if(type == CHICKEN) names = "chickens animals";
		else if(type == COW) names = "cows animals";
		else if(type == MUSHROOM_COW) names = "mooshrooms animals";
		else if(type == PIG) names = "pigs animals";
		else if(type == SHEEP) names = "sheep animals";
		else if(type == SQUID) names = "squid animals";
		else if(type == OCELOT) names = tamed ? "cats pets animals" : "ocelots animals";
		else if(type == WOLF) names = tamed ? "dogs pets animals" : "wolves animals";
		
		else if(type == ENDERMAN) names = "endermen monsters nightspawn";
		else if(type == CREEPER) names = "creepers monsters nightspawn";
		else if(type == WITCH) names = "witches monsters nightspawn";
		else if(type == ZOMBIE) names = "zombies monsters undead nightspawn";
		else if(type == SKELETON) names = "skeletons monsters undead nightspawn";
		else if(type == PIG_ZOMBIE) names = "zombiepigmen monsters undead hellspawn";
		else if(type == WITHER_SKELETON) names = "witherskeletons monsters undead hellspawn";
		else if(type == BLAZE) names = "blazes monsters hellspawn";
		else if(type == GHAST) names = "ghasts monsters hellspawn";
		else if(type == SPIDER) names = "spiders monsters arthropods nightspawn";
		else if(type == CAVE_SPIDER) names = "cavespiders monsters arthropods";
		else if(type == SILVERFISH) names = "silverfish monsters arthropods";
		else if(type == SLIME) names = "slimes monsters cubes";
		else if(type == MAGMA_CUBE) names = "magmacubes monsters hellspawn cubes";
		
		else if(type == SNOWMAN) names = "snowgolems golems";
		else if(type == IRON_GOLEM) names = "irongolems golems";
		else if(type == ENDER_DRAGON) names = "enderdragons bosses";
		else if(type == WITHER) names = "withers bosses undead";
		
		// The leading space keeps the words apart. For a baby of an unlisted type the names become
		// " babies", and trim leaves just "babies".
		if(victim instanceof Ageable && !((Ageable)victim).isAdult()) names += " babies";
		// For an unlisted adult victim, "".split(" ") gives a one-element array holding an empty
		// string, not an empty array.
		return names.trim().split(" ");
	}
}
