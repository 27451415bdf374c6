// Stand-in for the Paper server's API.
package io.papermc.paper.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

/**
 * Carries only the block and slot; Paper's event also passes the item stack about to be dispensed
 * and is a cancellable block event.
 */
public class BlockPreDispenseEvent extends Event {
    private final Block block;
    private final int slot;

    public BlockPreDispenseEvent(Block block, int slot) {
        this.block = block;
        this.slot = slot;
    }

    public Block getBlock() {
        return this.block;
    }

    public int getSlot() {
        return this.slot;
    }
}
