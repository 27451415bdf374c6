/*
 * Turns bone meal applied to lava into stone or ore blocks. A player right-clicking toward lava,
 * or a dispenser facing lava, spends one bone meal and calls activateRecycle. That method rolls
 * against the configured chance and either only shows happy particles or replaces the lava with a
 * random block from the stone or ore group. A lava cauldron instead becomes empty and drops that
 * material as an item. Both handlers stay idle while activeConfig is null, which is the case after
 * onDeinit.
 */
package me.landelix.lavarecycle;

import io.papermc.paper.event.block.BlockPreDispenseEvent;

import java.util.List;
import java.util.Random;

import me.landelix.ybmj.BasicManagerHandler;
import me.landelix.ybmj.PluginProvider;

import org.bukkit.FluidCollisionMode;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.type.Dispenser;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.jetbrains.annotations.NotNull;

public class LavaRecycleListener extends BasicManagerHandler implements Listener {
    private final LavaRecycleConfigManager config;
    private final Random random = new Random();
    private LavaRecycleConfig activeConfig;

    public LavaRecycleListener(PluginProvider plugin, LavaRecycleConfigManager config) {
        super(plugin);
        this.config = config;
    }

    @Override
    protected void onInit() {
        this.activeConfig = config.get();
    }

    @Override
    protected void onDeinit() {
        this.activeConfig = null;
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        if (activeConfig == null) return;

        Action action = event.getAction();

        if (action != Action.RIGHT_CLICK_BLOCK && action != Action.RIGHT_CLICK_AIR) return;

        ItemStack item = event.getItem();
        if (item == null || item.getType() != Material.BONE_MEAL) return;

        Player player = event.getPlayer();
        // The ray trace reaches up to five blocks and collides only with lava source blocks, not
        // flowing lava. This is also why air clicks are accepted: the lava is found by tracing
        // rather than by the clicked block.
        Block target = player.getTargetBlockExact(5, FluidCollisionMode.SOURCE_ONLY);
        if (target == null) return;

        Material mat = target.getType();
        if (mat != Material.LAVA && mat != Material.LAVA_CAULDRON) return;

        event.setCancelled(true);

        // Reduce item amount
        if (player.getGameMode() != GameMode.CREATIVE) {
            PlayerInventory inventory = event.getPlayer().getInventory();
            reduceItemAmount(item, inventory);
        }

        activateRecycle(target);
    }

    @EventHandler
    public void onDispenser(BlockPreDispenseEvent event) {
        if (activeConfig == null) return;

        Block block = event.getBlock();

        if (!(block.getBlockData() instanceof Dispenser dispenser)) return;

        // Only the block directly in front of the dispenser's facing is checked, and flowing and
        // source lava both match.
        Block target = block.getRelative(dispenser.getFacing());
        Material mat = target.getType();
        if (mat != Material.LAVA && mat != Material.LAVA_CAULDRON) return;

        event.setCancelled(true);

        if (!(block.getState() instanceof org.bukkit.block.Dispenser dispenserState)) return;

        Inventory inventory = dispenserState.getInventory();
        ItemStack item = inventory.getItem(event.getSlot());
        if (item == null || item.getType() != Material.BONE_MEAL) return;

        reduceItemAmount(item, inventory);

        activateRecycle(target);
    }

    public void reduceItemAmount(ItemStack item, Inventory inventory) {
        int amount = item.getAmount();

        // A last item is removed from the inventory rather than set to zero.
        if (amount == 1) inventory.removeItem(item);
        else item.setAmount(amount - 1);
    }

    public void activateRecycle(@NotNull Block target) {
        Material mat = target.getType();
        Location location = target.getLocation().clone().add(0.5, 0.5, 0.5);
        World world = location.getWorld();

        // nextFloat(0, 1) lies in [0, 1), so conversion happens about boneMealChance of the time.
        // With 0.2, a roll of 0.35 only plays the bone meal effect and returns, while a roll of
        // 0.1 converts.
        if (random.nextFloat(0, 1) > activeConfig.boneMealChance()) {
            world.playSound(location, Sound.ITEM_BONE_MEAL_USE, 1, 1);
            world.spawnParticle(Particle.HAPPY_VILLAGER, location, 10, .2, .4, .2);
            return;
        }

        if (mat == Material.LAVA_CAULDRON) {
            target.setType(Material.CAULDRON);
            world.dropItem(location, ItemStack.of(getRandomMaterial()));
        } else {
            target.setType(getRandomMaterial());
        }

        world.playSound(location, Sound.BLOCK_LAVA_EXTINGUISH, 1, 1);
        world.spawnParticle(Particle.WAX_ON, location, 15, .2, .5, .2);
    }

    public Material getRandomMaterial() {
        List<Material> group;

        // Uses the same roll pattern. With oreChance 0.15, a roll of 0.5 picks the stone group and
        // 0.1 picks the ore group; the index then spans the whole chosen list.
        if (random.nextFloat(0, 1) > activeConfig.oreChance()) {
            group = activeConfig.stoneGroup();
        } else {
            group = activeConfig.oreGroup();
        }

        return group.get(random.nextInt(0, group.size()));
    }
}
