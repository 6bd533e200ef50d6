package engine;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Paints the current screen and hands it the keys: a number key as its key code, any other key as
 * its game action. On a Nokia the canvas fills the screen, which shows no commands: the soft keys
 * confirm and go back, and '#' gives the screen's own command, such as Pause.
 */
public class GameCanvas extends Canvas {

	private GameMidlet midlet;

	public GameCanvas(GameMidlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(BaseMidlet.nokiaPlatform);
	}

	protected void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		synchronized (BaseMidlet.controller) {
			if (BaseMidlet.controller.currentScreen != null) {
				BaseMidlet.controller.currentScreen.paint(g);
			}
		}
	}

	protected void keyPressed(int keyCode) {
		synchronized (BaseMidlet.controller) {
			if (GameController.paused) {
				GameController.paused = false;
			} else if (BaseMidlet.nokiaPlatform && keyCode == -6) {
				midlet.onConfirm();
			} else if (BaseMidlet.nokiaPlatform && keyCode == -7) {
				midlet.onBack();
			} else if (BaseMidlet.nokiaPlatform && keyCode == KEY_POUND && BaseMidlet.controller.screenCommand != null) {
				BaseMidlet.controller.commandAction(BaseMidlet.controller.screenCommand, this);
			} else if (BaseMidlet.controller.currentScreen != null) {
				BaseMidlet.controller.currentScreen.onKeyPress(toKey(keyCode));
			}
		}
	}

	protected void keyReleased(int keyCode) {
		synchronized (BaseMidlet.controller) {
			if (BaseMidlet.controller.currentScreen != null) {
				BaseMidlet.controller.currentScreen.onKeyRelease(toKey(keyCode));
			}
		}
	}

	protected void hideNotify() {
		BaseMidlet.controller.pause();
	}

	private int toKey(int keyCode) {
		if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
			return keyCode;
		}
		return getGameAction(keyCode);
	}
}
