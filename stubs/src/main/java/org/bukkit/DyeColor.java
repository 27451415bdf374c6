// Stand-in for the Paper server's API.
package org.bukkit;

public enum DyeColor {
    WHITE
}
