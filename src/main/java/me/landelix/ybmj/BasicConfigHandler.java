/*
 * Reads its file when constructed and again on each reloadConfig call, replacing the whole
 * configuration object that subclasses read.
 */
package me.landelix.ybmj;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds one YAML file of the plug-in's data folder.
 */
public abstract class BasicConfigHandler {
    protected final PluginProvider plugin;
    protected YamlConfiguration config;
    private final File file;

    public BasicConfigHandler(PluginProvider plugin, String fileName) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), fileName);
        // An override of reloadConfig runs here, before the subclass's own fields are initialised.
        this.reloadConfig();
    }

    public void reloadConfig() {
        this.config = YamlConfiguration.loadConfiguration(this.file);
    }
}
