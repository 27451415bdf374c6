package me.landelix.ybmj;

import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Base class of a plug-in. Its logger is ready from construction on.
 */
public abstract class PluginProvider extends JavaPlugin {
    public final Logger logger = this.getLogger();
}
