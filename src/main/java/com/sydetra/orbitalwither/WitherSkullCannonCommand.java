/*
 * Runs one repeating scheduler task per player that launches a wither skull from that player,
 * started by the command and cancelled when that player runs it again or quits. Tasks are kept in
 * a map keyed by player UUID, which both stop and shutdown remove entries from.
 */
package com.sydetra.orbitalwither;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.entity.WitherSkull;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitTask;

/** Toggles each player's wither skull cannon. */
public final class WitherSkullCannonCommand implements CommandExecutor, Listener {

    private final SydetraOrbitalWither plugin;
    private final long interval;
    private final Map<UUID, BukkitTask> cannons = new HashMap<>();

    public WitherSkullCannonCommand(SydetraOrbitalWither plugin) {
        this.plugin = plugin;
        // Read once here, so a later config reload does not change the interval of running or new
        // cannons.
        interval = plugin.getConfig().getLong("fire-interval-ticks");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Only players can use this command.");
        } else if (!stop(player)) {
            // A delay of 0 fires the first skull at once, then one every interval ticks.
            cannons.put(player.getUniqueId(), plugin.getServer().getScheduler()
                    .runTaskTimer(plugin, () -> player.launchProjectile(WitherSkull.class), 0L, interval));
        }
        return true;
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        stop(event.getPlayer());
    }

    public void shutdown() {
        cannons.values().forEach(BukkitTask::cancel);
        cannons.clear();
    }

    private boolean stop(Player player) {
        BukkitTask task = cannons.remove(player.getUniqueId());
        if (task != null) {
            task.cancel();
        }
        return task != null;
    }
}
