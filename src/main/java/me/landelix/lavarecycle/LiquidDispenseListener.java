/*
 * Lets dispensers empty and fill cauldrons with buckets when bucket-dispenser-feature is on.
 * onDispense looks at the cauldron in front of the dispenser and at the stack in the slot being
 * dispensed. An empty cauldron takes a filled bucket, and a full water, lava or powder snow
 * cauldron fills an empty one. The dispense event is cancelled only when a helper reports that it
 * acted, so every other case keeps the normal dispenser behaviour. Fish and axolotl buckets also
 * release their creature, with axolotl and tropical fish looks copied from the bucket.
 */
package me.landelix.lavarecycle;

import io.papermc.paper.event.block.BlockPreDispenseEvent;

import me.landelix.ybmj.BasicManagerHandler;
import me.landelix.ybmj.PluginProvider;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Levelled;
import org.bukkit.block.data.type.Dispenser;
import org.bukkit.entity.Axolotl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.TropicalFish;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.AxolotlBucketMeta;
import org.bukkit.inventory.meta.TropicalFishBucketMeta;
import org.jetbrains.annotations.NotNull;

public class LiquidDispenseListener extends BasicManagerHandler implements Listener {
    private final LavaRecycleConfigManager config;
    private LavaRecycleConfig activeConfig;

