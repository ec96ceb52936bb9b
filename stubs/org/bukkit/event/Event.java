// Stand-in for the Bukkit server API (stubs/), not the real server: the base of all events; it also keeps the cancelled flag of the Cancellable ones.
package org.bukkit.event;

public abstract class Event {

	/**
	 * Bukkit's Event has no such flag.
	 */
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
