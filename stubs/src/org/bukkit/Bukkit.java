// Stand-in for the Bukkit API: a server with a console.
package org.bukkit;

import java.io.File;
import java.io.InputStreamReader;
import java.util.*;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class Bukkit {

	private static final Map<String, World> worlds = new LinkedHashMap<>();
	private static final List<Player> players = new ArrayList<>();
	public static final List<BukkitTask> tasks = new ArrayList<>();
	public static final Map<String, Command> commands = new HashMap<>();
	private static PluginManager pluginManager;

	public static List<World> getWorlds() {
		return new ArrayList<>(worlds.values());
	}

	public static List<Player> getOnlinePlayers() {
		// Hands out the live list that join adds to, whereas Bukkit's getOnlinePlayers gives an
		// unmodifiable view.
		return players;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	// Starts afresh with these worlds and enables the plug-in.
	public static void load(String... worldNames) throws Exception {
		worlds.clear();
		players.clear();
		tasks.clear();
		pluginManager = new PluginManager();
		for(String name : worldNames) {
			worlds.put(name, new World(name));
		}
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(new InputStreamReader(Bukkit.class.getResourceAsStream("/plugin.yml")));
		for(String name : yml.getConfigurationSection("commands").getKeys(false)) {
			commands.put(name, new Command());
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getString("main")).getConstructor().newInstance();
		plugin.dataFolder = new File("plugins", yml.getString("name"));
		plugin.reloadConfig();
		plugin.onEnable();
	}

	public static void console(String line) throws Exception {
		Scanner in = new Scanner(line);
		String word = in.next();
		if(word.equals("join")) {
			// Adding a player here fires no join event, unlike a player joining a Bukkit server.
			players.add(new Player(in.next(), worlds.get(in.next()), new Location(in.nextInt(), in.nextInt(), in.nextInt())));
		} else if(word.equals("setblock")) {
			worlds.get(in.next()).setBlock(in.nextInt(), in.nextInt(), in.nextInt());
		} else if(word.equals("weather")) {
			worlds.get(in.next()).setStorm(in.next().equals("rain"));
		} else if(word.equals("tick")) {
			for(int tick = in.nextInt(); tick > 0; tick--) {
				for(BukkitTask task : tasks) {
					task.tick();
				}
			}
		} else if(commands.containsKey(word)) {
			commands.get(word).execute(System.out::println, word, in.tokens().toArray(String[]::new));
		} else {
			System.out.println("Unknown command: " + word);
		}
	}

	// The arguments name the worlds; each line read is a console line.
	public static void main(String[] args) throws Exception {
		load(args);
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()) {
			console(in.nextLine());
		}
	}

}
