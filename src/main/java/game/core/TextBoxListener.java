/*
 * Returns from a TextBox to the game canvas. When the command's label is "OK", it first passes the
 * typed string to TextInput.submitText. Any other command leaves without submitting. In both cases
 * the canvas is made current again and set to full screen.
 */
package game.core;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class TextBoxListener
    implements CommandListener
{

    TextBoxListener(TextInput input, TextBox textBox)
    {
        this.input = input;
        this.textBox = textBox;
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        if(command.getLabel().equals("OK"))
            input.submitText(textBox.getString());
        Display.getDisplay(TextInput.midlet).setCurrent(TextInput.canvas);
        TextInput.canvas.setFullScreenMode(true);
    }

    private TextInput input;
    private final TextBox textBox;
}
