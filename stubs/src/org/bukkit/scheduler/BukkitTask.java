// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;

/**
 * Bukkit's BukkitTask is an interface.
 */
public abstract class BukkitTask implements Runnable {

	long period, wait;

	public void tick() {
		if(--wait <= 0) {
			wait = period;
			run();
		}
	}

	public void cancel() {
		Bukkit.tasks.remove(this);
	}

}
