import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.fail;

/**
 * Starts the MIDlet the way MicroEmulator's headless mode does, and works its keys and commands
 * as a player would.
 */
class Phone {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7,
			KEY0 = '0';

	final BananaSplit_N30 m;

	/** Starts a fresh MIDlet, with its score server setting at scoreServer. */
	Phone(String scoreServer) throws Exception {
		File jad = File.createTempFile("bananasplit", ".jad");
		jad.deleteOnExit();
		try (Writer w = new FileWriter(jad)) {
			w.write("Score-Server: " + scoreServer + "\n");
		}
		Headless.main(new String[] {"--appclassloader", "system", "BananaSplit_N30", "--propertiesjad", jad.getPath()});
		m = (BananaSplit_N30) MIDletBridge.getCurrentMIDlet();
	}

	Phone() throws Exception {
		this("http://127.0.0.1:9");
	}

	private DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(m).getDisplayAccess();
	}

	Displayable current() {
		return m.display.getCurrent();
	}

	void press(int key) {
		display().keyPressed(key);
		display().keyReleased(key);
	}

	void hold(int key, long ms) throws InterruptedException {
		display().keyPressed(key);
		Thread.sleep(ms);
		display().keyReleased(key);
	}

	/** Chooses the current screen's command with this label. */
	void command(String label) throws Exception {
		Displayable d = current();
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		for (Object c : (Vector<?>) commands.invoke(d)) {
			if (((Command) c).getLabel().equals(label)) {
				display().commandAction((Command) c, d);
				return;
			}
		}
		fail("no command " + label + " on " + d);
	}

	/** The text shown on the current form. */
	String text() {
		StringBuilder s = new StringBuilder();
		Form f = (Form) current();
		for (int i = 0; i < f.size(); i++) {
			if (f.get(i) instanceof StringItem) {
				s.append(((StringItem) f.get(i)).getText());
			}
		}
		return s.toString();
	}

	void until(String what, BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(20)) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
		}
	}

	/** From the start through the loading bar and the intro to the main menu. */
	void toMenu() throws InterruptedException {
		until("the intro", () -> m.j == 5);
		press(FIRE);
		until("the menu", () -> m.screen == 2);
	}

	/** Waits for the main menu to be back on screen. */
	void untilMenu() throws InterruptedException {
		until("the menu", () -> current() == m.intro && m.screen == 2);
	}

	/** Opens the in-game menu with the left soft key. */
	void inGameMenu() throws InterruptedException {
		press(SOFT_LEFT);
		until("the in-game menu", () -> m.screen == 15 && current() == m.intro);
	}

	/** Moves the in-game menu's selection with key to entry selectno. */
	void move(int key, int selectno) throws InterruptedException {
		press(key);
		until("entry " + selectno, () -> m.selectno == selectno);
	}

	/** Moves the main menu's selection down to entry no. */
	void select(int no) throws InterruptedException {
		while (m.no != no) {
			int from = m.no;
			press(DOWN);
			until("the next entry", () -> m.no != from);
		}
	}

	/** From the main menu into a fresh game. */
	void startGame() throws InterruptedException {
		toMenu();
		press(FIRE);
		until("the game", () -> current() == m.gameCanvas && m.gamePaint > 0);
	}
}
