// Stand-in for the Bukkit server API (stubs/), not the real server: a loaded plugin.
package org.bukkit.plugin;

public interface Plugin {

	String getName();
}
