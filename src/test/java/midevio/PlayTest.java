/*
 * Plays the game in MicroEmulator and checks scoring, lives, the messages and pausing by setting
 * the Game screen's spawn slots by hand. Each test starts in play past the ready countdown, and
 * attack holds every other slot idle so that only the slot under test acts. Key 49 + n, the number
 * key '1' + n, acts on slot n.
 */
package midevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import engine.BaseMidlet;
import engine.GameController;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PlayTest extends MidletRun {

	/**
	 * Holds every slot idle, then sets one attacking with the given variant since the given time.
	 */
	static SpawnTimer attack(Game game, int slot, int variant, long since) {
		// Locks the controller as the update loop does, so the loop never sees a slot half set.
		synchronized (BaseMidlet.controller) {
			for (int i = 0; i < 9; i++) {
				game.monsters[i].phaseDuration = 1000000;
			}
			SpawnTimer timer = game.monsters[slot];
			timer.phase = 2;
			timer.variant = variant;
			timer.phaseStart = since;
			return timer;
		}
	}

	static void messageOver(Game game) throws InterruptedException {
		until("message over", () -> game.phase == game.phaseNone);
	}

	@Test
	public void hitsScoreByVariantAndOhNoAndMissCostLives() throws Exception {
		Game game = play();
		// Points per variant 0 to 3; the running total checked after each hit is 200, 300, 400,
		// then 550.
		int[] points = {200, 100, 100, 150};
		int score = 0;
		for (int variant = 0; variant < 4; variant++) {
			attack(game, variant, variant, System.currentTimeMillis());
			key(49 + variant);
			score += points[variant];
			assertEquals(score, GameController.scores.getScore());
		}
		// The four hits cost no life; hitting variant 4 then costs one and shows the "oh no"
		// message.
		assertEquals(6, Game.remainingLives);
		attack(game, 4, 4, System.currentTimeMillis());
		key(53);
		assertEquals(5, Game.remainingLives);
		assertEquals(game.phaseOhNo, game.phase);
		messageOver(game);
		// The slot is set back to phase 1, so its key finds no attack: a life goes, the score
		// stays and the miss message shows.
		attack(game, 5, 0, System.currentTimeMillis()).phase = 1;
		key(54);
		assertEquals(4, Game.remainingLives);
		assertEquals(game.phaseMissed, game.phase);
		assertEquals(score, GameController.scores.getScore());
	}

	@Test
	public void attackLeftAloneFailsUnlessOhNo() throws Exception {
		Game game = play();
		// An attack begun 5 seconds ago is failed by the next update, which puts the slot back in
		// phase 1 and costs a life; a variant-4 attack left alone costs nothing.
		SpawnTimer timer = attack(game, 0, 0, System.currentTimeMillis() - 5000);
		until("failed", () -> game.phase == game.phaseFailed);
		assertEquals(1, timer.phase);
		assertEquals(5, Game.remainingLives);
		messageOver(game);
		timer = attack(game, 1, 4, System.currentTimeMillis() - 5000);
		// Three 100 ms ticks of the update loop pass before the check.
		Thread.sleep(300);
		assertEquals(1, timer.phase);
		assertEquals(5, Game.remainingLives);
	}

	@Test
	public void flashDrawsBackAfterFullAttack() throws Exception {
		Game game = play();
		synchronized (BaseMidlet.controller) {
			// Phase 1 at step 4 is the slot drawn after a full attack; the pixel 5 to the left of
			// its position must be the flash colour.
			SpawnTimer timer = attack(game, 4, 0, 0);
			timer.phase = 1;
			timer.step = 4;
			Image image = Image.createImage(176, 208);
			timer.render(image.getGraphics());
			int[] pixel = new int[1];
			image.getRGB(pixel, 0, 1, timer.posX - 5, timer.posY, 1, 1);
			assertEquals(0xa0d0ff, pixel[0] & 0xffffff);
		}
	}

	@Test
	public void pauseHoldsTimersAndAnyKeyResumes() throws Exception {
		Game game = play();
		SpawnTimer timer = attack(game, 0, 0, System.currentTimeMillis());
		long start = timer.phaseStart;
		// On a Nokia, '#' gives the screen command, here Pause.
		key(POUND);
		assertTrue(GameController.paused);
		// While paused, the slot stays attacking past its time; the key that resumes is not handed
		// to the screen, so it neither hits nor misses.
		Thread.sleep(4500);
		assertEquals(2, timer.phase);
		key(49);
		assertTrue(!GameController.paused);
		Thread.sleep(200);
		// Resuming moves phaseStart forward by at least the 4.5 paused seconds, so the attack
		// keeps its time and costs no life.
		assertTrue(timer.phaseStart - start >= 4500);
		assertEquals(2, timer.phase);
		assertEquals(6, Game.remainingLives);
		command(BaseMidlet.controller.pauseCommand);
		assertTrue(GameController.paused);
		command(BaseMidlet.controller.pauseCommand);
		assertTrue(!GameController.paused);
		// pauseApp pauses play just as hiding the canvas does.
		MIDletBridge.getMIDletAccess().pauseApp();
		assertTrue(GameController.paused);
	}

	@Test
	public void gameOverWithoutRecordLeadsToMenu() throws Exception {
		Game game = play();
		// A score of 0 cannot beat the empty record of 0, since isHighScore asks for a greater
		// score, so game over leads straight to the menu.
		Game.remainingLives = 0;
		until("game over", () -> GameController.gameOver);
		until("main menu", () -> GameController.state == 5);
	}
}
