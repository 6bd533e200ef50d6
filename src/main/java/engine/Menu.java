/*
 * Draws text entries centred on the screen and keeps the index of the selected one. Canvas keys
 * move it, and FIRE or the confirm path hands that index to the subclass's choose.
 */
package engine;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A menu of text entries on the canvas: UP and DOWN move the selection, FIRE or confirm chooses.
 */
public abstract class Menu extends Screen {

	public byte state;
	protected String[] entries;
	private int selected;

	public Menu(GameMidlet midlet, int state, String[] entries) {
		super(midlet);
		this.state = (byte) state;
		this.entries = entries;
	}

	protected abstract void choose(int entry);

	public void choose() {
		choose(selected);
	}

	public void paint(Graphics g) {
		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		g.setFont(font);
		// Centres the block vertically: each entry takes the font height plus 6, e.g. 4 entries
		// with a font height of 16 on a 208-pixel screen start at (208 - 88) / 2 = 60.
		int y = (BaseMidlet.screenHeight - entries.length * (font.getHeight() + 6)) / 2;
		for (int i = 0; i < entries.length; i++) {
			g.setColor(i == selected ? 0xFFCC00 : 0xFFFFFF);
			g.drawString(entries[i], BaseMidlet.screenWidth / 2, y, Graphics.HCENTER | Graphics.TOP);
			y += font.getHeight() + 6;
		}
	}

	public void onKeyPress(int key) {
		if (key == Canvas.UP) {
			// Adding length - 1 instead of subtracting 1 keeps the value from going negative, so
			// UP from entry 0 wraps to the last: (0 + 4 - 1) % 4 = 3.
			selected = (selected + entries.length - 1) % entries.length;
		} else if (key == Canvas.DOWN) {
			selected = (selected + 1) % entries.length;
		} else if (key == Canvas.FIRE) {
			choose();
		}
	}
}
