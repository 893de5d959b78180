// Stand-in for a Bukkit server, not a Minecraft server (see README): loads the plug-in that
// plugin.yml names and hands it one player's input lines.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Tameable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server, ItemFactory, PluginManager
{
	JavaPlugin plugin;
	HashMap<String, String> usages = new HashMap<String, String>();
	ArrayList<Listener> listeners = new ArrayList<Listener>();
	StringBuilder out = new StringBuilder();
	StandInPlayer player = new StandInPlayer();
	
	public static void main(String[] args) throws Exception
	{
		StandInServer server = new StandInServer();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = in.readLine(); line != null; line = in.readLine())
		{
			try
			{
				System.out.print(server.run(line));
			}
			catch(RuntimeException e)
			{
				System.out.println(e);
			}
		}
	}
	
	public StandInServer() throws Exception
	{
		BufferedReader yml = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("/plugin.yml"), "UTF-8"));
		String main = null;
		String command = "";
		for(String line = yml.readLine(); line != null; line = yml.readLine())
		{
			line = line.trim();
			if(line.startsWith("main:")) main = line.substring(5).trim();
			else if(line.startsWith("usage:")) usages.put(command, line.substring(6).trim());
			else if(line.endsWith(":")) command = line.substring(0, line.length() - 1);
		}
		plugin = (JavaPlugin)Class.forName(main).getDeclaredConstructor().newInstance();
		plugin.init(this);
		plugin.onEnable();
	}
	
	//Runs one line of input and returns what it shows.
	public String run(String line) throws Exception
	{
		out.setLength(0);
		String[] words = line.trim().split(" +");
		if(words[0].equals("hold"))
			player.hand = new ItemStack(Material.valueOf(words[1]));
		else if(words[0].startsWith("/"))
		{
			String name = words[0].substring(1);
			if(!usages.containsKey(name))
				out.append("Unknown command.\n");
			else if(!plugin.onCommand(player, new Command() {}, name, Arrays.copyOfRange(words, 1, words.length)))
				out.append(usages.get(name)).append("\n");
		}
		else if(words[0].equals("kill"))
		{
			List<String> flags = Arrays.asList(words);
			EntityDeathEvent event = new EntityDeathEvent(new Victim(EntityType.valueOf(words[1]), flags.contains("tamed"), flags.contains("baby")));
			for(Listener listener : listeners)
			{
				for(Method method : listener.getClass().getMethods())
				{
					if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
						method.invoke(listener, event);
				}
			}
		}
		else
			out.append("Type hold MATERIAL, /command args or kill ENTITY_TYPE [tamed] [baby].\n");
		ItemStack item = player.hand;
		out.append(item.hasItemMeta() && item.getItemMeta().hasLore() ? item.getItemMeta().getLore() : "[]").append("\n");
		return out.toString();
	}
	
	public ItemFactory getItemFactory() { return this; }
	
	public PluginManager getPluginManager() { return this; }
	
	/**
	 * Every material, AIR included, gets a fresh empty meta in this stub, unlike Bukkit, whose
	 * item factory gives null for AIR.
	 */
	public ItemMeta getItemMeta(Material material) { return new Meta(); }
	
	/**
	 * The plugin argument is ignored here, while Bukkit ties each registered listener to that
	 * plugin.
	 */
	public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
	
	static class Meta implements ItemMeta
	{
		List<String> lore = new ArrayList<String>();
		
		public boolean hasLore() { return !lore.isEmpty(); }
		
		public List<String> getLore() { return new ArrayList<String>(lore); }
		
		public void setLore(List<String> lore) { this.lore = new ArrayList<String>(lore); }
		
		public Meta clone()
		{
			Meta meta = new Meta();
			meta.setLore(lore);
			return meta;
		}
	}
	
	class StandInPlayer implements Player
	{
		ItemStack hand = new ItemStack(Material.AIR);
		
		public void sendMessage(String message) { out.append(message).append("\n"); }
		
		/**
		 * The display name is always Steve in this stub, unlike Bukkit, which returns the player's
		 * own display name.
		 */
		public String getDisplayName() { return "Steve"; }
		
		public ItemStack getItemInHand() { return hand; }
		
		public void setItemInHand(ItemStack item) { hand = item; }
	}
	
	//The entity that a kill line makes; the player is its killer.
	class Victim implements LivingEntity, Tameable, Ageable
	{
		EntityType type;
		boolean tamed;
		boolean baby;
		
		Victim(EntityType type, boolean tamed, boolean baby)
		{
			this.type = type;
			this.tamed = tamed;
			this.baby = baby;
		}
		
		public EntityType getType() { return type; }
		
		public Player getKiller() { return player; }
		
		public boolean isTamed() { return tamed; }
		
		public boolean isAdult() { return !baby; }
	}
}
