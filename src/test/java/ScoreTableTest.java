/*
 * Checks the local high-score table: a game over forced by setting poopcnt to 3, the Submit Points
 * prompt, and name entry. It also checks the sorted table that SaveGame keeps and readScores reads
 * back, an empty name, Cancel, and a score of 0. readScores seeds the table in the same delimiter
 * format SaveGame stores.
 */
import javax.microedition.lcdui.Form;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ScoreTableTest {

	/** Ends the game with this score by the rule of three droppings, and opens the submit prompt. */
	static void gameOverAndPrompt(Phone p, int score) throws Exception {
		p.m.score = score;
		// Three droppings end the game, with screen at 15. FIRE then moves on to the Submit Points
		// prompt.
		p.m.poopcnt = 3;
		p.until("the game over", () -> p.current() == p.m.gameover);
		assertEquals(15, p.m.screen);
		p.press(Phone.FIRE);
		p.until("the submit prompt", () -> p.current() instanceof Form && "Submit Points".equals(p.current().getTitle()));
	}

	static Form nameEntry(Phone p) throws Exception {
		p.until("the name entry", () -> p.current() == p.m.enterName);
		return p.m.enterName;
	}

	@Test
	public void aHighScoreIsNamedSortedSavedAndPlayedAgain() throws Exception {
		Phone p = new Phone();
		// Six entries are seeded with mixed separators. A score of 50 falls between 60 and 40, so
		// Zed goes fourth and F with 0 drops off the six-slot table.
		p.m.readScores("A@120/B*90~C^60(D)40!E#20%F&0");
		p.startGame();
		gameOverAndPrompt(p, 50);
		p.command("NO");
		nameEntry(p);
		p.m.name.setString("Zed");
		p.command("OK");
		p.untilMenu();

		assertArrayEquals(new String[] {"A", "B", "C", "Zed", "D", "E"}, p.m.str);
		assertArrayEquals(new int[] {120, 90, 60, 50, 40, 20}, p.m.scr);
		String[] names = p.m.str.clone();
		int[] scores = p.m.scr.clone();
		// Reading back the saved string must give the same arrays, so the table round-trips
		// through SaveGame and readScores.
		p.m.readScores(SaveGame.getGameData());
		assertArrayEquals(names, p.m.str);
		assertArrayEquals(scores, p.m.scr);

		// After the save, gameend is 1 and game is 0. FIRE from the menu then starts a fresh game
		// with score 0 and game 1.
		assertEquals(1, p.m.gameend);
		assertEquals(0, p.m.game);
		p.press(Phone.FIRE);
		p.until("a fresh game", () -> p.current() == p.m.gameCanvas);
		assertEquals(0, p.m.score);
		assertEquals(1, p.m.game);
	}

	@Test
	public void anEmptyNameIsIgnoredAndCancelReturnsToTheMenu() throws Exception {
		Phone p = new Phone();
		p.startGame();
		gameOverAndPrompt(p, 70);
		p.command("NO");
		Form entry = nameEntry(p);
		// OK with an empty name keeps the entry form and leaves scr[0] at 0. Cancel returns to the
		// menu, and the store then holds no record.
		p.command("OK");
		Thread.sleep(300);
		assertTrue(p.current() == entry);
		assertEquals(0, p.m.scr[0]);
		p.command("Cancel");
		p.untilMenu();
		assertEquals(null, SaveGame.getGameData());
	}

	@Test
	public void aScoreNotAboveTheTableReturnsStraightToTheMenuUnscrolled() throws Exception {
		Phone p = new Phone();
		p.startGame();
		p.inGameMenu();
		// The in-game menu is moved to entry 4 and back to entry 1 before FIRE resumes the game.
		// The final check shows add is 0 once a score of 0 leads back to the menu.
		p.move(Phone.UP, 4);
		p.move(Phone.DOWN, 1);
		p.press(Phone.FIRE);
		p.until("the game", () -> p.current() == p.m.gameCanvas);
		gameOverAndPrompt(p, 0);
		p.command("NO");
		p.untilMenu();
		// The first entry, Play Again, is drawn at y 15 + add: on screen.
		assertEquals(0, p.m.add);
	}
}
