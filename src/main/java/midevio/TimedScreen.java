/*
 * Shows the title image until splashSeconds × 10 updates pass or a key is pressed, then goes to
 * state 5.
 */
package midevio;

import engine.BaseMidlet;
import engine.Screen;
import engine.Sprite;

import javax.microedition.lcdui.Graphics;

public class TimedScreen extends Screen {

	private Labels controller;
	private int ticksLeft;
	private Sprite label;

	public TimedScreen(BaseMidlet midlet, Labels controller) {
		super(midlet);
		this.controller = controller;
	}

	public void start() {
		ticksLeft = Labels.splashSeconds * 10;
	}

	public void stop() {
	}

	public void update() {
		ticksLeft--;
		// Leaves one update after the count reaches 0: 2 seconds gives 20, left on update 21.
		if (ticksLeft < 0) {
			Labels.setState((byte) 5);
		}
	}

	public void paint(Graphics g) {
		controller.titleImage.draw(g, 0, 0);
	}

	public void onKeyPress(int key) {
		Labels.setState((byte) 5);
	}
}
