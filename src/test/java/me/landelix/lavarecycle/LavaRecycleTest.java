/*
 * Each test starts a new host on its own temporary folder, loads the compiled plug-in from
 * target/classes and then drives it through console lines, checking blocks, inventories, sender
 * messages and the world's log. The run helper writes config.yml and sends the reload command
 * before its lines, so a configuration takes effect only from that call on. Within one test the
 * world, the player and the dispenser persist between console calls, so later steps build on the
 * state that earlier ones left.
 */
package me.landelix.lavarecycle;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Dispenser;
import org.bukkit.entity.Axolotl;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.AxolotlBucketMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The plug-in as the stand-in host loads it. The dispenser stands at 1 64 0 facing 2 64 0.
class LavaRecycleTest {
    /**
     * With every bone meal converting, no ore and TUFF as the only stone, each conversion is
     * expected to give TUFF.
     */
    static final String CONVERT = "bone-meal-chance: 1.0\nore-chance: 0.0\nstone-group: [TUFF]";
    static final String DISPENSER = "setblock 1 64 0 DISPENSER EAST";
    /**
     * JUnit injects a new directory per test, so the data folder and config.yml never carry over
     * between tests.
     */
    @TempDir
    Path folder;
    Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder.toFile());
        // Loading runs onLoad and onEnable, which write the default config.yml; run depends on
        // that file's folder already existing, since Files.writeString does not create parent
        // folders.
        server.load(new File("target/classes"));
    }

    // Writes config.yml, reloads, runs the lines and returns the last one's event.
    Event run(String config, String... lines) throws Exception {
        Files.writeString(folder.resolve("plugins/LavaRecycle/config.yml"), config);
        server.console("lavarecycle reload");
        Event event = null;
        // Returns null when no line fires an event, so callers that chain isCancelled must end on
        // a use or dispense line.
        for (String line : lines) event = server.console(line);
        return event;
    }

    Material type(int z) {
        // Zero selects the block in front of the dispenser at 2 64 0; any other z reads 0 64 z,
        // the row the player looks along, so type(3) reads 0 64 3.
        return server.world.getBlockAt(z == 0 ? 2 : 0, 64, z).getType();
    }

    ItemStack slot(int slot) {
        return ((Dispenser) server.world.getBlockAt(1, 64, 0).getState()).getInventory().getItem(slot);
    }

    boolean logged(String line) {
        // Matched by prefix because each entry goes on with ' at ' and a location, as in a line
        // starting 'sound BLOCK_LAVA_EXTINGUISH at'.
        return server.world.log.stream().anyMatch(logged -> logged.startsWith(line));
    }

    @Test
    void startWritesTheDefaultConfigAndRegistersTheCommand() throws Exception {
        // The freshly written file must match the bundled resource character for character.
        assertEquals(Files.readString(Path.of("src/main/resources/config.yml")),
                Files.readString(folder.resolve("plugins/LavaRecycle/config.yml")));
        server.console("lavarecycle");
        // The bare label is expected to reload, and startup itself sends the console nothing.
        assertEquals(List.of("§aLavaRecycle reloaded successfully!"), server.console.messages);
    }

    @Test
    void playerBoneMealTurnsLavaIntoStone() throws Exception {
        // The gaze from 0.5 65.62 0.5 to 0.5 64.5 3.5 passes through the source lava, so the host
        // fires a click on air; one of the three bone meal is used up, leaving 2.
        assertTrue(run(CONVERT, "setblock 0 64 3 LAVA", "give BONE_MEAL 3", "use 0 64 3").isCancelled());
        assertEquals(2, server.player.getInventory().getItem(0).getAmount());
        assertEquals(Material.TUFF, type(3));
        assertTrue(logged("sound BLOCK_LAVA_EXTINGUISH") && logged("particle WAX_ON"));
    }

    @Test
    void failedRollOnlyPlaysEffectsCreativeKeepsBoneMealAndTheLastIsRemoved() throws Exception {
        // A chance of 0.0 never converts; creative mode keeps the single bone meal, then a
        // survival use empties slot 0 to null while the lava stays.
        run("bone-meal-chance: 0.0", "setblock 0 64 3 LAVA", "give BONE_MEAL 1", "gamemode creative", "use 0 64 3");
        assertEquals(1, server.player.getInventory().getItem(0).getAmount());
        assertTrue(logged("sound ITEM_BONE_MEAL_USE") && logged("particle HAPPY_VILLAGER"));
        server.console("gamemode survival");
        server.console("use 0 64 3");
        assertNull(server.player.getInventory().getItem(0));
        assertEquals(Material.LAVA, type(3));
    }

    @Test
    void rayPassesFlowingLavaAndALavaCauldronDropsTheResult() throws Exception {
        // Level 1 makes 0 64 2 flowing lava in the line of sight; the cauldron at 0 64 3 is
        // expected to empty and drop its TUFF at the block centre.
        run(CONVERT, "setblock 0 64 2 LAVA 1", "setblock 0 64 3 LAVA_CAULDRON", "give BONE_MEAL 1", "use 0 64 3");
        assertEquals(List.of(Material.LAVA, Material.CAULDRON), List.of(type(2), type(3)));
        assertTrue(logged("drop 1 TUFF at 0.5 64.5 3.5"));
    }

    @Test
    void dispenserBoneMealTurnsLavaIntoStoneAndAnyDispenseIntoLavaIsCancelled() throws Exception {
        // Two bone meal in slot 0 drop to one while the lava in front becomes TUFF.
        assertTrue(run(CONVERT, DISPENSER, "setblock 2 64 0 LAVA", "put 1 64 0 0 BONE_MEAL 2", "dispense 1 64 0 0").isCancelled());
        assertEquals(1, slot(0).getAmount());
        assertEquals(Material.TUFF, type(0));
        // No DISPENSER line here, so the dispenser placed earlier in this test is reused; a plain
        // bucket aimed at lava is still cancelled and stays in slot 0.
        assertTrue(run("", "setblock 2 64 0 LAVA", "put 1 64 0 0 BUCKET", "dispense 1 64 0 0").isCancelled());
        assertEquals(Material.BUCKET, slot(0).getType());
    }

    @Test
    void dispenserPoursAMobBucketWithTheDefaultSettingsUnlessTheFeatureIsOff() throws Exception {
        run("", DISPENSER, "setblock 2 64 0 CAULDRON", "put 1 64 0 0 AXOLOTL_BUCKET");
        ((AxolotlBucketMeta) slot(0).getItemMeta()).setVariant(Axolotl.Variant.BLUE);
        assertTrue(server.console("dispense 1 64 0 0").isCancelled());
        // Pouring the mob bucket is expected to leave a full water cauldron, level 3 of 3, and one
        // empty bucket.
        assertEquals("WATER_CAULDRON[level=3]", server.world.getBlockAt(2, 64, 0).getBlockData().toString());
        assertEquals("1 BUCKET", slot(0).toString());
        // The trailing space keeps this prefix from also matching longer sound names that start
        // with ITEM_BUCKET_EMPTY.
        assertTrue(logged("sound ITEM_BUCKET_EMPTY ") && logged("spawn AXOLOTL") && logged("axolotl variant BLUE"));
        // With the feature off, the dispense goes ahead uncancelled and the cauldron is left as
        // placed.
        assertFalse(run("bucket-dispenser-feature: false", "setblock 2 64 0 CAULDRON", "put 1 64 0 0 LAVA_BUCKET",
                "dispense 1 64 0 0").isCancelled());
        assertEquals(Material.CAULDRON, type(0));
    }

    @Test
    void dispenserFillsBucketsFromAFullCauldronKeepsTheRestAndRefusesAPartlyFilledOne() throws Exception {
        assertTrue(run("", DISPENSER, "setblock 2 64 0 LAVA_CAULDRON", "put 1 64 0 0 BUCKET 3", "put 1 64 0 1 BONE_MEAL",
                "dispense 1 64 0 0").isCancelled());
        // One of the three buckets fills into slot 0, and the other two are expected in slot 2,
        // the first free slot after the bone meal in slot 1.
        assertEquals("[1 LAVA_BUCKET, 1 BONE_MEAL, 2 BUCKET]", List.of(slot(0), slot(1), slot(2)).toString());
        assertEquals(Material.CAULDRON, type(0));
        assertTrue(logged("sound ITEM_BUCKET_FILL_LAVA"));
        // A water cauldron at level 2 of 3 is not full, so the bucket dispense from slot 2 is not
        // cancelled and both buckets stay.
        assertFalse(run("", "setblock 2 64 0 WATER_CAULDRON 2", "dispense 1 64 0 2").isCancelled());
        assertEquals("2 BUCKET", slot(2).toString());
    }

    @Test
    void groupNamesAreTrimmedAndUpperCasedAndBadOnesSkippedOrReplacedByTheDefaults() throws Exception {
        List<String> warnings = new ArrayList<>();
        // ArrayList.add returns true, so the filter records each message yet still lets every
        // record through.
        Logger.getLogger("LavaRecycle").setFilter(record -> warnings.add(record.getMessage()));
        // Expected: ' tuff ' becomes TUFF, nope is warned about and bone_meal is dropped without a
        // warning; Set.copyOf lets a repeated warning count once.
        run("bone-meal-chance: 1.0\nore-chance: 0.0\nstone-group: [' tuff ', nope, bone_meal]",
                "setblock 0 64 3 LAVA", "give BONE_MEAL 2", "use 0 64 3");
        assertEquals(Material.TUFF, type(3));
        assertEquals(Set.of("Invalid material in config 'stone-group': nope"), Set.copyOf(warnings));
        // With every ore entry rejected, the default ore group applies, so the conversion yields
        // some _ORE block; this uses the second bone meal given above.
        run("bone-meal-chance: 1.0\nore-chance: 1.0\nore-group: [bone_meal]", "setblock 0 64 3 LAVA", "use 0 64 3");
        assertTrue(type(3).name().endsWith("_ORE"));
    }

    @Test
    void commandAnswersUsageSuggestsReloadRefusesThePlayerAndReportsAFailedReload() throws Exception {
        server.console("lavarecycle help");
        // The player has no permissions, so this line is expected to answer Unknown command.
        server.console("/lavarecycle reload");
        // The trailing space, kept by the host's split with limit -1, yields one empty argument,
        // for which reload is the only suggestion.
        assertEquals(List.of("reload"), server.command(server.console, "lavarecycle ", true));
        // An unclosed bracket makes config.yml malformed, so the reload inside run is expected to
        // fail.
        run("bone-meal-chance: [");
        assertEquals(List.of("§7• §f/lavarecycle reload §8- Reload plugin", "§cFailed to reload!"), server.console.messages);
        assertEquals(List.of("Unknown command"), server.player.messages);
    }

    @Test
    void eventsAfterStopChangeNothing() throws Exception {
        run(CONVERT, "setblock 0 64 3 LAVA", "give BONE_MEAL 1", DISPENSER, "setblock 2 64 0 LAVA_CAULDRON", "put 1 64 0 0 BUCKET");
        // Stopping calls onDisable, after which the same interact and dispense must be ignored.
        server.stop();
        assertFalse(server.console("use 0 64 3").isCancelled());
        assertFalse(server.console("dispense 1 64 0 0").isCancelled());
        assertEquals(Material.LAVA, type(3));
    }
}
