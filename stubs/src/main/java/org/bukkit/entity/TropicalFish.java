// Stand-in for the Paper server's API.
package org.bukkit.entity;

import org.bukkit.DyeColor;
import org.bukkit.World;

/**
 * Setters only log and store nothing, so Bukkit's getPattern and colour getters have no
 * counterpart here.
 */
public class TropicalFish extends Entity {
    public TropicalFish(World world) {
        super(world, EntityType.TROPICAL_FISH);
    }

    public void setPattern(Pattern pattern) {
        this.world.log("tropical fish pattern " + pattern);
    }

    public void setBodyColor(DyeColor color) {
        this.world.log("tropical fish body colour " + color);
    }

    public void setPatternColor(DyeColor color) {
        this.world.log("tropical fish pattern colour " + color);
    }

    public enum Pattern {
        KOB
    }
}
