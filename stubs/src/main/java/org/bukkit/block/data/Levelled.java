// Stand-in for the Paper server's API.
package org.bukkit.block.data;

import org.bukkit.Material;

public class Levelled extends BlockData {
    private final int maximumLevel;
    private int level;

    public Levelled(Material material, int level, int maximumLevel) {
        super(material);
        this.level = level;
        this.maximumLevel = maximumLevel;
    }

    public int getLevel() {
        return this.level;
    }

    /**
     * No range check here; Bukkit's setLevel throws IllegalArgumentException for a level outside
     * the allowed range.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public int getMaximumLevel() {
        return this.maximumLevel;
    }

    @Override
    public String toString() {
        return super.toString() + "[level=" + this.level + "]";
    }
}
