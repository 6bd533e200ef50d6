/*
 * Checks the splash in state 2: it stays about three seconds before the main menu, state 5, and a
 * key press skips it at once.
 */
package midevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import engine.BaseMidlet;
import engine.GameController;
import engine.MainMenu;

import org.junit.Test;

public class StartTest extends MidletRun {

	@Test
	public void splashGivesWayToMainMenuAfterThreeSeconds() throws Exception {
		assertTrue(BaseMidlet.controller.currentScreen instanceof TimedScreen);
		paint();
		// After 2.5 s the splash is still up; the menu must then follow within until's polling
		// limit.
		Thread.sleep(2500);
		assertEquals(2, GameController.state);
		until("main menu", () -> GameController.state == 5);
		assertTrue(BaseMidlet.controller.currentScreen instanceof MainMenu);
	}

	@Test
	public void anyKeySkipsSplash() throws Exception {
		key(49);
		assertEquals(5, GameController.state);
	}
}
