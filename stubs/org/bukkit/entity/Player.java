// Server API stand-in.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    private final boolean op;

    public Player(String name, boolean op) {
        super(name);
        this.op = op;
    }

    /**
     * Op status is fixed at construction here, whereas the real player's status can change through
     * setOp.
     */
    public boolean isOp() {
        return op;
    }

    public String getDisplayName() {
        return getName();
    }
}
