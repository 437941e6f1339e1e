// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable extends BukkitTask {

	/**
	 * No already-scheduled check here, unlike Bukkit, which enforces one.
	 */
	public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) {
		wait = delay;
		this.period = period;
		Bukkit.tasks.add(this);
		return this;
	}

}
