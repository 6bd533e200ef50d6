package midevio;

import engine.Frame;
import engine.Item;
import engine.Screen;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class HighScoreScreen extends Screen {
	private Labels labels;
	private Font font;
	private int indent;
	private Item hiScore;
	private Item titleLabel;
	private Item easyButton;
	private Item normalButton;
	private Item hardButton;

	int top = 55;

	private int easyY;
	private int normalY;
	private int hardY;

	public HighScoreScreen(Frame frame,Labels labels){
		super(frame);
		this.labels = labels;
	}

	public void init() {
		titleLabel = new Item("title", false);
		hiScore = new Item("hiscore_");
		easyButton = new Item("easy");
		normalButton = new Item("normal");
		hardButton = new Item("hard");
		easyButton.prepare(); normalButton.prepare(); hardButton.prepare();

		// промежуток между строками сложности
		int delta = (Frame.screenHeight - hiScore.height -  easyButton.image.getHeight()*3   - 55 ) /3;

		// Rows start right under the header drawn at top. Each next row is one row height plus
		// delta lower.
		easyY = top +hiScore.height;
		normalY = easyY + easyButton.height + delta;
		hardY = normalY + easyButton.height + delta;


		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
		// Only these exact screen heights get their own indent; any other height uses 10.
		switch(Frame.screenHeight){
			case 65: indent = 8; break;
			case 128: indent = 15; break;
			case 208: indent = 20; break;
			case 146: indent = 17; break;
			default: indent = 10; break;
		}
	}

	public void update() {
	}

	public void onHide() {
	}

	public void paint(Graphics buffer) {


			titleLabel.draw(buffer, 0, 0);
			hiScore.draw(buffer, (Frame.screenWidth - hiScore.width)/2, top);
			int h = (Frame.screenHeight > 100) ?  50 : indent;
			easyButton.drawFrame(buffer, 10, easyY , 0 );
			normalButton.drawFrame(buffer, 10, normalY , 0 );
			hardButton.drawFrame(buffer, 10,  hardY, 0 );

			// The overlay is painted before the text, so the names and scores stay on top of it.
			Frame.drawOverlay(buffer);
			buffer.setFont(font);
			buffer.setColor(0x3160CC);
			// Index 0, 1 and 2 pair with the easy, normal and hard rows, so hiscores needs at
			// least three entries. The name sits at the row's y and the score one font line below,
			// right-aligned 5 px from the edge.
			buffer.drawString(labels.hiscores.names[0], Frame.screenWidth - 5,easyY, Graphics.RIGHT | Graphics.TOP);
			buffer.drawString("" + labels.hiscores.scores[0], Frame.screenWidth - 5, easyY+font.getHeight(), Graphics.RIGHT | Graphics.TOP);

			buffer.drawString(labels.hiscores.names[1], Frame.screenWidth - 5,  normalY, Graphics.RIGHT | Graphics.TOP);
			buffer.drawString("" + labels.hiscores.scores[1], Frame.screenWidth - 5, normalY+font.getHeight(), Graphics.RIGHT | Graphics.TOP);

			buffer.drawString(labels.hiscores.names[2], Frame.screenWidth - 5,  hardY, Graphics.RIGHT | Graphics.TOP);
			buffer.drawString("" + labels.hiscores.scores[2], Frame.screenWidth - 5, hardY+font.getHeight(), Graphics.RIGHT | Graphics.TOP);


	}

}
