// Stand-in for Bukkit's ItemStack: type, amount, durability and meta.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {

	private final Material type;
	private int amount;
	private short durability;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public int getMaxStackSize() {
		return type.getMaxStackSize();
	}

	// The meta is handed out as a copy, and only setItemMeta changes the stack's own.
	public ItemMeta getItemMeta() {
		// Even an AIR stack has meta here, where Bukkit gives null for AIR.
		return meta.clone();
	}

	/**
	 * This returns nothing and accepts any meta, where Bukkit returns a boolean and may refuse
	 * meta that does not suit the type.
	 */
	public void setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
	}

	// Equal in all but the amount.
	public boolean isSimilar(ItemStack other) {
		return other != null && type == other.type && durability == other.durability && meta.equals(other.meta);
	}

	@Override
	public ItemStack clone() {
		ItemStack item = new ItemStack(type, amount);
		item.durability = durability;
		item.meta = meta.clone();
		return item;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ItemStack && isSimilar((ItemStack) other) && amount == ((ItemStack) other).amount;
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, durability, meta);
	}

	@Override
	public String toString() {
		return amount + " x " + type + (durability == 0 ? "" : ":" + durability) + meta;
	}
}
