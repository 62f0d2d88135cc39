/*
 * Handles commands from the text-entry box. A command labelled OK passes the box's current text to
 * MainMenu.onTextEntered. Every command then switches the display back to MainMenu.canvas in
 * full-screen mode.
 */
package app.game4;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

public final class TextBoxListener implements CommandListener
{
	private MainMenu owner;
	private final TextBox textBox;
	
	TextBoxListener(MainMenu owner, TextBox textBox)
	{
		this.owner = owner;
		this.textBox = textBox;
	}
	
	public final void commandAction(Command command, Displayable displayable)
	{
		if (command.getLabel().equals("OK"))
			owner.onTextEntered(textBox.getString());
		
		Display.getDisplay(MainMenu.midlet).setCurrent(MainMenu.canvas);
		MainMenu.canvas.setFullScreenMode(true);
	}
}
