package game.core;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class TextBoxListener
    implements CommandListener
{

    TextBoxListener(MainMenu menu, TextBox textBox)
    {
        this.menu = menu;
        this.textBox = textBox;
    }

    /**
     * Only a command labelled "OK" submits the text. Any command returns to the canvas in
     * full-screen mode.
     */
    public final void commandAction(Command command, Displayable displayable)
    {
        if(command.getLabel().equals("OK"))
            menu.submitText(textBox.getString());
        Display.getDisplay(MainMenu.midlet).setCurrent(MainMenu.canvas);
        MainMenu.canvas.setFullScreenMode(true);
    }

    private MainMenu menu;
    private final TextBox textBox;
}
