// Stand-in for the Paper server's API.
package org.bukkit.entity;

public enum EntityType {
    AXOLOTL, COD, SALMON, TADPOLE, TROPICAL_FISH, PUFFERFISH
}
