// Server API stand-in.
package org.bukkit;

/**
 * Only four of Bukkit's colours exist here.
 */
public enum ChatColor {
    RED('c'), GRAY('7'), WHITE('f'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public String toString() {
        return "\u00a7" + code;
    }
}
