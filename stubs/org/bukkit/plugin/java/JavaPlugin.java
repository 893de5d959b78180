// Stand-in for the Bukkit API (see README).
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
	Server server;
	
	// The stand-in server hands itself in here, before onEnable.
	public final void init(Server server) { this.server = server; }
	
	public final Server getServer() { return server; }
	
	public void onEnable()
	{
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
