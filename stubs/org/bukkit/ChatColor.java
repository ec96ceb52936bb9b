// Stand-in for the Bukkit server API (stubs/), not the real server: the one colour the plugin names.
package org.bukkit;

public enum ChatColor {
	LIGHT_PURPLE('d');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
