// Stand-in for the Bukkit server API (stubs/), not the real server: an item lying dropped in the world.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Item {

	private ItemStack item;

	public Item(ItemStack item) {
		this.item = item;
	}

	public ItemStack getItemStack() {
		return item;
	}

	public void setItemStack(ItemStack item) {
		this.item = item;
	}
}
