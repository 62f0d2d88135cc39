/*
 * Holds one shared text buffer that the phone's text box writes into through submitText, plus the
 * MIDlet and canvas that TerrainMidlet stores at start. getInstance creates the single instance on
 * first use. clears drops it together with the two references, so the next getInstance starts with
 * empty text.
 */
package game.core;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

/**
 * A text field's text, which the phone's own text box hands back through submitText; and the
 * program's MIDlet and canvas, which the text box returns to.
 */
public class TextInput
{

    public static MIDlet midlet;
    public static Canvas canvas;
    private static TextInput instance;
    public String text = "";

    public static TextInput getInstance()
    {
        // The instance is created on the first call; later calls return the same object until
        // clears.
        if (instance == null)
            instance = new TextInput();
        return instance;
    }

    /** True keeps the open message box instead of showing the text; no text is held back here. */
    public boolean goesToChat(String text)
    {
        return false;
    }

    public void submitText(String s)
    {
        // Replaces the whole text; nothing is appended.
        text = s;
    }

    static void cinitclone()
    {
    }

    static void clears()
    {
        midlet = null;
        canvas = null;
        instance = null;
    }
}
