/*
 * Plays the game through key presses and also sets the MIDlet's fields directly to reach states
 * quickly. It covers tripper movement, peel throws, trips and scoring, the peel count past 100,
 * pausing, the in-game menu and the level changes. Checks read fields such as tx, peelcnt, tripcnt
 * and screen instead of drawn pixels. Each waits with until, since the game thread changes these
 * values.
 */
import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PlayTest {

	@Test
	public void heldArrowsMoveTheTripperWithinTheBench() throws Exception {
		Phone p = new Phone();
		p.startGame();
		assertEquals(0, p.m.score);
		// The tripper starts at x 38. A 300 ms LEFT hold moves it below that, and a 2 s RIGHT hold
		// stops it at 62, the end of its range. Waiting for kpl or kpr to turn false makes the
		// reading come after movement ends.
		assertEquals(38, p.m.tx);
		p.hold(Phone.LEFT, 300);
		p.until("the tripper to stop", () -> !p.m.kpl);
		int tx = p.m.tx;
		assertTrue(tx < 38);
		p.hold(Phone.RIGHT, 2000);
		p.until("the tripper to stop", () -> !p.m.kpr);
		assertEquals(62, p.m.tx);
	}

	@Test
	public void peelsLandInTheirLanesAndTripAWalker() throws Exception {
		Phone p = new Phone();
		p.startGame();
		// FIRE throws into lane 1 at the tripper's x, landing at or below roadly. KEY0 throws into
		// lane 2, landing below roadry. peelfire back at 0 marks each landing.
		p.press(Phone.FIRE);
		p.until("the near peel to land", () -> p.m.peelcnt == 1 && p.m.peelfire == 0);
		assertEquals(1, p.m.peelpos[1]);
		assertEquals(p.m.tx, p.m.peelsx[1]);
		assertTrue(p.m.peelsy[1] >= p.m.roadly);
		p.press(Phone.KEY0);
		p.until("the far peel to land", () -> p.m.peelcnt == 2 && p.m.peelfire == 0);
		assertEquals(2, p.m.peelpos[2]);
		assertTrue(p.m.peelsy[2] > p.m.roadry);
		// The man comes first, in either lane; one of the two peels lies in his way.
		p.until("the man to fall", () -> p.m.manfall > 0);
		// One trip counts once and scores 50.
		assertEquals(50, p.m.score);
		assertEquals(1, p.m.tripcnt);
	}

	@Test
	public void throwingPastTheHundredthPeelKeepsTheGameGoing() throws Exception {
		Phone p = new Phone();
		p.startGame();
		// Starting at 95, five throws alternating FIRE and KEY0 pass 100, and peelcnt must end
		// below 100. The 100 ms sleep lets each throw begin before until looks for peelfire 0,
		// which would otherwise already hold. The walkers' frame counters must still change
		// afterwards.
		p.m.peelcnt = 95;
		for (int i = 0; i < 5; i++) {
			p.press(i % 2 == 0 ? Phone.FIRE : Phone.KEY0);
			Thread.sleep(100);
			p.until("the peel to land", () -> p.m.peelfire == 0);
		}
		assertTrue(p.m.peelcnt < 100);
		int frames = p.m.mancnt + p.m.grlwcnt + p.m.kudicnt;
		p.until("the road to move on", () -> p.m.mancnt + p.m.grlwcnt + p.m.kudicnt != frames);
		p.inGameMenu();
	}

	@Test
	public void rightSoftKeyPausesAndResumes() throws Exception {
		Phone p = new Phone();
		p.startGame();
		p.press(Phone.SOFT_RIGHT);
		p.until("the pause", () -> p.m.checkPause);
		// While paused, mancnt stays the same across 300 ms. A second SOFT_RIGHT resumes, and it
		// changes again.
		int man = p.m.mancnt;
		Thread.sleep(300);
		assertEquals(man, p.m.mancnt);
		p.press(Phone.SOFT_RIGHT);
		p.until("the game to go on", () -> p.m.mancnt != man);
		assertFalse(p.m.checkPause);
	}

	@Test
	public void leavingTheGameScreenUnaskedPausesItAndAResumeKeepsIt() throws Exception {
		Phone p = new Phone();
		p.startGame();
		p.until("a few frames", () -> p.m.gamePaint == 5);
		MIDletAccess midlet = MIDletBridge.getMIDletAccess(p.m);
		// pauseApp plus another form made current, as an incoming call would, pauses the game.
		// startApp then keeps screen at 10 and leaves the Call form showing.
		midlet.pauseApp();
		Form call = new Form("Call");
		p.m.display.setCurrent(call);
		p.until("the pause", () -> p.m.checkPause);
		midlet.startApp();
		assertEquals(10, p.m.screen);
		assertTrue(p.current() == call);
	}

	@Test(timeout = 30000)
	public void noWalkerIsReleasedWhileAllAreOut() throws Exception {
		Phone p = new Phone();
		p.toMenu();
		// At level 2, every walker counter is set to 2 and buddacnt to -45, and next_char is
		// called directly. buddacnt must stay -45. The 30 s timeout fails the test should
		// next_char not return.
		p.m.level = 2;
		p.m.mancnt = p.m.grlwcnt = p.m.kudicnt = p.m.boyrcnt = p.m.girlcnt = p.m.buddicnt = 2;
		p.m.buddacnt = -45;
		p.m.gameCanvas.next_char(0);
		assertEquals(-45, p.m.buddacnt);
	}

	@Test
	public void inGameMenuContinuesStartsANewGameAndReturnsToTheMenu() throws Exception {
		Phone p = new Phone();
		p.startGame();
		// These values show that Continue2play keeps score at 500. Entry 2 then resets score to 0,
		// level to 1 and peelcnt to 0, and entry 3 goes to the main menu with game set to 1.
		p.m.score = 500;
		p.m.level = 2;
		p.m.peelcnt = 97;
		p.inGameMenu();
		p.press(Phone.FIRE);
		p.until("Continue2play", () -> p.current() == p.m.gameCanvas);
		assertEquals(500, p.m.score);

		p.inGameMenu();
		p.move(Phone.DOWN, 2);
		p.press(Phone.FIRE);
		p.until("a new game", () -> p.current() == p.m.gameCanvas);
		assertEquals(0, p.m.score);
		assertEquals(1, p.m.level);
		assertEquals(0, p.m.peelcnt);

		p.inGameMenu();
		p.move(Phone.DOWN, 2);
		p.move(Phone.DOWN, 3);
		p.press(Phone.FIRE);
		p.until("the main menu", () -> p.m.screen == 2);
		assertEquals(1, p.m.game);
	}

	@Test
	public void inGameExitEndsTheMidlet() throws Exception {
		Phone p = new Phone();
		p.startGame();
		p.inGameMenu();
		// UP from entry 1 wraps to entry 4, Exit.
		p.move(Phone.UP, 4);
		p.press(Phone.FIRE);
		p.until("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != p.m);
	}

	@Test
	public void tripsLeadToLevelTwoAndThreeAndEndTheGame() throws Exception {
		Phone p = new Phone();
		p.startGame();
		// tripcnt at 10 brings level 2, loads kutta and resets tripcnt to 0. At 20 it brings level
		// 3, and at 30 the game over.
		p.m.tripcnt = 10;
		p.until("level 2 and its sprites", () -> p.m.level == 2 && p.m.kutta[0] != null);
		assertEquals(0, p.m.tripcnt);
		p.m.tripcnt = 20;
		p.until("level 3", () -> p.m.level == 3);
		p.m.tripcnt = 30;
		p.until("the game over", () -> p.current() == p.m.gameover);
	}
}
