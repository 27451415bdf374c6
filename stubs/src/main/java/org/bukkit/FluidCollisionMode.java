// Stand-in for the Paper server's API.
package org.bukkit;

public enum FluidCollisionMode {
    // NEVER passes every fluid; SOURCE_ONLY stops at fluid sources.
    NEVER, SOURCE_ONLY
}
