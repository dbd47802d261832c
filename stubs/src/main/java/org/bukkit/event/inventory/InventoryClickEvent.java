// Stand-in for Bukkit's InventoryClickEvent: a click at a raw slot of the window a player has open.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {

	private static final HandlerList HANDLERS = new HandlerList();
	private final Player whoClicked;
	private final int rawSlot;
	private final Inventory clickedInventory;
	private final int slot;
	private final boolean shiftClick;
	private boolean cancelled;

	// Raw slots number the open window first, then the player's own inventory; a negative one is outside.
	public InventoryClickEvent(Player whoClicked, int rawSlot) {
		this(whoClicked, rawSlot, false);
	}

	public InventoryClickEvent(Player whoClicked, int rawSlot, boolean shiftClick) {
		this.whoClicked = whoClicked;
		this.rawSlot = rawSlot;
		this.shiftClick = shiftClick;
		int topSize = whoClicked.getOpenInventory().getSize();
		clickedInventory = rawSlot < 0 ? null : rawSlot < topSize ? whoClicked.getOpenInventory() : whoClicked.getInventory();
		slot = rawSlot < topSize ? rawSlot : rawSlot - topSize;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}

	// The window's top inventory, whichever part was clicked.
	public Inventory getInventory() {
		return whoClicked.getOpenInventory();
	}

	public Inventory getClickedInventory() {
		return clickedInventory;
	}

	public boolean isShiftClick() {
		return shiftClick;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public ItemStack getCurrentItem() {
		return clickedInventory == null ? null : clickedInventory.getItem(slot);
	}

	// The cursor holds nothing in these clicks.
	public ItemStack getCursor() {
		return new ItemStack(Material.AIR);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}

	public HandlerList getHandlers() {
		return HANDLERS;
	}
}
