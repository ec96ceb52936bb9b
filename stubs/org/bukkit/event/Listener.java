// Stand-in for the Bukkit server API (stubs/), not the real server: marks a class holding event handlers.
package org.bukkit.event;

public interface Listener {
}
