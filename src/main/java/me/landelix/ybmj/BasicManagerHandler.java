package me.landelix.ybmj;

/**
 * A part of the plug-in that can be started and stopped again.
 */
public abstract class BasicManagerHandler {
    protected final PluginProvider plugin;

    public BasicManagerHandler(PluginProvider plugin) {
        this.plugin = plugin;
    }

    public void init() {
        this.onInit();
    }

    public void deinit() {
        this.onDeinit();
    }

    protected abstract void onInit();

    protected abstract void onDeinit();
}
