package me.calvifen.ugui.hook;

import me.calvifen.ugui.UniversalGUI;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.RegisteredServiceProvider;

public class VaultEconomy {
	
	/**
	 * Null until setupEconomy finds a registered provider; every method below depends on it being
	 * set.
	 */
	private static Economy econ = null;
	
	//Setup economy
	public static void setupEconomy() {
		RegisteredServiceProvider<Economy> rsp = UniversalGUI.getInstance().getServer().getServicesManager().getRegistration(Economy.class);
		// Without an economy provider the plugin disables itself and econ stays null.
		if (rsp == null) {
			UniversalGUI.getInstance().getLogger().info("Vault plugin not found! Disabling plugin!");
			Bukkit.getPluginManager().disablePlugin(UniversalGUI.getInstance());
			return;
		}
		econ = rsp.getProvider();
	}

	//Get total money in player's bank
	public static double getMoney(OfflinePlayer p) {
		return econ.getBalance(p);
	}

	//Check if player has at least the given amount of money
	public static boolean hasMoney(OfflinePlayer p, double money) {
		return econ.has(p, money);
	}

	//Remove money from player's bank
	public static void removeMoney(OfflinePlayer p, double money) {
		econ.withdrawPlayer(p,money);
	}

	//Add money to player's bank
	public static void addMoney(OfflinePlayer p, double money) {
		econ.depositPlayer(p, money);
	}
	
	public static Economy getEconomy() {
		return econ;
	}
}
