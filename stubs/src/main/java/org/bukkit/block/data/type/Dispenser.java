// Stand-in for the Paper server's API.
package org.bukkit.block.data.type;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;

/**
 * Holds only the facing; Bukkit's dispenser block data also has the triggered state.
 */
public class Dispenser extends BlockData {
    private BlockFace facing;

    public Dispenser(BlockFace facing) {
        super(Material.DISPENSER);
        this.facing = facing;
    }

    public BlockFace getFacing() {
        return this.facing;
    }

    public void setFacing(BlockFace facing) {
        this.facing = facing;
    }

    @Override
    public String toString() {
        return super.toString() + "[facing=" + this.facing + "]";
    }
}
