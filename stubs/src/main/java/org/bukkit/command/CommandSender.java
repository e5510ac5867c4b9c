// Stand-in for Bukkit's CommandSender: whoever runs a command.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);
}
