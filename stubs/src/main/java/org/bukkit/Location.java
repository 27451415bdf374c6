// Stand-in for the Paper server's API.
package org.bukkit;

public class Location {
    private final World world;
    private double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return this.world;
    }

    public Location clone() {
        return new Location(this.world, this.x, this.y, this.z);
    }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    /**
     * Prints only the coordinates, such as 0.5 64.5 3.5, unlike Bukkit, whose Location prints a
     * labelled form with world, pitch and yaw.
     */
    @Override
    public String toString() {
        return this.x + " " + this.y + " " + this.z;
    }
}
