/*
 * Shows the shared Scores table as an implicit list, built only when refresh is called. Its own
 * Back command goes back through setState.
 */
package engine;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * The table of records as a list, a line per level. Back enters backState.
 */
public class ListScreen extends List implements CommandListener {

	public byte backState;
	private GameController controller;

	public ListScreen(BaseMidlet midlet, GameController controller) {
		super("Records", List.IMPLICIT);
		this.controller = controller;
		addCommand(new Command("Back", BaseMidlet.backCommandType, 1));
		setCommandListener(this);
	}

	public void refresh() {
		deleteAll();
		// One line per level, numbered from 1: level 2 with name BOB and score 0 reads "3. BOB 0".
		for (int i = 0; i < GameController.scores.names.length; i++) {
			append((i + 1) + ". " + GameController.scores.names[i] + " " + GameController.scores.scores[i], null);
		}
	}

	public void commandAction(Command command, Displayable displayable) {
		// Matches on the command type, not the instance, so any command of backCommandType leads
		// back.
		if (command.getCommandType() == BaseMidlet.backCommandType) {
			GameController.setState(backState);
		}
	}
}
