/*
 * Bukkit plugin entry point that keeps a static instance, binds the obrodor command, and creates,
 * registers and starts a RainHandler; reload re-reads the config and restarts that handler.
 */
package ObroDor;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Main instance;
    private String prefix = "";

    private RainHandler rainHandler;

    public void onEnable() {
        // Set first, because RainHandler.initialize reads the config through getInstance.
        instance = this;
        getCommand("obrodor").setExecutor(new Commands());
        rainHandler = new RainHandler();
        Bukkit.getPluginManager().registerEvents(rainHandler, this);
        rainHandler.initialize();
    }

    public void onDisable() {

    }

    public static Main getInstance() {
        return instance;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }

    public void reload() {
        Main.getInstance().reloadConfig();
        rainHandler.initialize();
    }

}
