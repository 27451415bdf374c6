/*
 * Builds a LavaRecycleConfig snapshot from config.yml, calling reloadConfig before every read.
 * Built-in defaults fill in for missing keys and for material lists that yield nothing usable.
 */
package me.landelix.lavarecycle;

import java.util.ArrayList;
import java.util.List;

import me.landelix.ybmj.BasicConfigHandler;
import me.landelix.ybmj.PluginProvider;

import org.bukkit.Material;
import org.jetbrains.annotations.NotNull;

public class LavaRecycleConfigManager extends BasicConfigHandler {
    public LavaRecycleConfigManager(PluginProvider plugin) {
        super(plugin, "config.yml");
    }

    public LavaRecycleConfig get() {
        this.reloadConfig();

        // Defaults apply when a key is missing: the feature is on, the bone meal chance is 0.2 and
        // the ore chance is 0.15. The listeners compare these against random rolls in the range 0
        // to 1.
        boolean bucketDispenserFeature = config.getBoolean("bucket-dispenser-feature", true);
        double boneMealChance = config.getDouble("bone-meal-chance", 0.2);
        double oreChance = config.getDouble("ore-chance", 0.15);
        List<Material> stoneGroup = parseMaterialList("stone-group", List.of(
                Material.STONE,
                Material.DEEPSLATE,
                Material.TUFF,
                Material.DIORITE,
                Material.GRANITE,
                Material.ANDESITE,
                Material.BASALT,
                Material.BLACKSTONE
        ));
        List<Material> oreGroup = parseMaterialList("ore-group", List.of(
                Material.COAL_ORE,
                Material.DEEPSLATE_COAL_ORE,
                Material.COPPER_ORE,
                Material.DEEPSLATE_COPPER_ORE,
                Material.EMERALD_ORE,
                Material.DEEPSLATE_EMERALD_ORE,
                Material.GOLD_ORE,
                Material.DEEPSLATE_GOLD_ORE,
                Material.IRON_ORE,
                Material.DEEPSLATE_IRON_ORE,
                Material.LAPIS_ORE,
                Material.DEEPSLATE_LAPIS_ORE,
                Material.REDSTONE_ORE,
                Material.DEEPSLATE_REDSTONE_ORE,
                Material.DIAMOND_ORE,
                Material.DEEPSLATE_DIAMOND_ORE
        ));

        return new LavaRecycleConfig(
                bucketDispenserFeature,
                boneMealChance,
                oreChance,
                stoneGroup,
                oreGroup
        );
    }

    @NotNull
    private List<Material> parseMaterialList(String path, List<Material> defaults) {
        List<String> stringList = config.getStringList(path);

        // A missing or empty list yields a fresh copy of the defaults, so callers always get a
        // mutable list.
        if (stringList.isEmpty()) {
            return new ArrayList<>(defaults);
        }

        List<Material> materials = new ArrayList<>();

        for (String name : stringList) {
            if (name == null || name.trim().isEmpty()) continue;

            try {
                // Names are trimmed and upper-cased before the enum lookup, so " deepslate "
                // becomes DEEPSLATE. Non-block materials are dropped without a warning, while
                // unknown names throw and are logged.
                Material material = Material.valueOf(name.trim().toUpperCase());
                if (!material.isBlock()) continue;
                materials.add(material);
            } catch (IllegalArgumentException e) {
                plugin.logger.warning("Invalid material in config '" + path + "': " + name);
            }
        }

        // If every entry was blank, unknown or not a block, the defaults are used. The returned
        // list is therefore never empty, which getRandomMaterial relies on when it picks an index.
        return materials.isEmpty() ? new ArrayList<>(defaults) : materials;
    }
}
