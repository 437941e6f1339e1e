/*
 * Applies a configured potion effect to players caught outside in a storm, and announces when rain
 * starts. initialize writes missing config defaults, saves and reloads the file, and copies the
 * settings into local variables that a repeating task captures. That task checks every online
 * player on each run. The weatherChange listener reads the two rain-start fields that initialize
 * sets, so initialize must run before any weather event is handled. Calling initialize again
 * cancels the earlier task, so reloads don't stack timers.
 */
package ObroDor;

import io.netty.util.internal.ThreadLocalRandom;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class RainHandler implements Listener {

    private BukkitTask runningTask;
    private boolean messageRainStartEnabled;
    private String messageRainStart;

    public void initialize() {
        // Null on the first call; on a reload the old timer is stopped before a new one is
        // scheduled.
        if(runningTask != null) {
            runningTask.cancel();
        }

        // With copyDefaults on, the saveConfig below writes any missing default keys into the file
        // and keeps values already there.
        Main.getInstance().getConfig().options().copyDefaults(true);
        // Default for EnabledWorlds: the names of worlds loaded right now. It only matters when
        // the key is absent from the file.
        List<String> worlds = new ArrayList<>();
        for(World world : Bukkit.getWorlds()) {
            worlds.add(world.getName());
        }

        // Config
        Main.getInstance().getConfig().addDefault("Prefix", "&7[&bObroDor&7] ");
        Main.getInstance().getConfig().addDefault("PotionEffectType", PotionEffectType.POISON.getName());
        // Duration is in ticks, so 100 is 5 seconds at 20 ticks per second; amplifier 1 is effect
        // level II.
        Main.getInstance().getConfig().addDefault("PotionEffectDuration", 100);
        Main.getInstance().getConfig().addDefault("PotionEffectAmplifier", 1);
        Main.getInstance().getConfig().addDefault("PotionEffectAmbient", false);
        Main.getInstance().getConfig().addDefault("PotionEffectParticles", true);
        Main.getInstance().getConfig().addDefault("PotionTickSpeed", 40);
        Main.getInstance().getConfig().addDefault("PercentageEffect", 100);
        Main.getInstance().getConfig().addDefault("Messages.RainStart.Enabled", false);
        Main.getInstance().getConfig().addDefault("Messages.RainStart.Message", "%prefix% &cWarning! &fAcid rain started in world &e%world%&f.");
        Main.getInstance().getConfig().addDefault("Messages.PotionHit.Enabled", false);
        Main.getInstance().getConfig().addDefault("Messages.PotionHit.Message", "%prefix% &eYou received the effect!");
        Main.getInstance().getConfig().addDefault("EnabledWorlds", worlds);
        Main.getInstance().saveConfig();
        // Reloading makes the reads below come from the saved file.
        Main.getInstance().reloadConfig();
        Main.getInstance().setPrefix(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Prefix")));

        PotionEffectType effectType = PotionEffectType.getByName(Main.getInstance().getConfig().getString("PotionEffectType"));
        int effectDuration = Main.getInstance().getConfig().getInt("PotionEffectDuration");
        int effectAmplifier = Main.getInstance().getConfig().getInt("PotionEffectAmplifier");
        boolean effectAmbient = Main.getInstance().getConfig().getBoolean("PotionEffectAmbient");
        boolean effectParticles = Main.getInstance().getConfig().getBoolean("PotionEffectParticles");
        int potionTickSpeed = Main.getInstance().getConfig().getInt("PotionTickSpeed");
        int percentageEffect = Main.getInstance().getConfig().getInt("PercentageEffect");
        boolean messagePotionHitEnabled = Main.getInstance().getConfig().getBoolean("Messages.PotionHit.Enabled");
        // The prefix is already colour-translated, so substituting it before translating the
        // message leaves its colours intact.
        String messagePotionHit = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.PotionHit.Message").replace("%prefix%", Main.getInstance().getPrefix()));
        messageRainStartEnabled = Main.getInstance().getConfig().getBoolean("Messages.RainStart.Enabled");
        messageRainStart = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.RainStart.Message").replace("%prefix%", Main.getInstance().getPrefix()));

        // Handler
        runningTask = new BukkitRunnable() {

            // Read once when the task is built, so edits to the list take effect only after
            // initialize runs again.
            List<String> enabledWorlds = Main.getInstance().getConfig().getStringList("EnabledWorlds");

            @Override
            public void run() {
                for(Player player : Bukkit.getOnlinePlayers()) {
                    // Percentage
                    int percentage = ThreadLocalRandom.current().nextInt(0, 100);
                    if(percentage < percentageEffect) {

                        // World
                        if (!enabledWorlds.contains(player.getWorld().getName())) {
                            continue;
                        }

                        // Rain
                        if(!player.getWorld().hasStorm()) {
                            continue;
                        }

                        // Location
                        Block block = player.getWorld().getHighestBlockAt(player.getLocation().getBlockX(), player.getLocation().getBlockZ());
                        // This check skips players who are under cover. If the highest block in
                        // the column is at Y 70 and the player is at 64, then 69 >= 64, so the
                        // player is skipped. If the highest block is at 64, then 63 < 64, so the
                        // effect applies.
                        if(block.getY() - 1 >= player.getLocation().getBlockY()) {
                            continue;
                        }

                        // Effect
                        if(player.hasPotionEffect(effectType)) {
                            player.removePotionEffect(effectType);
                        }
                        player.addPotionEffect(new PotionEffect(effectType, effectDuration, effectAmplifier, effectAmbient, effectParticles));

                        // Message
                        if(messagePotionHitEnabled) {
                            player.sendMessage(messagePotionHit);
                        }
                    }
                }
            }
        }.runTaskTimer(Main.getInstance(), potionTickSpeed, potionTickSpeed);
    }

    /**
     * Skips cancelled changes. toWeatherState is true only when rain begins. The announcement goes
     * to every online player, not only those in enabled worlds.
     */
    @EventHandler(ignoreCancelled = true)
    public void weatherChange(WeatherChangeEvent event) {
        if(event.toWeatherState() && messageRainStartEnabled) {
            String message = messageRainStart.replace("%world%", event.getWorld().getName());
            for(Player player : Bukkit.getOnlinePlayers()) {
                player.sendMessage(message);
            }
        }
    }

}
