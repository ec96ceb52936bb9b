// Stand-in for the Bukkit server API (stubs/), not the real server: game modes.
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE
}
