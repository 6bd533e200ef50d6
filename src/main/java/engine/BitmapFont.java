package engine;

import javax.microedition.lcdui.Graphics;

/**
 * Characters cut from one image strip: each glyph has its start, its width, and an offset added to
 * its x.
 */
public class BitmapFont extends Sprite {

	private char first;
	private char last;
	private int[] starts;
	private int[] offsets;
	private int[] widths;

	public BitmapFont(String name, int columns, int rows) {
		super(name, 1, rows, 0);
		load();
	}

	public void setGlyphs(char first, char last, int[] starts, int[] offsets, int[] widths) {
		this.first = first;
		this.last = last;
		this.starts = starts;
		this.offsets = offsets;
		this.widths = widths;
	}

	/**
	 * The anchor's RIGHT or HCENTER places the text left of or around x; characters without a
	 * glyph are skipped.
	 */
	public void drawString(Graphics g, int x, int y, String text, int anchor) {
		int total = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c >= first && c <= last) {
				total += widths[c - first];
			}
		}
		if ((anchor & Graphics.RIGHT) != 0) {
			x -= total;
		} else if ((anchor & Graphics.HCENTER) != 0) {
			x -= total / 2;
		}
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c >= first && c <= last) {
				int glyph = c - first;
				drawRegion(g, starts[glyph], 0, widths[glyph], height, x + offsets[glyph], y);
				x += widths[glyph];
			}
		}
	}
}
