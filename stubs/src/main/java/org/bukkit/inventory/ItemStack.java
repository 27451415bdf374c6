// Stand-in for the Paper server's API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.AxolotlBucketMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.TropicalFishBucketMeta;

/**
 * Only axolotl and tropical fish buckets get their own meta type here, while Paper also gives many
 * other materials their own meta types.
 */
public class ItemStack {
    private final Material type;
    private final ItemMeta meta;
    private int amount;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
        this.meta = switch (type) {
            case AXOLOTL_BUCKET -> new AxolotlBucketMeta();
            case TROPICAL_FISH_BUCKET -> new TropicalFishBucketMeta();
            default -> new ItemMeta();
        };
    }

    public static ItemStack of(Material type) {
        return new ItemStack(type);
    }

    public Material getType() {
        return this.type;
    }

    public int getAmount() {
        return this.amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    // The stack's own meta: changes to it change the stack.
    public ItemMeta getItemMeta() {
        return this.meta;
    }

    @Override
    public String toString() {
        return this.amount + " " + this.type;
    }
}
