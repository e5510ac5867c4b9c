// Stand-in for Bukkit's JavaPlugin: its server and its config.yml in the plugin's data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

    private Server server;
    private File configFile;
    private FileConfiguration config;

    public void init(Server server, File dataFolder) {
        this.server = server;
        configFile = new File(dataFolder, "config.yml");
        reloadConfig();
    }

    public Server getServer() {
        return server;
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void saveConfig() {
        configFile.getParentFile().mkdirs();
        try (Writer out = new FileWriter(configFile))
        {
            config.save(out);
        }
        catch (IOException e)
        {
            // A failed write throws here. Bukkit's saveConfig logs the error and returns.
            throw new RuntimeException(e);
        }
    }

    public void reloadConfig() {
        try (InputStream in = configFile.exists() ? new FileInputStream(configFile) : null;
                InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml"))
        {
            config = new FileConfiguration(in, defaults);
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
