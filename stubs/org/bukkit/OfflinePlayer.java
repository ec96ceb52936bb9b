// Stand-in for the Bukkit server API (stubs/), not the real server: a player known by UUID; the name is null for one never seen.
package org.bukkit;

public interface OfflinePlayer {

	String getName();
}
