// Server stand-in: loads the plugin that plugin.yml names and plays console lines.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
    private static Bukkit server;
    private final Logger logger = Logger.getAnonymousLogger();
    private final Map<String, Player> online = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final JavaPlugin plugin;

    public Bukkit() throws Exception {
        Map<String, String> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        server = this;
        plugin = (JavaPlugin) Class.forName(yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public static Bukkit getServer() {
        return server;
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.online.values();
    }

    public Logger getLogger() {
        return logger;
    }

    public Bukkit getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    private void callEvent(PlayerEvent event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public void handle(String line) throws Exception {
        String name = line.split(" ")[0];
        String rest = line.substring(name.length()).trim();
        Player player = online.get(name);
        if (rest.matches("joins( as op)?")) {
            online.put(name, player = new Player(name, rest.endsWith("op")));
            callEvent(new PlayerJoinEvent(player));
        } else if (rest.equals("quits")) {
            callEvent(new PlayerQuitEvent(player));
            online.remove(name);
        } else if (rest.startsWith("/")) {
            String[] args = rest.substring(1).split(" ");
            CommandSender sender = name.equals("console") ? new CommandSender(name) : player;
            // Any slash line goes straight to the plugin's onCommand, with no lookup of plugin.yml
            // commands and no permission check, whereas the real server answers unknown commands
            // itself.
            plugin.onCommand(sender, new Command(args[0]), args[0], Arrays.copyOfRange(args, 1, args.length));
        } else {
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, rest);
            // The event is fired synchronously here, whereas the real server fires it from an
            // async chat thread.
            callEvent(event);
            if (!event.isCancelled()) {
                System.out.println("<" + name + "> " + rest);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Bukkit server = new Bukkit();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            server.handle(in.nextLine());
        }
    }
}
