// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements CommandSender {

	private final String name;
	private final World world;
	private final Location location;
	private final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();

	public Player(String name, World world, Location location) {
		this.name = name;
		this.world = world;
		this.location = location;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return location;
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		// Printing the effect is this stub's own behaviour, and the tests read this line, but
		// Bukkit prints nothing.
		System.out.println(name + " now has " + effect);
	}

	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}

}
