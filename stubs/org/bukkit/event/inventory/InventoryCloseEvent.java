// Stand-in for the Bukkit server API (stubs/), not the real server: a player's open inventory closes.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;

public class InventoryCloseEvent extends InventoryEvent {

	public InventoryCloseEvent(Inventory inventory) {
		super(inventory);
	}
}
