/*
 * Drives the plugin through the stub server's console and checks the exact text it prints: boss
 * bars on join, the /welcome help, on and off, and an admin reload that picks up a hand-edited
 * config.yml. Every test sends lines through console(), which captures System.out around the
 * calls. The first call also starts the server, so the plugin is enabled lazily. JUnit makes a new
 * MainTest for each test, so each test gets a fresh server, player list and temporary plugins
 * folder.
 */
package me.bukkit.join_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

    /**
     * Usage line from plugin.yml. The stub server sends it whenever the plugin's onCommand returns
     * false, with a "[name] " prefix for players and none for the console.
     */
    private static final String USAGE = "/welcome [on|off|admin reload]\n";

    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    private Server server;

    /**
     * Restores System.out in finally, so a command that throws does not leave later output
     * captured. It returns everything printed during these lines only.
     */
    private String console(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try
        {
            if (server == null)
            {
                // Built on first use, so whatever the plugin prints while enabling lands in that
                // first call's output.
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
    public void joinShowsBarOnlyWithJoinPermission() throws Exception {
        // Only ann holds welcomebar.join, so bob's join prints nothing. The count is 1 because ann
        // is alone online at that moment.
        assertEquals("[ann bar 100.0%] \u00a76Welcome to world! \u00a7a1 online\n",
                console("join ann welcomebar.join", "join bob welcomebar.user"));
    }

    @Test
    public void welcomeCommandsWithUserPermission() throws Exception {
        console("join ann welcomebar.user", "join bob");
        // With no arguments ann gets the help box, and the command then returns false, so the
        // server appends the usage.
        assertEquals("[ann] \u00a7a@~------------------------~@\n[ann] \u00a7cUsage:\n[ann]      /welcome (on/off)\n"
                + "[ann] \u00a7a@~------------------------~@\n[ann] " + USAGE, console("ann /welcome"));
        // Both players have joined by now, so the bar shows "2 online".
        assertEquals("[ann] \u00a7aBar On!\n[ann bar 100.0%] \u00a76Welcome to world! \u00a7a2 online\n", console("ann /welcome on"));
        assertEquals("[ann bar removed]\n[ann] \u00a7aBar Off!\n", console("ann /welcome off"));
        assertEquals(USAGE, console("/welcome"));
        // Bob joined with no permissions, so every form is refused and only the usage comes back,
        // three times.
        assertEquals("[bob] " + USAGE + "[bob] " + USAGE + "[bob] " + USAGE,
                console("bob /welcome", "bob /welcome on", "bob /welcome off"));
    }

    @Test
    public void adminReloadReadsEditedConfig() throws Exception {
        // The stub places config.yml under a folder named after the plugin in plugin.yml, inside
        // the temporary plugins root.
        Path config = plugins.getRoot().toPath().resolve("WelcomeBar/config.yml");
        console("join ann welcomebar.user welcomebar.admin", "join bob welcomebar.user");
        // The file already exists with the default message after the joins, so the plugin has
        // written its config by then.
        assertTrue(Files.readAllLines(config).get(0).startsWith("Message: "));
        Files.write(config, "Message: New {WORLD_NAME}".getBytes());
        // Bob lacks welcomebar.admin, so no reload happens and his bar still shows the old gold
        // welcome.
        assertTrue(console("bob /welcome admin reload", "bob /welcome on").contains("100.0%] \u00a76Welcome"));
        // After ann's reload the bar reads "New world": {WORLD_NAME} becomes the stub world's
        // name, and there is no colour or online count because the edited message has none.
        assertEquals("[ann] \u00a7aReloading...\n[ann] \u00a7aBar On!\n[ann bar 100.0%] New world\n", console("ann /welcome admin reload", "ann /welcome on"));
        // The reload leaves the file exactly as edited. It is not rewritten with the defaults.
        assertEquals("[Message: New {WORLD_NAME}]", Files.readAllLines(config).toString());
    }
}
