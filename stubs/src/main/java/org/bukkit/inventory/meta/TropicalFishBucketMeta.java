// Stand-in for the Paper server's API.
package org.bukkit.inventory.meta;

import org.bukkit.DyeColor;
import org.bukkit.entity.TropicalFish;

/**
 * Unlike Paper's, this meta has no setters, so the pattern stays null and both colours stay white.
 */
public class TropicalFishBucketMeta extends ItemMeta {
    private TropicalFish.Pattern pattern;
    private DyeColor bodyColor = DyeColor.WHITE;
    private DyeColor patternColor = DyeColor.WHITE;

    public boolean hasVariant() {
        return this.pattern != null;
    }

    public TropicalFish.Pattern getPattern() {
        return this.pattern;
    }

    public DyeColor getBodyColor() {
        return this.bodyColor;
    }

    public DyeColor getPatternColor() {
        return this.patternColor;
    }
}
