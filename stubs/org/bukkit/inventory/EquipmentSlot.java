// Stand-in for the Bukkit server API (stubs/), not the real server: the hands a player uses.
package org.bukkit.inventory;

public enum EquipmentSlot {
	/**
	 * Bukkit also has the armour slots.
	 */
	HAND, OFF_HAND
}
