// Stand-in for BarAPI: prints the boss bar it would show.
package me.confuser.barapi;

import org.bukkit.entity.Player;

public class BarAPI {

    public static void setMessage(Player player, String message, float percent) {
        System.out.println("[" + player.getName() + " bar " + percent + "%] " + message);
    }

    public static void removeBar(Player player) {
        System.out.println("[" + player.getName() + " bar removed]");
    }
}
