/*
 * Wires the plugin together. The config manager is built at load time. On enable, two listeners
 * share it, are initialised and registered for events, and a lavarecycle command is added. The
 * listeners are torn down on disable, and reload cycles both of them.
 */
package me.landelix.lavarecycle;

import me.landelix.ybmj.PluginProvider;

import org.bukkit.plugin.PluginManager;

public final class LavaRecycle extends PluginProvider {
    private LavaRecycleConfigManager config;
    private LavaRecycleListener boneMealManager;
    private LiquidDispenseListener dispenserManager;

    @Override
    public void onLoad() {
        this.saveDefaultConfig();
        // Built in onLoad so that it already exists when onEnable hands it to both listeners.
        this.config = new LavaRecycleConfigManager(this);
    }

    @Override
    public void onEnable() {
        PluginManager manager = this.getServer().getPluginManager();

        this.boneMealManager = new LavaRecycleListener(this, this.config);
        this.boneMealManager.init();

        this.dispenserManager = new LiquidDispenseListener(this, this.config);
        this.dispenserManager.init();

        manager.registerEvents(this.boneMealManager, this);
        manager.registerEvents(this.dispenserManager, this);

        this.registerCommand("lavarecycle", new LavaRecycleCommand(this));
    }

    @Override
    public void onDisable() {
        this.boneMealManager.deinit();
        this.dispenserManager.deinit();
    }

    public LavaRecycleConfigManager getConfigManager() {
        return this.config;
    }

    /**
     * Both listeners are deinitialised before either is initialised again.
     */
    public void reload() {
        this.boneMealManager.deinit();
        this.dispenserManager.deinit();
        this.boneMealManager.init();
        this.dispenserManager.init();
    }
}
