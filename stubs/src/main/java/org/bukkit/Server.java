// Stand-in for the Bukkit server: starts one plugin and runs the console lines it is given.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> commands;
    private final JavaPlugin plugin;

    public Server(ClassLoader loader, File pluginsFolder) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        commands = (Map<String, Map<String, String>>) description.get("commands");
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}), new File("plugins"));
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line = console.readLine(); line != null; line = console.readLine())
        {
            try
            {
                server.console(line);
            }
            catch (Exception e)
            {
                System.out.println(e);
            }
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Player[] getOnlinePlayers() {
        return players.values().toArray(new Player[0]);
    }

    public void console(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        if (words[0].equals("join"))
        {
            // Every joined player is in a world named "world", and the words after the name are
            // its only permissions.
            Player player = new Player(words[1], () -> "world", Arrays.copyOfRange(words, 2, words.length));
            players.put(player.getName(), player);
            pluginManager.callEvent(new PlayerJoinEvent(player));
        }
        else if (words[0].startsWith("/"))
        {
            command(System.out::println, words);
        }
        else if (words.length > 1)
        {
            command(players.get(words[0]), Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private void command(CommandSender sender, String[] words) {
        String label = words[0].substring(1);
        // Unknown labels get no reply here, and the usage is sent unchanged. Bukkit answers
        // unknown commands and substitutes <command> in the usage.
        if (commands.containsKey(label) && !plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(words, 1, words.length)))
        {
            sender.sendMessage(commands.get(label).get("usage"));
        }
    }
}
