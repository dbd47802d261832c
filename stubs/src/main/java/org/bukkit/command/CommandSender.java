// Stand-in for Bukkit's CommandSender: who runs a command, a player or the console.
package org.bukkit.command;

public interface CommandSender {
}
