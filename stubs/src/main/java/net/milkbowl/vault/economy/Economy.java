// Stand-in for Vault's Economy with an economy plug-in behind it: an in-memory bank.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Economy {

	private final Map<OfflinePlayer, Double> balances = new HashMap<>();

	public double getBalance(OfflinePlayer player) {
		return balances.getOrDefault(player, 0.0);
	}

	public boolean has(OfflinePlayer player, double amount) {
		return getBalance(player) >= amount;
	}

	// Refused, leaving the balance as it is, when the player has too little.
	public boolean withdrawPlayer(OfflinePlayer player, double amount) {
		if (!has(player, amount))
			return false;
		balances.put(player, getBalance(player) - amount);
		return true;
	}

	public void depositPlayer(OfflinePlayer player, double amount) {
		balances.put(player, getBalance(player) + amount);
	}
}
