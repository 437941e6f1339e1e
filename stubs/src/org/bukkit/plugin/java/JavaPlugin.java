// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;

public class JavaPlugin {

	public File dataFolder;
	private YamlConfiguration config;

	public void onEnable() {
	}

	public Command getCommand(String name) {
		return Bukkit.commands.get(name);
	}

	public YamlConfiguration getConfig() {
		return config;
	}

	public void reloadConfig() {
		File file = new File(dataFolder, "config.yml");
		// Unlike Bukkit, no defaults from the plug-in's bundled config.yml are attached.
		config = file.exists() ? YamlConfiguration.loadConfiguration(file) : new YamlConfiguration();
	}

	public void saveConfig() {
		dataFolder.mkdirs();
		try {
			config.save(new File(dataFolder, "config.yml"));
		} catch(IOException e) {
			throw new RuntimeException(e);
		}
	}

}
