package app.core;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class TextBoxListener implements CommandListener {
	private MainMenu owner;
	private final TextBox textBox;

	TextBoxListener(MainMenu owner, TextBox textBox) {
		this.owner = owner;
		this.textBox = textBox;
	}

	public final void commandAction(Command c, Displayable d) {
		// Commands are told apart by label text; only "OK" passes the entered text on.
		if (c.getLabel().equals("OK")) {
			owner.onTextEntered(textBox.getString());
		}
		// Every command returns to MainMenu.canvas and restores full-screen mode.
		Display.getDisplay(MainMenu.midlet).setCurrent(MainMenu.canvas);
		MainMenu.canvas.setFullScreenMode(true);
	}
}
