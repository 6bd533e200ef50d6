package engine;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.midlet.MIDlet;

/**
 * What the engine keeps for the whole MIDlet: the screen size, the controller, the canvas, and the
 * phone's sound and vibration.
 */
public abstract class BaseMidlet extends MIDlet {

	public static boolean nokiaPlatform;
	public static GameController controller;
	public static int screenWidth;
	public static int screenHeight;
	public static String imageExtension;
	public static int backCommandType = Command.BACK;
	public static Display display;
	public Command okCommand = new Command("OK", Command.OK, 1);
	public Canvas canvas;

	/**
	 * A tone for each sound: 1 score, 2 miss, 3 game over, 4 "oh no". Without sound the game goes
	 * on.
	 */
	public static void playSound(int id) {
		int[] notes = {0, 76, 57, 45, 50};
		try {
			Manager.playTone(notes[id], id == 3 ? 600 : 150, 80);
		} catch (Exception e) {
		}
	}

	/**
	 * Vibrates times pulses of on milliseconds, off milliseconds apart.
	 */
	public static void vibrate(final int on, final int off, final int times) {
		new Thread() {
			public void run() {
				for (int i = 0; i < times; i++) {
					display.vibrate(on);
					try {
						Thread.sleep(on + off);
					} catch (InterruptedException e) {
					}
				}
			}
		}.start();
	}

	/**
	 * The label of the soft key that leaves, over the right soft key.
	 */
	public static void drawOverlay(Graphics g) {
		g.setColor(0);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		g.drawString("Back", screenWidth - 2, screenHeight - 2, Graphics.RIGHT | Graphics.BOTTOM);
	}
}
