// Stand-in for the Bukkit API.
package org.bukkit.potion;

public class PotionEffect {

	private final PotionEffectType type;
	private final String text;

	public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) {
		this.type = type;
		// This text is the stub's own format, not Bukkit's toString.
		text = type + " for " + duration + " ticks, amplifier " + amplifier + (ambient ? ", ambient" : "") + (particles ? ", particles" : "");
	}

	public PotionEffectType getType() {
		return type;
	}

	public String toString() {
		return text;
	}

}
