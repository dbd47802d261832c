// Stand-in for Citizens' NPCRightClickEvent: a player right-clicks an NPC.
package net.citizensnpcs.api.event;

import net.citizensnpcs.api.npc.NPC;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class NPCRightClickEvent extends Event {

	/**
	 * Unlike the Citizens event, this stub is not Cancellable.
	 */
	private static final HandlerList HANDLERS = new HandlerList();
	private final NPC npc;
	private final Player clicker;

	public NPCRightClickEvent(NPC npc, Player clicker) {
		this.npc = npc;
		this.clicker = clicker;
	}

	public NPC getNPC() {
		return npc;
	}

	public Player getClicker() {
		return clicker;
	}

	public HandlerList getHandlers() {
		return HANDLERS;
	}
}
