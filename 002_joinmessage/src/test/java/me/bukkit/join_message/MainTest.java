/*
 * Runs the same captured-console harness against a plugin that checks no permissions and has no
 * admin subcommand. Each join shows the bar. /welcome on shows it again without a confirmation
 * line, and off removes it. Any other argument count or the console gets the usage line.
 */
package me.bukkit.join_message;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

    private static final String USAGE = "/welcome [on|off]\n";

    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    private Server server;

    private String console(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try
        {
            if (server == null)
            {
                server = new Server(getClass().getClassLoader(), plugins.getRoot());
            }
            for (String line : lines)
            {
                server.console(line);
            }
        }
        finally
        {
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }

    @Test
    public void joinAlwaysShowsBar() throws Exception {
        // The player joins with no permissions and still gets the bar, with "1 online" as the only
        // player.
        assertEquals("[ann bar 100.0%] \u00a76Welcome to world! \u00a7a1 online\n", console("join ann"));
    }

    @Test
    public void welcomeCommands() throws Exception {
        console("join ann", "join bob");
        assertEquals("[ann] \u00a7a@~------------------------~@\n[ann] \u00a7cUsage:\n[ann]      /welcome (on/off)\n"
                + "[ann] \u00a7a@~------------------------~@\n[ann] " + USAGE, console("ann /welcome"));
        // Unlike the permission version, "on" prints no "Bar On!" line, only the bar itself. The
        // count is 2 after both joins.
        assertEquals("[ann bar 100.0%] \u00a76Welcome to world! \u00a7a2 online\n", console("ann /welcome on"));
        assertEquals("[ann bar removed]\n[ann] \u00a7aBar Off!\n", console("ann /welcome off"));
        // An extra argument is refused, so the server answers with the usage line.
        assertEquals("[ann] " + USAGE, console("ann /welcome on x"));
    }

    @Test
    public void consoleGetsUsage() throws Exception {
        // The console sender prints the usage with no name prefix and gets no help box.
        assertEquals(USAGE, console("/welcome"));
    }
}
