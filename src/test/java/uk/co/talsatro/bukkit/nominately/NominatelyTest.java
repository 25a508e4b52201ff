/*
 * Runs the plugin named in plugin.yml inside the stub Server, typing lines as named players and
 * checking what reaches standard output and the plugin's data folder. Each test gets a fresh
 * plugins folder from the TemporaryFolder rule. Every type() call rewrites config.yml from the
 * bundled copy with one key changed, then starts a new server, so the plugin is enabled with that
 * setting. Files the plugin writes stay in the folder between calls in one test, so rows from
 * separate servers add up.
 */
package uk.co.talsatro.bukkit.nominately;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NominatelyTest {

    /**
     * Put before each prompt text and each echoed reply while a nomination runs.
     */
    private static final String PROMPT = "[Nomination]> ";

    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    /**
     * Relative, so tests must run from the project root.
     */
    private final Path bundled = Path.of("src/main/resources/config.yml");

    private Path file(String name) {
        // The stub Server names the data folder after plugin.yml's name, so this assumes that name
        // is Nominately.
        return plugins.getRoot().toPath().resolve("Nominately/" + name);
    }

    /** What the lines typed get back, without colours or "[Alice] ", with config.yml's key set to value. */
    private String type(String key, String value, String... lines) throws Exception {
        Files.createDirectories(file("config.yml").getParent());
        // Only the first line matching "key: anything" is replaced, and key is read as a regex;
        // with "open" and "true", a line "open: false" becomes "open: true".
        Files.writeString(file("config.yml"), Files.readString(bundled).replaceFirst(key + ": .*", key + ": " + value));
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush keeps each message in the buffer as soon as it is printed.
        System.setOut(new PrintStream(out, true));
        // Alice and Bob hold the nominate permission and Carol holds none; the stub also always
        // adds a console sender.
        Server server = new Server(plugins.getRoot(), "Alice=mrtnominations.nominateable", "Bob=mrtnominations.nominateable",
                "Carol");
        for (String line : lines) {
            server.type(line);
        }
        System.setOut(stdout);
        // Drops each § colour code with the character after it, and only Alice's tag, so Bob's and
        // the console's tags stay in the text.
        return out.toString().replaceAll("\u00a7.|\\[Alice] ", "");
    }

    @Test
    public void enableWritesTheDefaultConfigOnlyWhenNoneIsThere() throws Exception {
        new Server(plugins.getRoot());
        // The first enable copies the bundled file; after it is overwritten, the second enable
        // must leave it alone.
        assertEquals(Files.readString(bundled), Files.readString(file("config.yml")));
        Files.writeString(file("config.yml"), "open: false\n");
        new Server(plugins.getRoot());
        assertEquals("open: false\n", Files.readString(file("config.yml")));
    }

    @Test
    public void nominateRefusals() throws Exception {
        String cannot = "That user cannot be nominated\n/nominate <player>\n";
        // In order: the console is refused; two names fail and the usage line follows; offline
        // Dave and unpermitted Carol each give "cannot"; lowercase "alice" still resolves to Alice
        // herself.
        assertEquals("[console] You must be online as a player to nominate someone\n"
                + "You must provide the name of the user that you want to nominate\n/nominate <player>\n"
                + cannot + cannot + "You cannot nominate yourself.\n", type("open", "true",
                "console /nominate Bob", "Alice /nominate Bob Carol", "Alice /nominate Dave", "Alice /nominate Carol",
                "Alice /nominate alice"));
        assertEquals("Nominations are closed.\n", type("open", "false", "Alice /nominate Bob"));
    }

    @Test
    public void nominationAddsARowForEachDone() throws Exception {
        // Lowercase "bob" resolves to Bob, "Done" ends the reply regardless of case, and each
        // reply line is echoed after the prompt.
        assertEquals("You are nominating the user Bob\nWhile nominating you will not see normal chat\n"
                + "Be fair and honest.\n" + PROMPT + "Type 'cancel' at any time to cancel the nomination process\n"
                + PROMPT + "Why this player? [Type done when done.]\n" + PROMPT + "helps, \"always\"\n" + PROMPT
                + "and more\nNomination recorded.\n",
                type("open", "true", "Alice /nominate bob", "Alice helps, \"always\"", "Alice and more", "Alice Done"));
        type("open", "true", "Bob /nominate Alice", "Bob kind", "Bob done");
        // Each row is nominator, nominee and reason; reason lines are each prefixed "| ", and
        // inner quotes are doubled.
        assertEquals(List.of("\"Alice\",\"Bob\",\"| helps, \"\"always\"\"| and more\"", "\"Bob\",\"Alice\",\"| kind\""),
                Files.readAllLines(file("nominations.csv")));
    }

    @Test
    public void cancelWritesNothing() throws Exception {
        String sent = type("open", "true", "Alice /nominate Bob", "Alice kind", "Alice cancel", "Alice done");
        // The "done" after cancel produces no output, because the conversation is already over.
        assertTrue(sent.endsWith(PROMPT + "kind\nCanceled succesfuly.\n"));
        assertTrue(Files.notExists(file("nominations.csv")));
    }

    @Test
    public void devmodeTakesAnyName() throws Exception {
        assertTrue(type("devmode", "true", "Alice /nominate Dave").startsWith("You are nominating the user Dave\n"));
    }

    @Test
    public void rowThatCannotBeWrittenAsksForAnAdministrator() throws Exception {
        // The value points at a folder that does not exist, so writing the row fails.
        assertTrue(type("current_nomination_name", "missing/nominations", "Alice /nominate Bob", "Alice done").endsWith(
                "There was a problem when recording your response. Please contact an administrator\n"));
    }
}
