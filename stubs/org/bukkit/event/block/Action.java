// Stand-in for the Bukkit server API (stubs/), not the real server: what a player did in an interaction.
package org.bukkit.event.block;

public enum Action {
	/**
	 * Lacks Bukkit's LEFT_CLICK_BLOCK and PHYSICAL.
	 */
	LEFT_CLICK_AIR, RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
