// Stand-in for the Paper server's API.
package org.bukkit.entity;

import org.bukkit.World;

public class Axolotl extends Entity {
    public Axolotl(World world) {
        super(world, EntityType.AXOLOTL);
    }

    /**
     * Only logs the variant; nothing is stored, so there is no getVariant as on Bukkit's Axolotl.
     */
    public void setVariant(Variant variant) {
        this.world.log("axolotl variant " + variant);
    }

    public enum Variant {
        LUCY, BLUE
    }
}
