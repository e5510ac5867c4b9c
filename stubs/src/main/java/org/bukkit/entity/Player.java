// Stand-in for Bukkit's Player: a name, a world and the permissions given at join.
package org.bukkit.entity;

import java.util.Arrays;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;

public class Player implements CommandSender {

    private final String name;
    private final World world;
    private final String[] permissions;

    public Player(String name, World world, String... permissions) {
        this.name = name;
        this.world = world;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public World getWorld() {
        return world;
    }

    public boolean hasPermission(Permission permission) {
        // Only names listed at join count. Bukkit also grants a permission through its default,
        // such as to operators.
        return Arrays.asList(permissions).contains(permission.getName());
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }
}
