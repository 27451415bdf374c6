// Stand-in for the Paper server's API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Levelled;
import org.bukkit.inventory.Inventory;

public class Block {
    private final World world;
    private final int x, y, z;
    private BlockData data = new BlockData(Material.AIR);
    // A placed dispenser's own slots.
    private Inventory inventory;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return this.data.getMaterial();
    }

    // Water and powder snow cauldrons are placed at level 1 of 3, fluids as a source, 0 of 15.
    public void setType(Material type) {
        this.inventory = type == Material.DISPENSER ? new Inventory(9) : null;
        this.setBlockData(switch (type) {
            case WATER_CAULDRON, POWDER_SNOW_CAULDRON -> new Levelled(type, 1, 3);
            case WATER, LAVA -> new Levelled(type, 0, 15);
            case DISPENSER -> new org.bukkit.block.data.type.Dispenser(BlockFace.NORTH);
            default -> new BlockData(type);
        });
    }

    public BlockData getBlockData() {
        return this.data.clone();
    }

    /**
     * Only stores and logs the change; unlike Bukkit, no physics or neighbour updates follow, so
     * nearby lava never flows.
     */
    public void setBlockData(BlockData data) {
        this.data = data.clone();
        this.world.log("block " + this.x + " " + this.y + " " + this.z + " " + data);
    }

    public BlockState getState() {
        return this.inventory == null ? new BlockState(this.getBlockData()) : new Dispenser(this.getBlockData(), this.inventory);
    }

    public Block getRelative(BlockFace face) {
        return this.world.getBlockAt(this.x + face.modX, this.y + face.modY, this.z + face.modZ);
    }

    public Location getLocation() {
        return new Location(this.world, this.x, this.y, this.z);
    }
}
