// Stand-in for the Bukkit server API (stubs/), not the real server: slots of items; getItem hands out the stack itself, so changing it changes the slot.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.bukkit.event.inventory.InventoryType;

public class Inventory implements Iterable<ItemStack> {

	private final InventoryType type;
	private final String title;
	private final ItemStack[] items;

	public Inventory(InventoryType type, int size, String title) {
		this.type = type;
		this.title = title;
		this.items = new ItemStack[size];
	}

	public InventoryType getType() {
		return type;
	}

	/** A used-up stack (amount 0) is an empty slot, as on the server. */
	public ItemStack getItem(int index) {
		ItemStack item = items[index];
		return item == null || item.getAmount() <= 0 ? null : item;
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item == null ? null : item.clone();
	}

	/** Each item goes into the first empty slot of the first 36; what finds none is handed back. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < add.length; i++) {
			int slot = 0;
			while (slot < Math.min(items.length, 36) && getItem(slot) != null) slot++;
			// Stacks are neither merged nor split by max size here, unlike Bukkit.
			if (slot < Math.min(items.length, 36)) setItem(slot, add[i]);
			else left.put(i, add[i]);
		}
		return left;
	}

	@Override
	public Iterator<ItemStack> iterator() {
		List<ItemStack> list = new ArrayList<>();
		for (int i = 0; i < items.length; i++) list.add(getItem(i));
		return list.iterator();
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(title == null ? type.name() : title);
		for (int i = 0; i < items.length; i++) {
			if (getItem(i) != null) text.append("\n  ").append(i).append(": ").append(getItem(i));
		}
		return text.toString();
	}
}
