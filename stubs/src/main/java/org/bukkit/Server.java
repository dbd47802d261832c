// Stand-in for the Bukkit server: its plugin and services managers, inventories and the console.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public class Server {

	private final PluginManager pluginManager = new PluginManager(this);
	private final ServicesManager servicesManager = new ServicesManager();
	private final CommandSender console = new CommandSender() {
	};
	private final List<String> commands = new ArrayList<>();

	// The newest server is the one that Bukkit's static calls reach.
	public Server() {
		Bukkit.setServer(this);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	// No command is run here: the line is printed and kept.
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		commands.add(commandLine);
		System.out.println("[console] /" + commandLine);
		return true;
	}

	public List<String> getDispatchedCommands() {
		return commands;
	}
}
