// Stand-in for the Bukkit API.
package org.bukkit.potion;

public enum PotionEffectType {

	POISON, WITHER, HUNGER, SLOW, WEAKNESS;

	public String getName() {
		return name();
	}

	public static PotionEffectType getByName(String name) {
		try {
			// Case-sensitive, unlike Bukkit's getByName.
			return valueOf(name);
		} catch(IllegalArgumentException e) {
			return null;
		}
	}

}
