package engine;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

/**
 * A form of the MIDlet's, shown in place of the canvas.
 */
public class FormScreen extends Form {

	protected BaseMidlet midlet;

	public FormScreen(BaseMidlet midlet, String title) {
		super(title);
		this.midlet = midlet;
	}

	public void show() {
		Display.getDisplay(midlet).setCurrent(this);
	}
}
