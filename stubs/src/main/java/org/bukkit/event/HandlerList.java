// Stand-in for Bukkit's HandlerList: an event type's listeners, which this plugin manager finds itself.
package org.bukkit.event;

public class HandlerList {
}
