// Stand-in for the Paper server's API.
package org.bukkit.entity;

import org.bukkit.World;

/**
 * Keeps only its world and type, with no location, UUID or removal as on Bukkit's entities.
 */
public class Entity {
    protected final World world;
    private final EntityType type;

    public Entity(World world, EntityType type) {
        this.world = world;
        this.type = type;
    }

    public EntityType getType() {
        return this.type;
    }
}
