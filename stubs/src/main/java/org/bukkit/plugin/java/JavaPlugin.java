// Stand-in for the Paper server's API.
package org.bukkit.plugin.java;

import io.papermc.paper.command.brigadier.BasicCommand;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;

/**
 * Unlike Paper, getLogger names its logger after the class's simple name rather than the plug-in's
 * name, so each call looks it up by that name.
 */
public abstract class JavaPlugin {
    private Server server;
    private File dataFolder;

    // Called by the host before onLoad.
    public void init(Server server, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
    }

    public void onLoad() {
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return this.server;
    }

    public File getDataFolder() {
        return this.dataFolder;
    }

    public Logger getLogger() {
        return Logger.getLogger(this.getClass().getSimpleName());
    }

    // Copies config.yml from the plug-in's jar into its data folder, unless it is there.
    public void saveDefaultConfig() {
        File file = new File(this.dataFolder, "config.yml");
        if (file.exists()) return;
        try (InputStream in = this.getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.createDirectories(this.dataFolder.toPath());
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void registerCommand(String label, BasicCommand command) {
        this.server.commands.put(label, command);
    }
}
