// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.event.weather.WeatherChangeEvent;

public class World {

	private final String name;
	private boolean storm;
	private final Map<String, Integer> highest = new HashMap<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean hasStorm() {
		return storm;
	}

	public void setStorm(boolean storm) throws Exception {
		if(storm != this.storm) {
			Bukkit.getPluginManager().callEvent(new WeatherChangeEvent(this, storm));
			this.storm = storm;
		}
	}

	public void setBlock(int x, int y, int z) {
		highest.merge(x + " " + z, y, Math::max);
	}

	public Block getHighestBlockAt(int x, int z) {
		// A column never set gives y 0 here, whereas Bukkit reports the world's actual top block.
		return new Block(highest.getOrDefault(x + " " + z, 0));
	}

}
