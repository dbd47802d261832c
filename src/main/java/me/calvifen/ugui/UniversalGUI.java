/*
 * Plugin entry point that keeps a static handle to its instance, hooks the Vault economy on
 * enable, then prepares the message and example shop files and registers the shop listener.
 */
package me.calvifen.ugui;

import me.calvifen.ugui.config.Ugui_File;
import me.calvifen.ugui.hook.VaultEconomy;
import me.calvifen.ugui.shop.Shop;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class UniversalGUI extends JavaPlugin implements Listener {
	

	private static UniversalGUI main;
	public UniversalGUI() {
		main = this;
	}

	public static UniversalGUI getInstance() {
		return main;
	}
	public void onEnable() {
		//Hook to Vault
		VaultEconomy.setupEconomy();
		// Setup stops here if the plugin is no longer enabled after the Vault hook step.
		if(!isEnabled()) return;
		
		Ugui_File.runFileInit("message.yml");
		Ugui_File.runFileInit("shops/example_shops.yml");
		Bukkit.getServer().getPluginManager().registerEvents(new Shop(), this);
	
	}
	public void onDisable() {
		
		
	}

	
        
    
	
	
}
