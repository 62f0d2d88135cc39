/*
 * Handles commands from a TextBox: an OK-labelled command hands the typed text to its TextInput
 * owner, and every command then returns the display to TextInput's shared canvas in full-screen
 * mode.
 */
package game;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

// A CommandListener to capture commands from user actions in the
// TextBox.
public final class TextBoxListener implements CommandListener {

    private TextInput owner;
	private final TextBox textBox;

	TextBoxListener(TextInput owner,TextBox textBox) {
        this.owner = owner;
        this.textBox = textBox;
	}

    public final void commandAction(Command c, Displayable s) {
        // Matched by label, so any other label skips submit.
        if(c.getLabel().equals("OK")) {
            owner.submit(textBox.getString());
        }
        //Back to the canvas
        Display.getDisplay(TextInput.midlet).setCurrent(TextInput.canvas);
        TextInput.canvas.setFullScreenMode(true);
	}
}
