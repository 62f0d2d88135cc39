/*
 * Handles commands on a TextBox. A command labelled OK passes the entered text to
 * MainMenu.onTextEntered, and every command then returns the display to MainMenu.canvas in
 * full-screen mode.
 */
package app.game2;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class TextBoxListener implements CommandListener {
    private MainMenu field;
    private final TextBox textBox;

    TextBoxListener(MainMenu field, TextBox textBox) {
        this.field = field;
        this.textBox = textBox;
    }

    public final void commandAction(Command command, Displayable displayable) {
        // Commands are matched by label text, so any other command acts as a cancel.
        if (command.getLabel().equals("OK")) {
            this.field.onTextEntered(this.textBox.getString());
        }

        Display.getDisplay(MainMenu.midlet).setCurrent(MainMenu.canvas);
        MainMenu.canvas.setFullScreenMode(true);
    }
}
