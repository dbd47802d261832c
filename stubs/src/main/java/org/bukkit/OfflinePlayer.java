// Stand-in for Bukkit's OfflinePlayer: a player that an economy keeps an account for.
package org.bukkit;

public interface OfflinePlayer {
}
