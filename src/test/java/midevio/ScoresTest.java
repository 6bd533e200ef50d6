/*
 * Checks the record table end to end: a record made in play asks for a name and is saved to the
 * record store, and the table is reached from the main menu and, as a list, from the difficulty
 * menu. State 8 is the name form, 7 the table screen and 5 the main menu.
 */
package midevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import engine.BaseMidlet;
import engine.GameController;
import engine.Scores;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class ScoresTest extends MidletRun {

	@Test
	public void recordAsksNameAndTableKeepsIt() throws Exception {
		Game game = play();
		// One hit on variant 0 scores 200, above the empty record of 0, so losing all lives leads
		// to the name form.
		PlayTest.attack(game, 0, 0, System.currentTimeMillis());
		key(49);
		Game.remainingLives = 0;
		until("score entry", () -> GameController.state == 8 && display().getCurrent() instanceof Form);
		Form form = (Form) display().getCurrent();
		((TextField) form.get(0)).setString("ANN");
		command(BaseMidlet.controller.midlet.okCommand);
		assertEquals(7, GameController.state);
		assertTrue(BaseMidlet.controller.currentScreen instanceof HighScoreScreen);
		until("table shown", () -> display().getCurrent() == BaseMidlet.controller.midlet.canvas);
		// A fresh Scores reads the record store back, showing the name and score saved under the
		// first level while the others keep "---".
		Scores stored = new Scores(3);
		assertEquals("ANN", stored.names[0]);
		assertEquals(200, stored.scores[0]);
		assertEquals("---", stored.names[1]);
		key(RIGHT_SOFT);
		assertEquals(5, GameController.state);
	}

	@Test
	public void mainMenuShowsTableAndBackReturns() throws Exception {
		toMenu();
		key(DOWN);
		key(FIRE);
		assertTrue(BaseMidlet.controller.currentScreen instanceof HighScoreScreen);
		paint();
		key(RIGHT_SOFT);
		assertEquals(5, GameController.state);
	}

	@Test
	public void difficultyListsRecordsAndBackStaysThere() throws Exception {
		toMenu();
		key(FIRE);
		GameController.scores.names[2] = "BOB";
		key(POUND);
		List list = (List) display().getCurrent();
		assertEquals(3, list.size());
		assertEquals("3. BOB 0", list.getString(2));
		// A new Back command of the same type is enough, and it leads back to the difficulty menu,
		// which still holds once the canvas is shown again.
		command(new javax.microedition.lcdui.Command("Back", BaseMidlet.backCommandType, 1));
		assertEquals(Labels.STATE_DIFFICULTY, GameController.state);
		until("difficulty shown", () -> display().getCurrent() == BaseMidlet.controller.midlet.canvas);
		Thread.sleep(300);
		assertEquals(Labels.STATE_DIFFICULTY, GameController.state);
		// The list shown is the same instance that getListScreen hands out.
		assertSame(list, ((MIDletNokia60) BaseMidlet.controller.midlet).getListScreen());
	}
}
