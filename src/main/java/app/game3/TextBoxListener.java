/*
 * Handles commands from a text entry box: OK passes the entered string to the owning MainMenu, and
 * every command then returns the display to MainMenu.canvas in full-screen mode.
 */
package app.game3;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class TextBoxListener implements CommandListener {

    TextBoxListener(MainMenu owner, TextBox textbox) {
        this.owner = owner;
        this.textbox = textbox;
    }
    private MainMenu owner;
    private final TextBox textbox;

    public final void commandAction(Command c, Displayable d) {
        // Matching is by label text, so a command with any other label only closes the box.
        if (c.getLabel().equals("OK")) {
            owner.onTextEntered(textbox.getString());
        }
        Display.getDisplay(MainMenu.midlet).setCurrent(MainMenu.canvas);
        MainMenu.canvas.setFullScreenMode(true);
    }
}
