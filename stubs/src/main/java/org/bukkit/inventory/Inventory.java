// Stand-in for Bukkit's Inventory: a titled row of slots that keeps copies of the stacks handed to it.
package org.bukkit.inventory;

public class Inventory {

	private final ItemStack[] slots;
	private final String title;

	public Inventory(int size, String title) {
		this.slots = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return slots.length;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item == null ? null : item.clone();
	}

	// Fills similar stacks up to the max stack size, then empty slots; what finds no room is dropped.
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.getAmount();
			for (int slot = 0; slot < slots.length && left > 0; slot++)
				if (item.isSimilar(slots[slot])) {
					int added = Math.max(0, Math.min(left, item.getMaxStackSize() - slots[slot].getAmount()));
					slots[slot].setAmount(slots[slot].getAmount() + added);
					left -= added;
				}
			for (int slot = 0; slot < slots.length && left > 0; slot++)
				if (slots[slot] == null) {
					slots[slot] = item.clone();
					slots[slot].setAmount(Math.min(left, item.getMaxStackSize()));
					left -= slots[slot].getAmount();
				}
		}
	}

	public void removeItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.getAmount();
			for (int slot = 0; slot < slots.length && left > 0; slot++)
				if (item.isSimilar(slots[slot])) {
					int taken = Math.min(left, slots[slot].getAmount());
					slots[slot].setAmount(slots[slot].getAmount() - taken);
					left -= taken;
					if (slots[slot].getAmount() == 0)
						slots[slot] = null;
				}
		}
	}

	public boolean containsAtLeast(ItemStack item, int amount) {
		int found = 0;
		for (ItemStack slot : slots)
			if (item.isSimilar(slot))
				found += slot.getAmount();
		return found >= amount;
	}
}
