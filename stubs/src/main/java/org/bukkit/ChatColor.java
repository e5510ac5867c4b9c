// Stand-in for Bukkit's ChatColor: each colour prints as the section sign and its code.
package org.bukkit;

public enum ChatColor {
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'),
    BLUE('9'), GREEN('a'), RED('c'), YELLOW('e'), WHITE('f'), BOLD('l');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
