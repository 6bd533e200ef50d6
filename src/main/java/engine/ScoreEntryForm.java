package engine;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

/**
 * Asks the name for a new record. OK puts it in the table with the score and enters nextState.
 */
public class ScoreEntryForm extends FormScreen implements CommandListener {

	private TextField name;
	private byte nextState;

	public ScoreEntryForm(BaseMidlet midlet, GameController controller, byte nextState) {
		super(midlet, "New record");
		this.nextState = nextState;
		name = new TextField("Name", "", controller.nameLength, TextField.ANY);
		append(name);
		append("Score: " + GameController.scores.getScore());
		addCommand(midlet.okCommand);
		setCommandListener(this);
	}

	public void commandAction(Command command, Displayable displayable) {
		GameController.scores.enter(name.getString());
		GameController.setState(nextState);
	}
}
