// Stand-in for the Paper server's API.
package org.bukkit;

public enum Particle {
    HAPPY_VILLAGER, WAX_ON
}
