// Stand-in for the Bukkit server API (stubs/), not the real server: world effects the plugin plays.
package org.bukkit;

public enum Effect {
	RECORD_PLAY
}
