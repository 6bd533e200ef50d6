/*
 * Switches the game's screens: showScreen builds and starts the screen for a screen id, hideScreen
 * stops it, and createScene supplies a Game bound to this controller. selectedLevel and titleImage
 * are shared with the menu, splash and play screens. The difficulty state gets its own command
 * set, with a Back command that leads to state 5.
 */
package midevio;

import engine.BaseMidlet;
import engine.FormScreen;
import engine.GameController;
import engine.InfoScreen;
import engine.ScoreEntryForm;
import engine.Screen;
import engine.Sprite;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

public class Labels extends GameController {

	public static final byte STATE_DIFFICULTY = 16;
	public int selectedLevel;
	public Sprite titleImage;
	private Command backCommand;

	public Labels(BaseMidlet midlet, int events, int fps, byte screen) {
		super(midlet, 8, 3, screen);
		// titleImage has to exist before a splash or difficulty screen paints.
		initTitle();
		setActive(true);
	}

	protected Screen createScene() {
		return new Game(midlet, this);
	}

	public void initTitle() {
		selectedLevel = 0;
		titleImage = new Sprite("title", false);
		backCommand = new Command("Back", BaseMidlet.backCommandType, 1);
	}

	public void newGame() {
		setState(STATE_DIFFICULTY);
	}

	protected Screen createSceneScreen() {
		return new InfoScreen(midlet, menuState);
	}

	public void showScreen(byte screen, byte gameState) {
		switch (screen) {
		case 2:
			currentScreen = new TimedScreen(midlet, this);
			if (currentScreen != null) {
				currentScreen.start();
			}
			return;
		case STATE_HISCORES:
			currentScreen = new HighScoreScreen(midlet, this);
			if (currentScreen != null) {
				currentScreen.start();
			}
			return;
		case 8:
			// The score entry form is shown instead of being kept as currentScreen, so hideScreen
			// has no case for it.
			FormScreen handler = new ScoreEntryForm(midlet, this, STATE_HISCORES);
			if (handler != null) {
				handler.show();
			}
      return;
		case STATE_DIFFICULTY:
			currentScreen = new DifficultyMenu(midlet, this);
			if (currentScreen != null) {
				currentScreen.start();
			}
		}
	}

	public void hideScreen(byte screen, byte gameState) {
		switch (screen) {
		case 2:
		case STATE_HISCORES:
		case STATE_DIFFICULTY:
			if (currentScreen != null) {
				currentScreen.stop();
				currentScreen = null;
			}
		}
	}

	public void buildMenu() {
		// Removing Back here keeps it out of every rebuilt menu; only the difficulty state adds it
		// again after rebuilding.
		super.buildMenu();
		removeCommand(backCommand);
    }

	protected void onStateChange() {
		
		switch (state) {
		case STATE_DIFFICULTY:
			buildMenu();
			addCommand(midlet.okCommand);
			addCommand(backCommand);
			addCommand(listCommand);
			display(midlet);
			return;
		}
	}

	protected void onCommand(Command command, Displayable displayable) {
		if (command == backCommand) {
			setState((byte) 5);
		}
	}
}
