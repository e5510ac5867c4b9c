/*
 * Shows a configurable boss-bar message through BarAPI to joining players who hold the join
 * permission, and lets players turn it on or off by command. Both paths read the "Message" config
 * string and swap its placeholders for chat colour codes, the player's world name and the online
 * player count. onEnable registers the join listener and writes the default config before either
 * path runs. An admin subcommand re-reads the config file.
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
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Permission nodes: user gates usage, on and off; join gates the bar on login; admin gates
	 * reload.
	 */
	public Permission user = new Permission("welcomebar.user");
	public Permission join = new Permission("welcomebar.join");
	public Permission admin = new Permission("welcomebar.admin");
	
	@Override
	  public void onEnable() {
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(this, this);
		// Copying defaults and then saving writes the bundled defaults into the config file, so
		// "Message" exists before it is read.
		this.getConfig().options().copyDefaults(true);
		saveConfig();
		reloadConfig();
			}
	
	@Override
	public void onDisable() {
		
	}
	/**
	 * The command name is never checked, so every command routed here behaves the same. Returning
	 * false tells Bukkit the usage was wrong.
	 */
	public boolean onCommand(CommandSender sender, Command command,String label, String[] args){
        if(!(sender instanceof Player)) return false;
        Player player = (Player) sender;
        // After printing usage, no later branch matches an empty argument array, so the method
        // still ends by returning false.
        if(args.length == 0) {
               if(player.hasPermission(user)) {
                    player.sendMessage(ChatColor.GREEN + "@~------------------------~@");
                    player.sendMessage(ChatColor.RED + "Usage:");
                    player.sendMessage("     /welcome (on/off)");
                    player.sendMessage(ChatColor.GREEN + "@~------------------------~@");
               }
          }
		if(args.length == 1 && args[0].equalsIgnoreCase("off")){
			   if(player.hasPermission(user)) {
				   BarAPI.removeBar(player);	
				   player.sendMessage(ChatColor.GREEN + "Bar Off!");
				   return true;
               }
		}
			// "admin" without a second "reload" argument, or without the admin permission, falls
			// through to return false.
			if(args.length > 0 && args[0].equalsIgnoreCase("admin")){
				if(player.hasPermission(admin)) {
					if(args.length > 1 && args[1].equalsIgnoreCase("reload")){
					player.sendMessage(ChatColor.GREEN + "Reloading...");
					// Bars already on screen keep their old text until the next join or "on".
					reloadConfig();
					return true;
					}
				}
			}
			if(args.length > 0 && args[0].equalsIgnoreCase("on")){
				 if(player.hasPermission(user)) {
					 player.sendMessage(ChatColor.GREEN + "Bar On!");
					   // With "{GOLD}Welcome to {WORLD_NAME}" in a world named "world", the bar
					   // shows "Welcome to world" in gold. Here 100.0F is the bar's fill
					   // percentage.
					   BarAPI.setMessage(player, this.getConfig().getString("Message")
							   	.replace("{BLUE}", ChatColor.BLUE+"")
							   	.replace("{DARK_BLUE}", ChatColor.DARK_BLUE+"")
							   	.replace("{RED}", ChatColor.RED+"")
							   	.replace("{DARK_RED}", ChatColor.DARK_RED+"")
							   	.replace("{GREEN}", ChatColor.GREEN+"")
							   	.replace("{DARK_GREEN}", ChatColor.DARK_GREEN+"")
							   	.replace("{WHITE}", ChatColor.WHITE+"")
							   	.replace("{BLACK}", ChatColor.BLACK+"")
							   	.replace("{GOLD}", ChatColor.GOLD+"")
							   	.replace("{YELLOW}", ChatColor.YELLOW+"")
							   	.replace("{PURPLE}", ChatColor.DARK_PURPLE+"")
							   	.replace("{WORLD_NAME}", player.getWorld().getName())
							   	.replace("{ONLINE_PLAYERS}", this.getServer().getOnlinePlayers().length+"")
							   	.replace("{BOLD}", ChatColor.BOLD+""), 100.0F);        
					 return true;
				}
			}
		return false;
	}

    @EventHandler
		public void playerJoin(PlayerJoinEvent pj) {
			   Player p = pj.getPlayer();
			if (p.hasPermission(join)){   
				// The online count is read at join time, so it is the count when this handler
				// runs.
				BarAPI.setMessage(p, this.getConfig().getString("Message")
						.replace("{BLUE}", ChatColor.BLUE+"")
					   	.replace("{DARK_BLUE}", ChatColor.DARK_BLUE+"")
					   	.replace("{RED}", ChatColor.RED+"")
					   	.replace("{DARK_RED}", ChatColor.DARK_RED+"")
					   	.replace("{GREEN}", ChatColor.GREEN+"")
					   	.replace("{DARK_GREEN}", ChatColor.DARK_GREEN+"")
					   	.replace("{WHITE}", ChatColor.WHITE+"")
					   	.replace("{BLACK}", ChatColor.BLACK+"")
					   	.replace("{GOLD}", ChatColor.GOLD+"")
					   	.replace("{YELLOW}", ChatColor.YELLOW+"")
					   	.replace("{PURPLE}", ChatColor.DARK_PURPLE+"")
					   	.replace("{WORLD_NAME}", p.getWorld().getName())
					   	.replace("{ONLINE_PLAYERS}", this.getServer().getOnlinePlayers().length+"")
					   	.replace("{BOLD}", ChatColor.BOLD+""), 100.0F);
					}
			}
}
