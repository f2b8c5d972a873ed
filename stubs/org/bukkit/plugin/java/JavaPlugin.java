// Server API stand-in.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.*;

public abstract class JavaPlugin {
    public Bukkit getServer() {
        return Bukkit.getServer();
    }

    /**
     * Abstract here, whereas the real JavaPlugin gives onEnable an empty default body.
     */
    public abstract void onEnable();

    public abstract boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args);
}
