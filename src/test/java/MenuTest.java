/*
 * Drives a fresh headless MIDlet through its start sequence, main menu, text screens and Exit, and
 * checks the static hexToBytes helper. The MIDlet's own threads change its fields, so each step
 * waits with until for the expected state before pressing the next key. Because of that, key
 * presses are never queued ahead of the screen they are meant for.
 */
import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MenuTest {

	@Test
	public void startReachesTheMenuThroughLoadingAndIntro() throws Exception {
		Phone p = new Phone();
		// The three waits run in this order, and the left soft key is pressed only after j reaches
		// 5. That is the point toMenu also waits for, so SOFT_LEFT leads to screen 2 here just as
		// FIRE does there.
		p.until("the loading bar", () -> p.current() == p.m.intro);
		p.until("the loading bar to fill", () -> p.m.screen == 1);
		p.until("the intro", () -> p.m.j == 5);
		p.press(Phone.SOFT_LEFT);
		p.until("the menu", () -> p.m.screen == 2);
		assertEquals(1, p.m.no);
	}

	@Test
	public void upAndDownWrapAndSoundToggles() throws Exception {
		Phone p = new Phone();
		p.toMenu();
		// UP from entry 1 wraps to entry 8 and sets add to -30, the offset the menu is drawn at.
		// DOWN from 8 wraps back to 1 and sets add back to 0.
		p.press(Phone.UP);
		p.until("Exit", () -> p.m.no == 8);
		assertEquals(-30, p.m.add);
		p.press(Phone.DOWN);
		p.until("the first entry", () -> p.m.no == 1);
		assertEquals(0, p.m.add);
		// Three DOWN presses take entry 1 to entry 4. There FIRE toggles sound between 0 and 1,
		// and screen stays 2, so the menu stays open.
		for (int i = 0; i < 3; i++) {
			p.press(Phone.DOWN);
		}
		p.until("Sound(on)", () -> p.m.no == 4);
		p.press(Phone.FIRE);
		p.until("Sound(off)", () -> p.m.sound == 1);
		p.press(Phone.FIRE);
		p.until("Sound(on)", () -> p.m.sound == 0);
		assertEquals(2, p.m.screen);
	}

	@Test
	public void textScreensOpenAndBackReturns() throws Exception {
		Phone p = new Phone();
		p.toMenu();
		// titles and entries are paired by index. Each form must show some text, and BACK must
		// bring the menu back before select moves on to the next entry.
		String[] titles = {"Game2play", "How2play", "About"};
		int[] entries = {2, 3, 7};
		for (int i = 0; i < titles.length; i++) {
			p.select(entries[i]);
			p.press(Phone.FIRE);
			String title = titles[i];
			p.until(title, () -> p.current() instanceof Form && title.equals(p.current().getTitle()));
			assertTrue(p.text().length() > 0);
			p.command("BACK");
			p.untilMenu();
		}
	}

	@Test
	public void exitEndsTheMidlet() throws Exception {
		Phone p = new Phone();
		p.toMenu();
		p.press(Phone.UP);
		p.until("Exit", () -> p.m.no == 8);
		p.press(Phone.FIRE);
		// The end is seen when the emulator's current MIDlet is no longer this one.
		p.until("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != p.m);
	}

	@Test
	public void hexToBytesTurnsDigitPairsIntoBytes() {
		// Each pair of hex digits, in either case, becomes one byte: 'Ff' is 255, held as -1. A
		// trailing odd digit is dropped, so "7F3" gives only 0x7F.
		assertArrayEquals(new byte[] {0x0A, (byte) 0xFF, 0x12}, BananaSplit_N30.hexToBytes("0aFf12"));
		assertArrayEquals(new byte[] {0x7F}, BananaSplit_N30.hexToBytes("7F3"));
	}
}
