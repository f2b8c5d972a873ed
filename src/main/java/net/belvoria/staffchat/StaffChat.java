/*
 * Bukkit plugin entry point: enabling it registers a PlayerListener for events, and onCommand
 * serves two in-game commands. /staff joins its arguments and hands them to
 * PlayerListener.sendChannelMessage, while /channel staff toggles the sender's membership in
 * PlayerListener.inChannel, which the listener shares.
 */
package net.belvoria.staffchat;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class StaffChat extends JavaPlugin {
    public void onEnable() {
        getServer().getPluginManager().registerEvents(new PlayerListener(), this);
    }

    public void onDisable() {

    }

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if(cmd.getName().equalsIgnoreCase("staff")) {
            // Non-player senders such as the console are refused, since the sender must be cast to
            // Player.
            if (!(sender instanceof Player)) {
                sender.sendMessage("Staff chat is only usable in-game.");
                return true;
            } else {
                Player p = (Player) sender;
                String msg = "";
                for(String word : args) {
                    msg+=word+" ";
                }
                // Each word gets a trailing space, so "hi there" becomes "hi there "; msg stays
                // empty only when no arguments were given.
                if(msg.equals("")) {
                    p.sendMessage(ChatColor.RED + "Type a message!");
                    // Returning false makes Bukkit also show the command's usage text.
                    return false;
                } else PlayerListener.sendChannelMessage(p, msg);
                return true;
            }

        } else if(cmd.getName().equalsIgnoreCase("channel")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage("Staff chat is only usable in-game.");
                return true;
            } else {
                Player p = (Player) sender;
                if(args.length < 1) {
                    p.sendMessage(ChatColor.RED + "Type a channel name!");
                    return false;
                }
                // Only "staff" is a known channel, matched ignoring case; each use flips
                // membership, so a second use removes the player.
                if(args[0].equalsIgnoreCase("staff")) {
                    if(!PlayerListener.isInChannel(p)) {
                        PlayerListener.inChannel.add(p);
                        p.sendMessage(ChatColor.GRAY + "You are now in the " + ChatColor.RED + "STAFF" + ChatColor.GRAY + " channel.");
                    } else {
                        PlayerListener.inChannel.remove(p);
                        p.sendMessage(ChatColor.GRAY + "You are no longer in the " + ChatColor.RED + "STAFF" + ChatColor.GRAY + " channel.");
                    }
                    return true;
                } else {
                    p.sendMessage(ChatColor.RED + "No such channel exists: "+args[0]);
                    return false;
                }
            }

        }
        // Commands other than staff and channel are not handled here.
        return false;
    }
}
