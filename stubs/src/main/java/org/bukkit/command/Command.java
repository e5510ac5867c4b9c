// Stand-in for Bukkit's Command: the plugins take it and use nothing of it.
package org.bukkit.command;

public class Command {
}
