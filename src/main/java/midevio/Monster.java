package midevio;

import engine.Sprite;

import javax.microedition.lcdui.Graphics;

public class Monster extends Sprite {

	
	private int currentDirection;

	public Monster(String name, int columns, int rows) {
		super(name, columns, rows, 0);
		loadFrames();
	}

	/**
	 * Directions from frameCount up return -1 and keep the current frame, which paintMonster keeps
	 * drawing.
	 */
	public int setDirection(int direction) {
		if (direction >= frameCount) {
			return -1;
		}
		currentDirection = direction;
		return currentDirection;
	}

	public void paintMonster(Graphics g, int x, int y) {
		drawFrame(g, x, y, currentDirection);
	}
}
