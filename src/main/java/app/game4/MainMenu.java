/*
 * Holds the program's shared canvas and MIDlet in static fields, plus per-object text that
 * onTextEntered replaces whole.
 */
package app.game4;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

/** The program and its canvas, and the text that the phone's own text box hands back. */
public class MainMenu
{

    public static Canvas canvas;
    public static MIDlet midlet;
    public String text = "";

    public void onTextEntered(String s)
    {
        text = s;
    }
}
