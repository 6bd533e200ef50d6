/*
 * Drives the menus in MicroEmulator with key codes and commands and checks the state the
 * controller lands in after each. State 5 is the main menu and 3 is play; the difficulty menu and
 * its selected level come from the game's Labels controller.
 */
package midevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import engine.BaseMidlet;
import engine.GameController;
import engine.InfoScreen;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest extends MidletRun {

	@Test
	public void newGameLeadsToDifficultyWhereUpWrapsToHardAndConfirmPlaysHard() throws Exception {
		toMenu();
		key(FIRE);
		assertEquals(Labels.STATE_DIFFICULTY, GameController.state);
		paint();
		// UP from the first difficulty entry wraps to the last, index 2, and confirming plays that
		// level: the first slot then has activeMillis 2000 and baseTime 2500.
		key(UP);
		assertEquals(2, ((Labels) BaseMidlet.controller).selectedLevel);
		key(LEFT_SOFT);
		assertEquals(3, GameController.state);
		SpawnTimer slot = ((Game) BaseMidlet.controller.currentScreen).monsters[0];
		assertEquals(2000, slot.activeMillis);
		assertEquals(2500, slot.baseTime);
	}

	@Test
	public void difficultyBacksToMenuAndOkCommandPlays() throws Exception {
		toMenu();
		key(FIRE);
		key(RIGHT_SOFT);
		assertEquals(5, GameController.state);
		key(FIRE);
		command(BaseMidlet.controller.midlet.okCommand);
		assertEquals(3, GameController.state);
	}

	@Test
	public void helpShowsTextAndAnyKeyReturns() throws Exception {
		toMenu();
		// Two DOWN presses from "New game" select "Help".
		key(DOWN);
		key(DOWN);
		key(FIRE);
		assertTrue(BaseMidlet.controller.currentScreen instanceof InfoScreen);
		Image image = paint();
		// Scans the pixel row at y 8 across the full 176-pixel width for any white pixel, since
		// the help text is drawn in white from y 4.
		int[] row = new int[176];
		image.getRGB(row, 0, 176, 0, 8, 176, 1);
		boolean text = false;
		for (int i = 0; i < row.length; i++) {
			text |= (row[i] & 0xFFFFFF) == 0xFFFFFF;
		}
		assertTrue("help text painted", text);
		// Key code 55 is the '7' number key; any key leaves help.
		key(55);
		assertEquals(5, GameController.state);
	}

	@Test
	public void exitEndsMidlet() throws Exception {
		toMenu();
		// UP from the first entry wraps to "Exit".
		key(UP);
		key(FIRE);
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof MIDletNokia60);
	}
}
