/*
 * activate builds a fresh text box holding the current text and makes it current on the display of
 * midlet, with TextBoxListener receiving its commands. midlet must be set before activate runs, as
 * TerrainMidlet.startApp does at start-up. clears nulls both statics.
 */
package app.core;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * A text field's text, and the phone's own text box that edits it: its "OK" hands the text back
 * here, and any of its commands returns to the canvas.
 */
public class TextEntry
{

    public static Canvas canvas;
    public static MIDlet midlet;
    public String text = "";

    public void onTextEntered(String s)
    {
        // This is the hook that hands the edited text back. The class is not final, so a subclass
        // may override it to act on the text as well as store it.
        text = s;
    }

    public void activate()
    {
        // The box starts from the current text and accepts any characters, up to 100 of them.
        TextBox textBox = new TextBox("", text, 100, TextField.ANY);
        textBox.addCommand(new Command("OK", Command.OK, 1));
        textBox.addCommand(new Command(Texts.cancelLabel(), Command.CANCEL, 1));
        textBox.setCommandListener(new TextBoxListener(this, textBox));
        Display.getDisplay(midlet).setCurrent(textBox);
    }

    static void cinitclone()
    {
    }

    static void clears()
    {
        canvas = null;
        midlet = null;
    }
}
