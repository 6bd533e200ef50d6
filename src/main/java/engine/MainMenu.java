/*
 * Maps the four entries to the controller: 0 starts play, 1 and 2 enter the record and help
 * states, 3 ends the MIDlet.
 */
package engine;

/**
 * The main menu: new game, the high-score table, help and exit.
 */
public class MainMenu extends Menu {

	public MainMenu(GameMidlet midlet, int state) {
		super(midlet, state, new String[] {"New game", "High scores", "Help", "Exit"});
	}

	protected void choose(int entry) {
		switch (entry) {
		case 0:
			BaseMidlet.controller.newGame();
			break;
		case 1:
			GameController.setState(GameController.STATE_HISCORES);
			break;
		case 2:
			GameController.setState(GameController.STATE_HELP);
			break;
		case 3:
			((GameMidlet) midlet).destroyApp(true);
			midlet.notifyDestroyed();
			break;
		}
	}
}
