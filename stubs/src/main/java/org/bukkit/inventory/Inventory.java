// Stand-in for the Paper server's API.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
    private final ItemStack[] items;

    public Inventory(int size) {
        this.items = new ItemStack[size];
    }

    public ItemStack getItem(int slot) {
        return this.items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        this.items[slot] = item;
    }

    public int firstEmpty() {
        return Arrays.asList(this.items).indexOf(null);
    }

    // Takes the stack's amount from the first stack of its type; an emptied slot is cleared.
    public void removeItem(ItemStack item) {
        for (int slot = 0; slot < this.items.length; slot++) {
            ItemStack stack = this.items[slot];
            if (stack == null || stack.getType() != item.getType()) continue;
            stack.setAmount(stack.getAmount() - item.getAmount());
            if (stack.getAmount() <= 0) this.items[slot] = null;
            return;
        }
    }

    @Override
    public String toString() {
        return Arrays.toString(this.items);
    }
}
