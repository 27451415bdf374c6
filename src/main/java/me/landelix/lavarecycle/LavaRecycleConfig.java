/*
 * Immutable snapshot of the plugin settings that both listeners read after loading.
 */
package me.landelix.lavarecycle;

import java.util.List;

import org.bukkit.Material;

public record LavaRecycleConfig(
        boolean bucketDispenserFeature,
        double boneMealChance,
        double oreChance,
        List<Material> stoneGroup,
        List<Material> oreGroup
) {
}
