/*
 * Relays staff-channel chat and operator join/leave notices to every online operator. Players in
 * the shared static inChannel list have their chat cancelled and rerouted through
 * sendChannelMessage, which also writes it to the server log. Quitting removes a player from that
 * list.
 */
package net.belvoria.staffchat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener {

    /**
     * Copy-on-write, because async chat threads read this list while the quit handler removes from
     * it.
     */
    public static List<Player> inChannel = new CopyOnWriteArrayList<>();

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player p = event.getPlayer();
        if (p.isOp()) {
            for (Player player : Bukkit.getOnlinePlayers()) {
                if (player.isOp()) {
                    player.sendMessage(ChatColor.RED + "Staff > " + ChatColor.RESET + p.getDisplayName() + ChatColor.GRAY + " joined.");
                }
            }
        }

    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player p = event.getPlayer();
        // Without this removal, a player who rejoins would still be in the channel.
        inChannel.remove(p);
        if (p.isOp()) {
            for (Player player : Bukkit.getOnlinePlayers()) {
                if (player.isOp()) {
                    player.sendMessage(ChatColor.RED + "Staff > " + ChatColor.RESET + p.getDisplayName() + ChatColor.GRAY + " left.");
                }
            }
        }
    }

    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) {

        if(inChannel.contains(event.getPlayer())) {
            sendChannelMessage(event.getPlayer(), event.getMessage());
            // Cancelling stops the normal broadcast, so the message reaches only operators.
            event.setCancelled(true);
        }


    }

    /**
     * The sender sees their own message only if they are an operator themselves.
     */
    public static void sendChannelMessage(Player sender, String message) {
        for(Player player : Bukkit.getOnlinePlayers()) {
            if(player.isOp()) {
                player.sendMessage(ChatColor.RED + "Staff > " + ChatColor.RESET + sender.getDisplayName() + ChatColor.WHITE + ": " + message);
            }
        }

        // The log line uses the account name, not the display name shown to operators.
        Bukkit.getServer().getLogger().info(ChatColor.RESET + sender.getName() + ": " + message);
    }

    public static boolean isInChannel(Player p) {
        if (inChannel.contains(p)) {
            return true;
        } else {
            return false;
        }
    }

}
