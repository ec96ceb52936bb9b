// Stand-in for the Bukkit server API (stubs/), not the real server: an item and its amount; java-serializable so that the object streams carry it.
package org.bukkit.inventory;

import java.io.Serializable;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * No equals here, so two like stacks differ, unlike Bukkit.
 */
public class ItemStack implements Cloneable, Serializable {

	private final Material type;
	private int amount = 1;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this.type = type;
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

	/** A copy, as on the server; null for air. */
	public ItemMeta getItemMeta() {
		if (type.name().contains("AIR")) return null;
		return meta == null ? new ItemMeta() : meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
		return true;
	}

	@Override
	public ItemStack clone() {
		ItemStack item = new ItemStack(type);
		item.amount = amount;
		item.setItemMeta(meta);
		return item;
	}

	@Override
	public String toString() {
		return type + " x" + amount + (meta == null ? "" : " " + meta);
	}
}
