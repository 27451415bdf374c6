// Stand-in for the Paper server's API.
package org.bukkit.block;

import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.Inventory;

/**
 * Holds only block data and slots; Bukkit's Dispenser state also offers dispense() and
 * getBlockProjectileSource().
 */
public class Dispenser extends BlockState {
    private final Inventory inventory;

    public Dispenser(BlockData data, Inventory inventory) {
        super(data);
        this.inventory = inventory;
    }

    public Inventory getInventory() {
        return this.inventory;
    }
}
