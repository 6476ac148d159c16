/*
 * Runs ScoreServer in this process on a free loopback port and drives the MIDlet's online paths.
 * One test submits a score after a game over and finds it listed by the Hall of Fame download. The
 * other finds both requests failing while nothing listens, then sees Try Again succeed once the
 * server starts. submitForm and hallOfFame chain ScoreTableTest's helpers with the YES, OK and
 * menu steps.
 */
import java.net.ServerSocket;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OnlineScoreTest {

	static int freePort() throws Exception {
		// Binding port 0 lets the system pick an unused port, which is closed again so the server
		// or the MIDlet's URL can use it.
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/** From a game over through YES and a name to the Submit Points form. */
	static void submitForm(Phone p, String name, int score) throws Exception {
		ScoreTableTest.gameOverAndPrompt(p, score);
		p.command("YES");
		ScoreTableTest.nameEntry(p);
		p.m.name.setString(name);
		p.command("OK");
		p.until("Submit Points", () -> p.current() == p.m.subPts);
		// The form must echo the typed name after "Name ".
		assertTrue(p.text().contains("Name " + name));
	}

	static Form hallOfFame(Phone p) throws Exception {
		// Entry 6 opens the Hall of Fame prompt, and YES starts the download into shwScr. Callers
		// wait on its text, since the list arrives later.
		p.select(6);
		p.press(Phone.FIRE);
		p.until("the Hall of Fame prompt", () -> p.current() instanceof Form && "Hall of Fame".equals(p.current().getTitle()));
		p.command("YES");
		p.until("the download", () -> p.current() == p.m.shwScr);
		return p.m.shwScr;
	}

	@Test
	public void aSubmittedScoreIsListedInTheHallOfFame() throws Exception {
		int port = freePort();
		ScoreServer.main(new String[] {String.valueOf(port)});
		Phone p = new Phone("http://127.0.0.1:" + port);
		p.startGame();
		// The apostrophe must survive percent-encoding on the way out and decoding on the server.
		// As the only entry, it comes back ranked first as "1. O'Neil - 900".
		submitForm(p, "O'Neil", 900);
		p.command("OK");
		p.untilMenu();

		hallOfFame(p);
		p.until("the list", () -> p.text().startsWith("Top 10 scores"));
		assertTrue(p.text(), p.text().contains("1. O'Neil - 900\n"));
		p.command("Back");
		p.untilMenu();
	}

	@Test
	public void withoutTheServerBothFailAndTryAgainWorksOnceItRuns() throws Exception {
		int port = freePort();
		// No server listens on this port, so the download raises a Connection Error alert while
		// screen stays 2, and the menu then returns.
		Phone p = new Phone("http://127.0.0.1:" + port);
		p.toMenu();
		hallOfFame(p);
		p.until("the error alert", () -> p.current() instanceof Alert);
		assertEquals("Connection Error", p.current().getTitle());
		assertEquals(2, p.m.screen);
		p.until("the menu", () -> p.current() == p.m.intro);

		p.select(1);
		p.press(Phone.FIRE);
		p.until("the game", () -> p.current() == p.m.gameCanvas);
		submitForm(p, "Ann", 40);
		p.command("OK");
		p.until("the failure", () -> p.text().contains("Connection Failed"));
		// The server is started only after the failure, on the same port, so Try Again resends the
		// submission and now reaches the menu.
		ScoreServer.main(new String[] {String.valueOf(port)});
		p.command("Try Again");
		p.untilMenu();
	}
}
