// Stand-in for the Paper server's API.
package org.bukkit.inventory.meta;

import org.bukkit.entity.Axolotl;

public class AxolotlBucketMeta extends ItemMeta {
    private Axolotl.Variant variant;

    public boolean hasVariant() {
        return this.variant != null;
    }

    public Axolotl.Variant getVariant() {
        return this.variant;
    }

    public void setVariant(Axolotl.Variant variant) {
        this.variant = variant;
    }
}
