// Stand-in for the Bukkit server API (stubs/), not the real server: the server clock; each tick runs the tasks that are due, in order.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final List<BukkitTask> tasks = new ArrayList<>();
	private long currentTick;

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		// The plugin is ignored; Bukkit refuses tasks from a disabled plugin.
		return schedule(task, delay, -1);
	}

	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(task, delay, period);
	}

	private BukkitTask schedule(Runnable runnable, long delay, long period) {
		BukkitTask task = new BukkitTask(runnable, currentTick + delay, period);
		tasks.add(task);
		return task;
	}

	/** One tick passes: a task scheduled during it runs on the next one at the earliest. */
	public void tick() {
		currentTick++;
		for (BukkitTask task : new ArrayList<>(tasks)) {
			if (task.cancelled || task.nextRun > currentTick) continue;
			task.runnable.run();
			if (task.period < 0) task.cancel();
			else task.nextRun = currentTick + Math.max(task.period, 1);
		}
		tasks.removeIf(task -> task.cancelled);
	}
}
