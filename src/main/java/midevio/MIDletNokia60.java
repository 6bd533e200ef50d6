/*
 * Sets up the game for a 176 by 208 screen with GIF images, creating the Labels controller, the
 * canvas and a main menu. The list screen is built once, returns to the difficulty state on back,
 * and is refreshed on each request.
 */
package midevio;

import engine.BaseMidlet;
import engine.GameCanvas;
import engine.GameController;
import engine.GameMidlet;
import engine.ListScreen;
import engine.MainMenu;
import engine.Menu;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.List;

public class MIDletNokia60 extends GameMidlet {

	private ListScreen listScreen = null;

	public MIDletNokia60() {
		super(176, 208, (byte) 1, ".gif");
		BaseMidlet.nokiaPlatform = true;
	}

	public GameController createGameController() {
		// Screen id 2 is the one Labels.showScreen turns into the title screen.
		return new Labels(this, 10, 5, (byte) 2);
	}

	public Canvas createCanvas() {
				
		return new GameCanvas(this);
	}

	public Menu createMenu() {
		return new MainMenu(this, 5);
	}

	public List getListScreen() {
		if (listScreen == null) {
			listScreen = new ListScreen(this, BaseMidlet.controller);
			listScreen.backState = Labels.STATE_DIFFICULTY;
		}

		listScreen.refresh();
		return listScreen;
	}

	public void onConfirm() {
		super.onConfirm();
		// confirming in the difficulty menu moves on to state 3
		if (GameController.state == Labels.STATE_DIFFICULTY) {
			GameController.setState(GameController.STATE_PLAY);
		}
	}

	public void onBack() {
		super.onBack();
		// leaving the difficulty menu returns to state 5
		if (GameController.state == Labels.STATE_DIFFICULTY) {
			GameController.setState((byte) 5);
		}
	}
}
