package engine;

import javax.microedition.lcdui.Graphics;

/**
 * A screen painted on the game's canvas: the controller starts it, updates it 10 times a second,
 * hands it the keys and stops it.
 */
public class Screen {

	protected BaseMidlet midlet;

	public Screen(BaseMidlet midlet) {
		this.midlet = midlet;
	}

	public void start() {
	}

	public void stop() {
	}

	public void update() {
	}

	public void paint(Graphics g) {
	}

	public void onKeyPress(int key) {
	}

	public void onKeyRelease(int key) {
	}
}
