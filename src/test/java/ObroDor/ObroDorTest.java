/*
 * Drives the whole plug-in from outside through the Bukkit classes. Each test writes a config.yml,
 * loads the worlds named in a space-separated string, and feeds console lines. It then checks what
 * those lines printed. Output is caught by swapping System.out, so the assertions see the potion
 * and chat lines that Player prints.
 */
package ObroDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.junit.Test;

public class ObroDorTest {

    /**
     * The path is resolved against the working directory and shared by every test, and each start
     * overwrites it.
     */
    private static final Path CONFIG = Path.of("plugins/ObroDor/config.yml");

    // Starts with this config.yml and these worlds; returns what the lines print.
    private static String start(String config, String worlds, String... lines) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, config);
        // Splits on single spaces, so "world end" loads the worlds world and end in that order.
        Bukkit.load(worlds.split(" "));
        return console(lines);
    }

    private static String console(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Everything printed while the lines run lands in this buffer, including effect and
        // message lines from Player.
        System.setOut(new PrintStream(printed));
        for(String line : lines) {
            Bukkit.console(line);
        }
        System.setOut(out);
        return printed.toString();
    }

    @Test
    public void enableWritesDefaultsAndKeepsSetValues() throws Exception {
        start("PotionTickSpeed: 20", "world end");
        String config = Files.readString(CONFIG);
        // The saved file must have exactly 18 lines, so adding or removing a config key changes
        // this number.
        assertEquals(18, config.lines().count());
        // The speed set before enabling must survive, and EnabledWorlds must list the loaded
        // worlds in load order.
        assertTrue(config.contains("PotionTickSpeed: 20\n") && config.contains("EnabledWorlds:\n- world\n- end\n"));
    }

    @Test
    public void acidRainHitsOnlyExposedPlayersInEnabledStormyWorlds() throws Exception {
        // A is in the open in enabled world a. B is in a under a block at y 66. C is in b, which
        // is not enabled, and D is in enabled c without rain. After 79 ticks exactly one line,
        // poisoning A, may be printed.
        assertTrue(start("EnabledWorlds: [a, c]", "a b c", "join A a 0 64 0", "join B a 3 64 3", "setblock a 3 66 3",
                "join C b 0 64 0", "join D c 0 64 0", "weather a rain", "weather b rain", "tick 79").matches("A now has POISON .*\n"));
    }

    @Test
    public void rainStartWarnsEveryOnlinePlayer() throws Exception {
        String printed = start("Messages: {RainStart: {Enabled: true}}", "a b", "join A a 0 64 0", "join B b 0 64 0",
                "weather b rain");
        // Rain in b sends one line each to A in a and to B in b, naming world b.
        assertTrue(printed.matches("(\\[to [AB]\\] .* world .eb.*\n){2}"));
        // Rain ending prints nothing.
        assertEquals("", console("weather b clear"));
    }

    @Test
    public void reloadAppliesEditedConfigWithOneTimer() throws Exception {
        start("", "a", "join A a 0 64 0", "weather a rain", "tick 20");
        // Swaps POISON for WITHER in the saved file, so the reload must read the edited config.
        Files.writeString(CONFIG, Files.readString(CONFIG).replace("POISON", "WITHER"));
        assertTrue(console("obrodor reload").endsWith("] Config reloaded.\n"));
        // Exactly one WITHER line must be printed, so a second timer still running from before the
        // reload would fail this.
        assertTrue(console("tick 40").matches("A now has WITHER .*\n"));
        // Both a bare command and a wrong argument get the usage line.
        assertTrue(console("obrodor", "obrodor foo").matches("(.*] Usage: /obrodor reload\n){2}"));
    }

}
