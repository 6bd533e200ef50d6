/*
 * Draws a high-score table with one row per difficulty. start() loads the title, heading and three
 * difficulty sprites and works out the y of each row, so it must run before paint(). paint() draws
 * those sprites, then the overlay, then the stored name and score for each row on the right.
 */
package midevio;

import engine.BaseMidlet;
import engine.Sprite;
import engine.Screen;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class HighScoreScreen extends Screen {
	private Labels labels;
	private Font font;
	private int indent;
	private Sprite hiScore;
	private Sprite titleLabel;
	private Sprite easyButton;
	private Sprite normalButton;
	private Sprite hardButton;

	int top = 55;

	private int easyY;
	private int normalY;
	private int hardY;

	public HighScoreScreen(BaseMidlet midlet,Labels labels){
		super(midlet);
		this.labels = labels;
	}

	public void start() {
		titleLabel = new Sprite("title", false);
		hiScore = new Sprite("hiscore_");
		easyButton = new Sprite("easy");
		normalButton = new Sprite("normal");
		hardButton = new Sprite("hard");
		easyButton.load(); normalButton.load(); hardButton.load();

		// промежуток между строками сложности
		int delta = (BaseMidlet.screenHeight - hiScore.height -  easyButton.image.getHeight()*3   - top ) /3;

		// For a 208 px screen, a 20 px heading and 30 px row images, delta is (208-20-90-55)/3 =
		// 14, so easyY is 75 and each later row sits one button height plus 14 lower. On a short
		// screen delta can be negative, and then the rows overlap.
		easyY = top +hiScore.height;
		normalY = easyY + easyButton.height + delta;
		hardY = normalY + easyButton.height + delta;


		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
		// The indent is matched on exact screen height, not on a range: a 128 px screen gets 15,
		// but 129 falls to the default of 10.
		switch(BaseMidlet.screenHeight){
			case 65: indent = 8; break;
			case 128: indent = 15; break;
			case 208: indent = 20; break;
			case 146: indent = 17; break;
			default: indent = 10; break;
		}
	}

	public void update() {
	}

	public void stop() {
	}

	/**
	 * The text is drawn after the overlay, so it lands on top of it.
	 */
	public void paint(Graphics buffer) {


			titleLabel.draw(buffer, 0, 0);
			hiScore.draw(buffer, (BaseMidlet.screenWidth - hiScore.width)/2, top);
			easyButton.drawFrame(buffer, 10, easyY , 0 );
			normalButton.drawFrame(buffer, 10, normalY , 0 );
			hardButton.drawFrame(buffer, 10,  hardY, 0 );

			BaseMidlet.drawOverlay(buffer);
			buffer.setFont(font);
			buffer.setColor(0x3160CC);
			// Index 0, 1 and 2 pair with the easy, normal and hard rows, so scores needs at
			// least three entries. The name sits at the row's y and the score one font line below,
			// right-aligned 5 px from the edge.
			buffer.drawString(labels.scores.names[0], BaseMidlet.screenWidth - 5,easyY, Graphics.RIGHT | Graphics.TOP);
			buffer.drawString("" + labels.scores.scores[0], BaseMidlet.screenWidth - 5, easyY+font.getHeight(), Graphics.RIGHT | Graphics.TOP);

			buffer.drawString(labels.scores.names[1], BaseMidlet.screenWidth - 5,  normalY, Graphics.RIGHT | Graphics.TOP);
			buffer.drawString("" + labels.scores.scores[1], BaseMidlet.screenWidth - 5, normalY+font.getHeight(), Graphics.RIGHT | Graphics.TOP);

			buffer.drawString(labels.scores.names[2], BaseMidlet.screenWidth - 5,  hardY, Graphics.RIGHT | Graphics.TOP);
			buffer.drawString("" + labels.scores.scores[2], BaseMidlet.screenWidth - 5, hardY+font.getHeight(), Graphics.RIGHT | Graphics.TOP);


	}

}
