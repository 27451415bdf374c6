// Stand-in for the Paper server's API.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Axolotl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.TropicalFish;
import org.bukkit.inventory.ItemStack;

// Blocks are AIR until placed. Each change, sound, particle, drop and spawn is printed and logged.
public class World {
    public final List<String> log = new ArrayList<>();
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public Block getBlockAt(int x, int y, int z) {
        return this.blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(this, x, y, z));
    }

    public void log(String line) {
        System.out.println(line);
        this.log.add(line);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        this.log("sound " + sound + " at " + location);
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ) {
        this.log("particle " + particle + " x" + count + " at " + location);
    }

    /**
     * Only logs and returns nothing, unlike Bukkit, whose dropItem spawns and returns an Item
     * entity.
     */
    public void dropItem(Location location, ItemStack item) {
        this.log("drop " + item + " at " + location);
    }

    public Entity spawnEntity(Location location, EntityType type) {
        this.log("spawn " + type + " at " + location);
        return switch (type) {
            case AXOLOTL -> new Axolotl(this);
            case TROPICAL_FISH -> new TropicalFish(this);
            default -> new Entity(this, type);
        };
    }
}
