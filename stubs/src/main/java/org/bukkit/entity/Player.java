// Stand-in for the Paper server's API.
package org.bukkit.entity;

import org.bukkit.FluidCollisionMode;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.Levelled;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

// A player without permissions, its eyes at 0.5 65.62 0.5, holding its slot 0.
public class Player extends CommandSender {
    private static final double EYE_X = 0.5, EYE_Y = 65.62, EYE_Z = 0.5;
    private final World world;
    private final PlayerInventory inventory = new PlayerInventory();
    private GameMode gameMode = GameMode.SURVIVAL;
    private double directionX, directionY, directionZ = 1;

    public Player(World world) {
        super("Player", false);
        this.world = world;
    }

    public GameMode getGameMode() {
        return this.gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public PlayerInventory getInventory() {
        return this.inventory;
    }

    public void lookAt(double x, double y, double z) {
        double length = Math.hypot(x - EYE_X, Math.hypot(y - EYE_Y, z - EYE_Z));
        this.directionX = (x - EYE_X) / length;
        this.directionY = (y - EYE_Y) / length;
        this.directionZ = (z - EYE_Z) / length;
    }

    // Walks the ray from the eyes in small steps, passing air and the fluids that the mode passes.
    public Block getTargetBlockExact(int maxDistance, FluidCollisionMode mode) {
        // Each sample point tests the whole cube it falls in, so partial shapes such as a cauldron
        // stop the ray like a full block, unlike Bukkit's shape-exact trace.
        for (double t = 0; t <= maxDistance; t += 0.01) {
            Block block = this.world.getBlockAt((int) Math.floor(EYE_X + this.directionX * t),
                    (int) Math.floor(EYE_Y + this.directionY * t), (int) Math.floor(EYE_Z + this.directionZ * t));
            Material type = block.getType();
            if (type == Material.AIR) continue;
            if ((type == Material.WATER || type == Material.LAVA)
                    && (mode == FluidCollisionMode.NEVER || ((Levelled) block.getBlockData()).getLevel() != 0)) continue;
            return block;
        }
        return null;
    }
}
