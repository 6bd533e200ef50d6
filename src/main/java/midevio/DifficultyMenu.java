/*
 * Draws the difficulty choice over the title image and lets the arrow keys move the choice kept in
 * the shared Labels controller, which Game.reset later reads to set slot timings. start must run
 * before paint, because it creates the label sprites and works out the row positions. FIRE
 * switches the game to the play state.
 */
package midevio;

import engine.BaseMidlet;
import engine.Screen;
import engine.Sprite;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class DifficultyMenu extends Screen {

	private Labels controller;
	private int tickCount;
	private Sprite levelLabel;
	private Sprite easyLabel;
	private Sprite normalLabel;
	private Sprite hardLabel;
	private int easyY;
	private int normalY;
	private int hardY;
	int levelLabelY = 130;
	int rowSpacing = 15;

	public DifficultyMenu(BaseMidlet midlet, Labels labels) {
		super(midlet);
		controller = labels;
	}

	public void start() {
		levelLabel = new Sprite("level");
		easyLabel = new Sprite("easy");
		normalLabel = new Sprite("normal");
		hardLabel = new Sprite("hard");
		// Rows stack down from the level label at rowSpacing intervals: 130 gives easy 145, normal
		// 160 and hard 175.
		easyY = rowSpacing + levelLabelY;
		normalY = rowSpacing + easyY;
		hardY = rowSpacing + normalY;
	}

	public void stop() {
	}

	public void update() {
		tickCount++;
	}

	public void paint(Graphics g) {
		controller.titleImage.draw(g, 0, 0);
		// Only the heading is centred from its width; the three options are passed x = half the
		// screen width and frame 0.
		levelLabel.draw(g, (BaseMidlet.screenWidth - levelLabel.width) / 2, levelLabelY);
		// the selected entry wobbles by one pixel every other tick
		easyLabel
				.drawFrame(g,
						BaseMidlet.screenWidth / 2, easyY + (controller.selectedLevel == 0 ? tickCount % 2 : 0),
						0);
		normalLabel.drawFrame(g, BaseMidlet.screenWidth / 2,
				normalY + (controller.selectedLevel == 1 ? tickCount % 2 : 0), 0);
		hardLabel.drawFrame(g, BaseMidlet.screenWidth / 2,
				hardY + (controller.selectedLevel == 2 ? tickCount % 2 : 0), 0);
	}

	public void onKeyPress(int key) {
		// selectedLevel always stays within 0 to 2. Keys other than UP, LEFT, RIGHT, DOWN and FIRE are
		// ignored.
		switch (key) {
		case Canvas.UP:
		case Canvas.RIGHT:
			// previous level, wrapping around
			controller.selectedLevel--;
			if (controller.selectedLevel < 0) {
				controller.selectedLevel = 2;
			}
			break;
		case Canvas.LEFT:
		case Canvas.DOWN:
			// next level, wrapping around
			controller.selectedLevel++;
			if (controller.selectedLevel > 2) {
				controller.selectedLevel = 0;
			}
			break;
		case Canvas.FIRE:
			selectLevel();
			break;
		}
	}

	/**
	 * Only changes state, since the arrow keys have already written selectedLevel.
	 */
	public void selectLevel() {
		Labels.setState(Labels.STATE_PLAY);
	}
}
