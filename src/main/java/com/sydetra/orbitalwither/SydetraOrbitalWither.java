package com.sydetra.orbitalwither;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin class. Wires up the {@code /witherskullcannon} command and its
 * event listener and shuts everything down on disable.
 */
public final class SydetraOrbitalWither extends JavaPlugin {

    private WitherSkullCannonCommand cannonCommand;

    @Override
    public void onEnable() {
        // This writes the bundled config.yml only when none exists, before the command is built.
        saveDefaultConfig();
        cannonCommand = new WitherSkullCannonCommand(this);
        // One instance acts as both listener and executor, so events and commands share its state.
        getServer().getPluginManager().registerEvents(cannonCommand, this);
        PluginCommand cmd = getCommand("witherskullcannon");
        if (cmd != null) {
            cmd.setExecutor(cannonCommand);
        } else {
            // plugin.yml is missing the command - warn instead of throwing a NPE.
            getLogger().warning("'witherskullcannon' command is missing from plugin.yml - command will not work.");
        }
        getLogger().info("Sydetra-Orbital-Wither enabled.");
    }

    @Override
    public void onDisable() {
        // The null check covers a disable that runs after onEnable failed before the command was
        // created; clearing the field afterwards keeps a repeated disable from calling shutdown
        // twice.
        if (cannonCommand != null) {
            cannonCommand.shutdown();
            cannonCommand = null;
        }
        getLogger().info("Sydetra-Orbital-Wither disabled - all tasks cancelled, no lingering state.");
    }
}
