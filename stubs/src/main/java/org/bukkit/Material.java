// Stand-in for Bukkit's Material: the legacy numeric ids, with each material's max stack size.
package org.bukkit;

public enum Material {
	AIR(0, 0), STAINED_GLASS_PANE(160, 64), DIAMOND(264, 64), DIAMOND_SWORD(276, 1), BOOK(340, 64), EMERALD(388, 64);

	private final int id;
	private final int maxStackSize;

	Material(int id, int maxStackSize) {
		this.id = id;
		this.maxStackSize = maxStackSize;
	}

	public int getMaxStackSize() {
		return maxStackSize;
	}

	public static Material getMaterial(int id) {
		for (Material material : values())
			if (material.id == id)
				return material;
		return null;
	}
}
