/*
 * Runs Server.main on scripted input and compares all printed text, colours removed, and the saved
 * file; each test starts with the file deleted.
 */
package sylario.McMoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class McMoneyTest {

	private static final Path FILE = Path.of("plugins/McMoney/money.properties");

	@Before
	public void clean() throws Exception {
		Files.deleteIfExists(FILE);
	}

	/** Starts the stand-in server with the plug-in, types the lines, and gives what it printed without colours. */
	private String run(String lines, String... players) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Server.main reads commands from System.in and prints to System.out, so both are replaced
		// by in-memory streams.
		System.setIn(new ByteArrayInputStream(lines.getBytes("UTF-8")));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Server.main(players);
		// Drops each section sign and its code letter, so the colour prefix before a message
		// vanishes.
		return out.toString("UTF-8").replaceAll("\u00A7.", "");
	}

	@Test
	public void consoleChangesBalanceAcrossRestarts() throws Exception {
		assertEquals("Money set to $20.0 for Steve.\n[to Steve] You now have $20.0 because of an admin\n"
				+ "You took Steve $1.5.\n[to Steve] You lost $1.5 from an admin\n",
				run("mcadmin set Steve 20\nmcadmin remove Steve 1.5\n", "Steve"));
		// A second run reloads 18.5 from the file and adds 5, giving the 23.5 checked next.
		assertEquals("You gave Steve $5.0.\n[to Steve] You got $5.0 from an admin\n", run("mcadmin add Steve 5\n", "Steve"));
		assertTrue(Files.readString(FILE).endsWith("steve=23.5\n"));
	}

	@Test
	public void operatorChangesBalance() throws Exception {
		// The + makes Alex an operator and the Alex: prefix sends the line as Alex; player senders
		// see a space after $.
		assertEquals("[to Alex] You gave Steve $ 5.0.\n[to Steve] You got $ 5.0 from an admin\n",
				run("Alex: mcadmin add Steve 5\n", "+Alex", "Steve"));
		assertTrue(Files.readString(FILE).endsWith("steve=5.0\n"));
	}

	@Test
	public void nameInOtherCaseSharesBalanceButIsNotTold() throws Exception {
		// Keys are lowercased so both adds reach steve=5.0, but the stub getPlayer finds no player
		// named steve to tell.
		assertEquals("You gave steve $2.0.\nYou gave Steve $3.0.\n[to Steve] You got $3.0 from an admin\n",
				run("mcadmin add steve 2\nmcadmin add Steve 3\n", "Steve"));
		assertTrue(Files.readString(FILE).endsWith("steve=5.0\n"));
	}

	@Test
	public void refusedOrBadCommandsChangeNothing() throws Exception {
		String usage = "/mcadmin <add|remove|set> <name> <amount>\n";
		// Steve is no operator, so the command prints nothing.
		assertEquals("", run("Steve: mcadmin add Steve 5\n", "Steve"));
		assertEquals("ERROR: Make sure your entering the correct information.\n" + usage + usage,
				run("mcadmin add Steve x\nmcadmin give Steve 1\nmcadmin add Steve\n", "Steve"));
		assertFalse(Files.exists(FILE));
	}
}
