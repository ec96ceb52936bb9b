// Stand-in for the Bukkit server API (stubs/), not the real server: an item's name, lore and data.
package org.bukkit.inventory.meta;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.persistence.PersistentDataContainer;

/**
 * ItemMeta is an interface in Bukkit; here it is a class without the hasDisplayName or hasLore
 * checks.
 */
public class ItemMeta implements Cloneable, Serializable {

	private String displayName;
	private String localizedName;
	private List<String> lore;
	private PersistentDataContainer data = new PersistentDataContainer();

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public void setLocalizedName(String name) {
		localizedName = name;
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

	public PersistentDataContainer getPersistentDataContainer() {
		return data;
	}

	@Override
	public ItemMeta clone() {
		ItemMeta meta = new ItemMeta();
		meta.displayName = displayName;
		meta.localizedName = localizedName;
		meta.setLore(lore);
		meta.data = data.clone();
		return meta;
	}

	@Override
	public String toString() {
		return "'" + displayName + "'" + (lore == null ? "" : " " + lore);
	}
}
