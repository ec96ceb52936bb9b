// Stand-in for the Bukkit server API (stubs/), not the real server: a player clicks a slot of the open inventory.
package org.bukkit.event.inventory;

import org.bukkit.event.Cancellable;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent implements Cancellable {

	private final int rawSlot;

	public InventoryClickEvent(Inventory inventory, int rawSlot) {
		super(inventory);
		this.rawSlot = rawSlot;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public ItemStack getCurrentItem() {
		// Reads only the top inventory, unlike Bukkit.
		return getInventory().getItem(rawSlot);
	}
}
