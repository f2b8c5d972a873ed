/*
 * Drives the server stub with console lines and checks the staff-chat plugin's output as printed
 * text: messages to a sender appear as "[to name] text", public chat as "<name> text" and log
 * records as "[log] text".
 */
package net.belvoria.staffchat;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.junit.Test;

public class StaffChatTest {
    private String play(String... lines) throws Exception {
        Bukkit server = new Bukkit();
        server.handle("op joins as op");
        server.handle("guest joins");
        // The filter prints each record to whatever System.out is at that moment, which is the
        // captured stream once play starts, and returns false so the logger does not also publish
        // it.
        server.getLogger().setFilter(record -> {
            System.out.println("[log] " + record.getMessage());
            return false;
        });
        // Output is captured only from here, so the earlier joins of op and guest never appear in
        // any expected string.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        for (String line : lines) {
            server.handle(line);
        }
        return out.toString();
    }

    private static String staff(String to, String text) {
        return "[to " + to + "] §cStaff > §r" + text + "\n";
    }

    @Test
    public void operatorsJoiningAndLeavingAreAnnouncedToOperators() throws Exception {
        // b joins as an op, so op and b both get each notice, while guest quitting is expected to
        // print nothing.
        assertEquals(staff("op", "b§7 joined.") + staff("b", "b§7 joined.") + staff("op", "b§7 left.")
                + staff("b", "b§7 left."), play("b joins as op", "guest quits", "b quits"));
    }

    @Test
    public void staffMessageReachesOperatorsAndLogOnly() throws Exception {
        assertEquals(staff("op", "guest§f: hello ") + "[log] §rguest: hello \n"
                + "[to console] Staff chat is only usable in-game.\n[to guest] §cType a message!\n",
                play("guest /staff hello", "console /staff hi", "guest /staff"));
    }

    @Test
    public void channelTakesChatOutOfPublicUntilLeft() throws Exception {
        assertEquals("[to guest] §7You are now in the §cSTAFF§7 channel.\n" + staff("op", "guest§f: hi")
                + "[log] §rguest: hi\n[to guest] §7You are no longer in the §cSTAFF§7 channel.\n<guest> bye\n"
                + "[to guest] §cNo such channel exists: foo\n",
                play("guest /channel staff", "guest hi", "guest /channel staff", "guest bye", "guest /channel foo"));
    }
}
