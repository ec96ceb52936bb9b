// Stand-in for the Bukkit server API (stubs/), not the real server: a player's 36 slots, armour and off hand (slot 40), and the held slot.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {

	private int heldItemSlot;

	public PlayerInventory(Player player) {
		super(InventoryType.PLAYER, InventoryType.PLAYER.getDefaultSize(), player.getName());
	}

	public int getHeldItemSlot() {
		return heldItemSlot;
	}

	public void setHeldItemSlot(int slot) {
		// No range check; Bukkit throws outside 0 to 8.
		heldItemSlot = slot;
	}

	public ItemStack getItemInMainHand() {
		return orAir(getItem(heldItemSlot));
	}

	public ItemStack getItemInOffHand() {
		return orAir(getItem(40));
	}

	private ItemStack orAir(ItemStack item) {
		return item == null ? new ItemStack(Material.AIR) : item;
	}
}
