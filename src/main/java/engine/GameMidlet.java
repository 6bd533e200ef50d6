package engine;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.List;

/**
 * Starts the game: builds the controller, the canvas and the menu that the game makes, shows the
 * canvas and enters the controller's first state.
 */
public abstract class GameMidlet extends BaseMidlet {

	public Menu menu;

	public GameMidlet(int width, int height, byte version, String extension) {
		screenWidth = width;
		screenHeight = height;
		imageExtension = extension;
	}

	public abstract GameController createGameController();

	public abstract Canvas createCanvas();

	public abstract Menu createMenu();

	public abstract List getListScreen();

	protected void startApp() {
		if (menu != null) {
			return;
		}
		display = Display.getDisplay(this);
		controller = createGameController();
		canvas = createCanvas();
		canvas.setCommandListener(controller);
		menu = createMenu();
		controller.menuState = menu.state;
		controller.display(this);
		GameController.setState(controller.firstState);
	}

	protected void pauseApp() {
		controller.pause();
	}

	protected void destroyApp(boolean unconditional) {
		controller.setActive(false);
	}

	/**
	 * The left soft key or the OK command: in the menu, chooses the selected entry.
	 */
	public void onConfirm() {
		if (GameController.state == controller.menuState) {
			menu.choose();
		}
	}

	/**
	 * The right soft key: leaves the help and the high-score table for the menu.
	 */
	public void onBack() {
		if (GameController.state == GameController.STATE_HELP || GameController.state == GameController.STATE_HISCORES) {
			GameController.setState(controller.menuState);
		}
	}
}
