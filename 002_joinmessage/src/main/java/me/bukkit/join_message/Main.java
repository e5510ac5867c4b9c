/*
 * Shows a configurable message on a BarAPI bar to players, both when they join and when they run
 * the plugin's command with "on", and removes it with "off". On enable the plugin registers itself
 * as the event listener and seeds its config, whose "Message" template both paths expand with the
 * same chain of placeholder replacements. No per-player state is stored, so a bar turned off comes
 * back on the player's next join.
 */
package me.bukkit.join_message;

import me.confuser.barapi.BarAPI;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {

        PluginManager pm = getServer().getPluginManager();
        // The plugin object is both the listener and its owning plugin, so playerJoin is only
        // called after this registration.
        pm.registerEvents(this, this);
        //Config starter
        getConfig().options().copyDefaults(true);
        // Defaults from the bundled config.yml are merged in memory first, so saving writes them
        // to disk on a new install, and reloading then reads back the file as saved.
        saveConfig();
        reloadConfig();
    }

    @Override
    public void onDisable() {

    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The bar can only be shown to players
        if (!(sender instanceof Player))
        {
            // Returning false makes Bukkit print the command's usage text, so non-player senders
            // such as the console get that instead of a bar.
            return false;
        }
        Player player = (Player) sender;

        // With no arguments the usage box is printed and control still reaches the final return
        // false; more than one argument, or a single word other than on or off, also ends there.
        if (args.length == 0)
        {
            player.sendMessage(ChatColor.GREEN + "@~------------------------~@");
            player.sendMessage(ChatColor.RED + "Usage:");
            player.sendMessage("     /welcome (on/off)");
            player.sendMessage(ChatColor.GREEN + "@~------------------------~@");
        }

        else if (args.length == 1)
        {
            if (args[0].equalsIgnoreCase("off"))
            {

                BarAPI.removeBar(player);
                player.sendMessage(ChatColor.GREEN + "Bar Off!");
                return true;
            }
            if (args[0].equalsIgnoreCase("on"))
            {
                {
                    // Each placeholder is replaced wherever it appears; for example "{GREEN}Hi in
                    // {WORLD_NAME}" in world "world" becomes the green colour code followed by "Hi
                    // in world". {PURPLE} maps to DARK_PURPLE, and 100F is the bar's fill
                    // percentage.
                    BarAPI.setMessage(player,
                            getConfig().getString("Message")
                            .replace("{BLUE}", "" + ChatColor.BLUE)
                            .replace("{DARK_BLUE}", "" + ChatColor.DARK_BLUE)
                            .replace("{RED}", "" + ChatColor.RED)
                            .replace("{DARK_RED}", "" + ChatColor.DARK_RED)
                            .replace("{GREEN}", "" + ChatColor.GREEN)
                            .replace("{DARK_GREEN}", "" + ChatColor.DARK_GREEN)
                            .replace("{WHITE}", "" + ChatColor.WHITE)
                            .replace("{BLACK}", "" + ChatColor.BLACK)
                            .replace("{GOLD}", "" + ChatColor.GOLD)
                            .replace("{YELLOW}", "" + ChatColor.YELLOW)
                            .replace("{PURPLE}", "" + ChatColor.DARK_PURPLE)
                            .replace("{WORLD_NAME}", player.getWorld().getName())
                            .replace("{ONLINE_PLAYERS}", getServer().getOnlinePlayers().length + "")
                            .replace("{BOLD}", "" + ChatColor.BOLD), 100F);
                    return true;
                }
            }
        }
        return false;
    }

    @EventHandler
    public void playerJoin(PlayerJoinEvent pj)
    {
        Player player = pj.getPlayer();
        {
            // Runs on every join and repeats the same expansion as the "on" command, using the
            // joining player's world and the current online count.
            BarAPI.setMessage(player,
                    getConfig().getString("Message")
                    .replace("{BLUE}", "" + ChatColor.BLUE)
                    .replace("{DARK_BLUE}", "" + ChatColor.DARK_BLUE)
                    .replace("{RED}", "" + ChatColor.RED)
                    .replace("{DARK_RED}", "" + ChatColor.DARK_RED)
                    .replace("{GREEN}", "" + ChatColor.GREEN)
                    .replace("{DARK_GREEN}", "" + ChatColor.DARK_GREEN)
                    .replace("{WHITE}", "" + ChatColor.WHITE)
                    .replace("{BLACK}", "" + ChatColor.BLACK)
                    .replace("{GOLD}", "" + ChatColor.GOLD)
                    .replace("{YELLOW}", "" + ChatColor.YELLOW)
                    .replace("{PURPLE}", "" + ChatColor.DARK_PURPLE)
                    .replace("{WORLD_NAME}", player.getWorld().getName())
                    .replace("{ONLINE_PLAYERS}", getServer().getOnlinePlayers().length + "")
                    .replace("{BOLD}", "" + ChatColor.BOLD), 100F);
        }
    }
}
