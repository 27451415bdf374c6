// Stand-in for the Paper server's API.
package org.bukkit.inventory.meta;

public class ItemMeta {
}
