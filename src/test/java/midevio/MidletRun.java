package midevio;

import static org.junit.Assert.assertTrue;

import engine.BaseMidlet;
import engine.GameController;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator for each test and hands it keys and commands as the phone does.
 */
public abstract class MidletRun {

	static final int UP = -1, DOWN = -2, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7, POUND = 35;

	@Before
	public void startMidlet() throws Exception {
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "midevio.MIDletNokia60"});
		until("splash", () -> GameController.state == 2);
	}

	@After
	public void stopMidlet() throws Exception {
		if (MIDletBridge.getCurrentMIDlet() instanceof MIDletNokia60) {
			MIDletBridge.getMIDletAccess().destroyApp(true);
		}
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static void key(int code) throws InterruptedException {
		DisplayAccess display = display();
		display.keyPressed(code);
		display.keyReleased(code);
		Thread.sleep(150);
	}

	static void command(Command command) throws InterruptedException {
		display().commandAction(command, display().getCurrent());
		Thread.sleep(150);
	}

	/**
	 * Paints the current screen as the canvas does, into an image of the screen's size.
	 */
	static Image paint() {
		Image image = Image.createImage(176, 208);
		BaseMidlet.controller.currentScreen.paint(image.getGraphics());
		return image;
	}

	static void until(String what, BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(what, done.getAsBoolean());
	}

	static void toMenu() throws InterruptedException {
		key(FIRE);
		until("main menu", () -> GameController.state == 5);
	}

	/**
	 * From the main menu into play at the level the difficulty menu has, past the ready countdown.
	 */
	static Game play() throws InterruptedException {
		toMenu();
		key(FIRE);
		key(LEFT_SOFT);
		until("play", () -> GameController.state == 3);
		Game game = (Game) BaseMidlet.controller.currentScreen;
		until("ready over", () -> game.readyTimer == 0 && game.phase == game.phaseNone);
		return game;
	}
}
