/*
 * Handles commands from a TextBox: a command labelled "OK" passes the box's text to the owning
 * TextEntry, and every command switches the display back to TextEntry.canvas.
 */
package app.core;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class TextBoxListener implements CommandListener {
	private TextEntry owner;
	private final TextBox textBox;

	TextBoxListener(TextEntry owner, TextBox textBox) {
		this.owner = owner;
		this.textBox = textBox;
	}

	public final void commandAction(Command c, Displayable d) {
		// The match is on the exact label text, so any other command returns without calling the
		// owner.
		if (c.getLabel().equals("OK")) {
			owner.onTextEntered(textBox.getString());
		}
		// Every command returns to TextEntry.canvas and restores full-screen mode.
		Display.getDisplay(TextEntry.midlet).setCurrent(TextEntry.canvas);
		TextEntry.canvas.setFullScreenMode(true);
	}
}