    public LiquidDispenseListener(PluginProvider plugin, LavaRecycleConfigManager config) {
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
    public void onDispense(BlockPreDispenseEvent event) {
        // A null activeConfig means the listener is deinitialised, so nothing is handled.
        if (activeConfig == null || !activeConfig.bucketDispenserFeature()) return;

        Block block = event.getBlock();

        if (!(block.getBlockData() instanceof Dispenser dispenser)) return;

        Block target = block.getRelative(dispenser.getFacing());
        Material mat = target.getType();
        if (!isCauldron(mat)) return;

        // The block state gives access to the dispenser inventory, and the event slot says which
        // stack is about to be dispensed.
        if (!(block.getState() instanceof org.bukkit.block.Dispenser dispenserState)) return;

        Inventory inventory = dispenserState.getInventory();
        int slot = event.getSlot();
        ItemStack item = inventory.getItem(slot);
        if (item == null) return;

        boolean actionTaken = false;

        switch (mat) {
            case CAULDRON -> actionTaken = setEmptyCauldron(target, item, inventory, slot);
            case WATER_CAULDRON, LAVA_CAULDRON, POWDER_SNOW_CAULDRON -> actionTaken = setFilledCauldron(target, item, inventory, slot);
            default -> {
            }
        }

        if (actionTaken) event.setCancelled(true);
    }

    private boolean setEmptyCauldron(@NotNull Block target, @NotNull ItemStack item, @NotNull Inventory inventory, int slot) {
        Location location = target.getLocation().clone().add(0.5, 0.5, 0.5);
        World world = location.getWorld();
        Material mat = item.getType();

        // A quick name filter: any material without bucket in its name, such as bone meal, is
        // rejected before the mapping.
        if (!mat.name().toLowerCase().contains("bucket")) return false;

        Material cauldronType = switch (mat) {
            case LAVA_BUCKET -> Material.LAVA_CAULDRON;
            // Every creature bucket pours water, so all of these make a water cauldron.
            case WATER_BUCKET, AXOLOTL_BUCKET, COD_BUCKET, SALMON_BUCKET, TADPOLE_BUCKET, TROPICAL_FISH_BUCKET, PUFFERFISH_BUCKET -> Material.WATER_CAULDRON;
            case POWDER_SNOW_BUCKET -> Material.POWDER_SNOW_CAULDRON;
            default -> null;
        };

        if (cauldronType == null) return false;

        // The used slot is set to one empty bucket, replacing whatever stack was there, before the
        // cauldron changes.
        inventory.setItem(slot, new ItemStack(Material.BUCKET));

        target.setType(cauldronType);

        BlockData newData = target.getBlockData();
        // Only cauldrons whose data is Levelled get a level. Raising it to the maximum means one
        // poured bucket always yields a full cauldron.
        if (newData instanceof Levelled levelled) {
            levelled.setLevel(levelled.getMaximumLevel());
            target.setBlockData(levelled);
        }

        Sound bucketSound = switch (mat) {
            case LAVA_BUCKET -> Sound.ITEM_BUCKET_EMPTY_LAVA;
            case POWDER_SNOW_BUCKET -> Sound.ITEM_BUCKET_EMPTY_POWDER_SNOW;
            // Water and all creature buckets share the plain emptying sound.
            default -> Sound.ITEM_BUCKET_EMPTY;
        };
        if (bucketSound == null) return false;

        world.playSound(location, bucketSound, 1, 1);

        EntityType entityType = switch (mat) {
            case AXOLOTL_BUCKET -> EntityType.AXOLOTL;
            case COD_BUCKET -> EntityType.COD;
            case SALMON_BUCKET -> EntityType.SALMON;
            case TADPOLE_BUCKET -> EntityType.TADPOLE;
            case TROPICAL_FISH_BUCKET -> EntityType.TROPICAL_FISH;
            case PUFFERFISH_BUCKET -> EntityType.PUFFERFISH;
            default -> null;
        };
        // Plain liquid buckets stop here with success; creature buckets go on to spawn their
        // creature at the cauldron centre.
        if (entityType == null) return true;

        spawnVariant(world.spawnEntity(location, entityType), item);
        return true;
    }

    private void spawnVariant(@NotNull Entity entity, @NotNull ItemStack item) {
        EntityType type = entity.getType();

        // The casts hold because the entity type was derived from the bucket material, so an
        // axolotl always comes from an axolotl bucket. A bucket with no stored variant leaves the
        // spawned creature with its default looks.
        if (type == EntityType.AXOLOTL) {
            AxolotlBucketMeta meta = (AxolotlBucketMeta) item.getItemMeta();
            if (!meta.hasVariant()) return;
            Axolotl axolotl = (Axolotl) entity;
            axolotl.setVariant(meta.getVariant());
        } else if (type == EntityType.TROPICAL_FISH) {
            TropicalFishBucketMeta meta = (TropicalFishBucketMeta) item.getItemMeta();
            if (!meta.hasVariant()) return;
            TropicalFish fish = (TropicalFish) entity;
            fish.setPattern(meta.getPattern());
            fish.setBodyColor(meta.getBodyColor());
            fish.setPatternColor(meta.getPatternColor());
        }
    }

    private boolean setFilledCauldron(@NotNull Block target, @NotNull ItemStack item, @NotNull Inventory inventory, int slot) {
        // Only an empty bucket can take liquid out of a cauldron.
        if (item.getType() != Material.BUCKET) return false;

        // A Levelled cauldron must be full; a water cauldron at a lower level is left untouched
        // and the dispenser acts normally.
        if (target.getState().getBlockData() instanceof Levelled levelled) {
            if (levelled.getLevel() != levelled.getMaximumLevel()) return false;
        }

        Material mat = target.getType();
        Material bucketType = switch (mat) {
            case WATER_CAULDRON -> Material.WATER_BUCKET;
            case LAVA_CAULDRON -> Material.LAVA_BUCKET;
            case POWDER_SNOW_CAULDRON -> Material.POWDER_SNOW_BUCKET;
            default -> null;
        };
        if (bucketType == null) return false;

        // With several buckets in the slot, the rest move to the first empty slot and the filled
        // bucket takes this one; with no empty slot nothing fills. Example: 3 buckets in slot 0
        // leave 2 in slot 1 and a filled bucket in slot 0.
        int amount = item.getAmount();
        if (amount != 1) {
            int emptySlot = inventory.firstEmpty();
            if (emptySlot == -1) return false;
            item.setAmount(amount - 1);
            inventory.setItem(emptySlot, item);
        }
        // The filled bucket replaces the slot's stack; for a single bucket this consumes it
        // directly.
        inventory.setItem(slot, new ItemStack(bucketType));

        Sound fillSound = switch (mat) {
            case WATER_CAULDRON -> Sound.ITEM_BUCKET_FILL;
            case LAVA_CAULDRON -> Sound.ITEM_BUCKET_FILL_LAVA;
            case POWDER_SNOW_CAULDRON -> Sound.ITEM_BUCKET_FILL_POWDER_SNOW;
            default -> null;
        };

        if (fillSound != null) {
            Location location = target.getLocation().clone().add(0.5, 0.5, 0.5);
            World world = location.getWorld();

            world.playSound(location, fillSound, 1, 1);
            // Emptying the cauldron comes last. Returning true tells onDispense to cancel the
            // dispense, so the bucket is not also ejected.
            target.setType(Material.CAULDRON);

            return true;
        }

        return false;
    }

    private boolean isCauldron(Material mat) {
        // Only the four plain cauldron types count; any other block in front of the dispenser ends
        // handling early.
        return mat == Material.CAULDRON ||
                mat == Material.WATER_CAULDRON ||
                mat == Material.LAVA_CAULDRON ||
                mat == Material.POWDER_SNOW_CAULDRON;
    }
}
