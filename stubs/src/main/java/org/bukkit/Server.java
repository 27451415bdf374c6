// Stand-in for the Paper server: a small host that loads one plug-in jar and runs console lines.
package org.bukkit;

import io.papermc.paper.command.brigadier.BasicCommand;
import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.event.block.BlockPreDispenseEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Levelled;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit's Server, an interface the running server implements, this is a concrete host with
 * one world, one permission-less player and one all-permission console, holding a single plug-in.
 */
public class Server {
    public final World world = new World();
    public final Player player = new Player(this.world);
    public final CommandSender console = new CommandSender("Console", true);
    public final Map<String, BasicCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final File folder;
    private JavaPlugin plugin;

    public Server(File folder) {
        this.folder = folder;
    }

    // Loads the plug-in jar named by the first argument and runs standard input's lines until stop.
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        server.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            System.out.println("> " + line);
            try {
                server.console(line);
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
        server.stop();
    }

    public PluginManager getPluginManager() {
        return this.pluginManager;
    }

    public void load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
        Map<String, Object> description;
        // Reads plugin.yml from the given jar or folder; only name, version and main are used,
        // while dependencies, declared commands and load order are ignored.
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        File dataFolder = new File(this.folder, "plugins/" + description.get("name"));
        System.out.println("Loading " + description.get("name") + " " + description.get("version") + ", data folder " + dataFolder);
        this.plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        this.plugin.init(this, dataFolder);
        this.plugin.onLoad();
        this.plugin.onEnable();
    }

    public void stop() {
        this.plugin.onDisable();
    }

    // Runs one console line and returns the event it fired, if any.
    public Event console(String line) throws ReflectiveOperationException {
        String[] words = line.split(" ");
        Event event = null;
        switch (words[0]) {
            case "setblock" -> {
                Block block = this.block(words);
                block.setType(Material.valueOf(words[4]));
                if (words.length > 5) {
                    BlockData data = block.getBlockData();
                    if (data instanceof Levelled levelled) levelled.setLevel(Integer.parseInt(words[5]));
                    if (data instanceof org.bukkit.block.data.type.Dispenser dispenser) dispenser.setFacing(BlockFace.valueOf(words[5]));
                    block.setBlockData(data);
                }
            }
            case "give" -> this.player.getInventory().setItem(0, stack(words, 1));
            case "gamemode" -> this.player.setGameMode(GameMode.valueOf(words[1].toUpperCase()));
            case "put" -> this.inventory(words).setItem(Integer.parseInt(words[4]), stack(words, 5));
            case "use" -> {
                this.player.lookAt(Integer.parseInt(words[1]) + 0.5, Integer.parseInt(words[2]) + 0.5, Integer.parseInt(words[3]) + 0.5);
                // The server's own reach passes every fluid: looking at lava alone is a click on air.
                Action action = this.player.getTargetBlockExact(5, FluidCollisionMode.NEVER) == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK;
                // The event carries no clicked block, face or hand, and its item is always slot 0
                // of the player's inventory.
                event = new PlayerInteractEvent(this.player, action, this.player.getInventory().getItem(0));
            }
            case "dispense" -> event = new BlockPreDispenseEvent(this.block(words), Integer.parseInt(words[4]));
            case "tab" -> System.out.println(this.command(this.console, line.substring(4), true));
            default -> {
                if (line.startsWith("/")) this.command(this.player, line.substring(1), false);
                else this.command(this.console, line, false);
            }
        }
        if (event == null) return null;
        this.pluginManager.callEvent(event);
        System.out.println("cancelled: " + event.isCancelled() + "; "
                + (event instanceof PlayerInteractEvent ? "hand: " + this.player.getInventory().getItem(0) : "dispenser: " + this.inventory(words)));
        return event;
    }

    // Runs a command line, or returns its suggestions. A label the sender cannot use is unknown.
    public Collection<String> command(CommandSender sender, String line, boolean suggest) {
        String[] words = line.split(" ", -1);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        BasicCommand command = this.commands.get(words[0]);
        CommandSourceStack source = () -> sender;
        if (command == null || !command.canUse(sender)) {
            if (!suggest) sender.sendMessage("Unknown command");
            return List.of();
        }
        if (suggest) return command.suggest(source, args);
        command.execute(source, args);
        return List.of();
    }

    private Block block(String[] words) {
        return this.world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    private Inventory inventory(String[] words) {
        return ((org.bukkit.block.Dispenser) this.block(words).getState()).getInventory();
    }

    private static ItemStack stack(String[] words, int index) {
        return new ItemStack(Material.valueOf(words[index]), words.length > index + 1 ? Integer.parseInt(words[index + 1]) : 1);
    }
}
