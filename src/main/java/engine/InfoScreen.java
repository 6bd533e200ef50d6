/*
 * Loads the help text when the controller starts the screen and paints it in white, small system
 * font, from the top left. Because setState calls start on each entry into help, the file is read
 * again on every visit; a key press goes back through setState.
 */
package engine;

import java.io.InputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The help text, /help.txt, a line of the text a line of the screen. Any key or Back enters
 * backState.
 */
public class InfoScreen extends Screen {

	private byte backState;
	private String text = "";

	public InfoScreen(BaseMidlet midlet, byte backState) {
		super(midlet);
		this.backState = backState;
	}

	public void start() {
		try {
			InputStream in = getClass().getResourceAsStream("/help.txt");
			StringBuffer buffer = new StringBuffer();
			// Each byte becomes one char, so a character that takes more than one byte in the file
			// comes out split into several.
			for (int c = in.read(); c != -1; c = in.read()) {
				buffer.append((char) c);
			}
			in.close();
			text = buffer.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void paint(Graphics g) {
		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		g.setFont(font);
		g.setColor(0xFFFFFF);
		int y = 4;
		// Each step draws the text up to the next '\n' and moves down one font height, e.g.
		// "ab\ncd" draws "ab" at y 4 and "cd" at y 4 plus the font height.
		for (int start = 0, end; start < text.length(); start = end + 1, y += font.getHeight()) {
			end = text.indexOf('\n', start);
			if (end < 0) {
				end = text.length();
			}
			g.drawString(text.substring(start, end), 4, y, Graphics.TOP | Graphics.LEFT);
		}
	}

	public void onKeyPress(int key) {
		GameController.setState(backState);
	}
}
