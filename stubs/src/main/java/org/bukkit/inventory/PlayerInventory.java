// Stand-in for the Paper server's API.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
    public PlayerInventory() {
        super(36);
    }
}
