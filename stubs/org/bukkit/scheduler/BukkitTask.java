// Stand-in for the Bukkit server API (stubs/), not the real server: a scheduled task; a cancelled one never runs again.
package org.bukkit.scheduler;

/**
 * A class here; Bukkit's task is an interface.
 */
public class BukkitTask {

	final Runnable runnable;
	final long period;
	long nextRun;
	boolean cancelled;

	BukkitTask(Runnable runnable, long nextRun, long period) {
		this.runnable = runnable;
		this.nextRun = nextRun;
		this.period = period;
	}

	public void cancel() {
		cancelled = true;
	}
}
