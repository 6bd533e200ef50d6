package engine;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image from the jar, "/" + name + the game's image extension, cut into a grid of frames of
 * equal size.
 */
public class Sprite {

	public Image image;
	public int width;
	public int height;
	public int frameCount;
	private String name;
	private int columns;
	private int rows;

	public Sprite(String name) {
		this(name, true);
	}

	/**
	 * Without load, the image loads on the first draw or load call.
	 */
	public Sprite(String name, boolean load) {
		this(name, 1, 1, 0);
		if (load) {
			load();
		}
	}

	/**
	 * The frames load with loadFrames.
	 */
	public Sprite(String name, int columns, int rows, int frame) {
		this.name = name;
		this.columns = columns;
		this.rows = rows;
	}

	public void load() {
		try {
			image = Image.createImage("/" + name + BaseMidlet.imageExtension);
		} catch (Exception e) {
			throw new RuntimeException("no image " + name);
		}
		width = image.getWidth() / columns;
		height = image.getHeight() / rows;
		frameCount = columns * rows;
	}

	public void loadFrames() {
		load();
	}

	public void draw(Graphics g, int x, int y) {
		drawFrame(g, x, y, 0);
	}

	public void drawFrame(Graphics g, int x, int y, int frame) {
		if (image == null) {
			load();
		}
		drawRegion(g, frame % columns * width, frame / columns * height, width, height, x, y);
	}

	protected void drawRegion(Graphics g, int sx, int sy, int w, int h, int x, int y) {
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipWidth = g.getClipWidth();
		int clipHeight = g.getClipHeight();
		g.clipRect(x, y, w, h);
		g.drawImage(image, x - sx, y - sy, Graphics.TOP | Graphics.LEFT);
		g.setClip(clipX, clipY, clipWidth, clipHeight);
	}
}
