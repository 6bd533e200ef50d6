package engine;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * Runs the states of the game and the loop that updates the current screen 10 times a second. The
 * engine shows its own screens for the menu, play and help states; the game shows the others in
 * showScreen.
 */
public class GameController implements CommandListener, Runnable {

	public static final byte STATE_PLAY = 3;
	public static final byte STATE_HELP = 6;
	public static final byte STATE_HISCORES = 7;

	public static byte state;
	public static boolean gameOver;
	public static boolean paused;
	public static int splashSeconds = 3;
	public static Scores scores;

	public BaseMidlet midlet;
	public byte menuState;
	public byte firstState;
	public int nameLength;
	public Screen currentScreen;
	public Command pauseCommand = new Command("Pause", Command.SCREEN, 1);
	public Command listCommand = new Command("Records", Command.SCREEN, 2);
	public Command screenCommand;
	private boolean active;

	public GameController(BaseMidlet midlet, int nameLength, int levels, byte firstState) {
		this.midlet = midlet;
		this.nameLength = nameLength;
		this.firstState = firstState;
		scores = new Scores(levels);
	}

	public void setActive(boolean active) {
		boolean start = active && !this.active;
		this.active = active;
		if (start) {
			new Thread(this).start();
		}
	}

	public void run() {
		while (active) {
			synchronized (this) {
				if (currentScreen != null) {
					currentScreen.update();
				}
			}
			if (midlet.canvas != null) {
				midlet.canvas.repaint();
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Leaves the current state and enters the next one, then rebuilds the commands.
	 */
	public static void setState(byte next) {
		GameController c = BaseMidlet.controller;
		synchronized (c) {
			byte last = state;
			c.hideScreen(last, next);
			if (c.currentScreen != null) {
				c.currentScreen.stop();
				c.currentScreen = null;
			}
			state = next;
			paused = false;
			if (next == STATE_PLAY) {
				c.currentScreen = c.createScene();
			} else if (next == STATE_HELP) {
				c.currentScreen = c.createSceneScreen();
			} else if (next == c.menuState) {
				c.currentScreen = ((GameMidlet) c.midlet).menu;
			}
			if (c.currentScreen != null) {
				c.currentScreen.start();
			}
			c.showScreen(next, last);
			if (c.currentScreen != null) {
				c.display(c.midlet);
			}
			c.buildMenu();
			c.onStateChange();
		}
	}

	/**
	 * Play pauses when the MIDlet or the canvas is hidden.
	 */
	public void pause() {
		if (state == STATE_PLAY) {
			paused = true;
		}
	}

	protected Screen createScene() {
		return null;
	}

	protected Screen createSceneScreen() {
		return null;
	}

	public void newGame() {
		setState(STATE_PLAY);
	}

	public void showScreen(byte screen, byte gameState) {
	}

	public void hideScreen(byte screen, byte gameState) {
	}

	/**
	 * Removes the engine's commands, then adds Pause in play.
	 */
	public void buildMenu() {
		removeCommand(pauseCommand);
		removeCommand(listCommand);
		removeCommand(midlet.okCommand);
		if (state == STATE_PLAY) {
			addCommand(pauseCommand);
		}
	}

	protected void onStateChange() {
	}

	protected void onCommand(Command command, Displayable displayable) {
	}

	public void commandAction(Command command, Displayable displayable) {
		synchronized (this) {
			if (command == pauseCommand) {
				paused = !paused;
			} else if (command == midlet.okCommand) {
				((GameMidlet) midlet).onConfirm();
			} else if (command == listCommand) {
				Display.getDisplay(midlet).setCurrent(((GameMidlet) midlet).getListScreen());
			}
			onCommand(command, displayable);
		}
	}

	/**
	 * The last SCREEN command added is the screenCommand, which the '#' key gives on a Nokia.
	 */
	public void addCommand(Command command) {
		midlet.canvas.addCommand(command);
		if (command.getCommandType() == Command.SCREEN) {
			screenCommand = command;
		}
	}

	public void removeCommand(Command command) {
		midlet.canvas.removeCommand(command);
		if (command == screenCommand) {
			screenCommand = null;
		}
	}

	public void display(BaseMidlet midlet) {
		if (Display.getDisplay(midlet).getCurrent() != midlet.canvas) {
			Display.getDisplay(midlet).setCurrent(midlet.canvas);
		}
	}
}
