/*
 * Edits the prompt's text on the canvas the way a phone keypad does. onKey appends or swaps
 * letters depending on how recently the same key was pressed. tick ends the cycle after a second's
 * pause. The delete action comes back through onResult, and fire passes editing to the phone's
 * text box. lastKey and lastTime carry the state between these calls.
 */
package game.core;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * The text field of the input prompt. Number keys type letters, several presses of one key in a
 * row cycling through its letters; its action deletes the last letter, and fire() opens the
 * phone's own text box on its text.
 */
public final class InputField extends TextInput implements Callback
{

    /**
     * Indexed by digit, with the digit itself as the last choice, e.g. key 2 cycles a, b, c, 2.
     */
    private static final String[] LETTERS = { " 0", ".,1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9" };
    public int x;
    public int y;
    public int width;
    public int height;
    public int maxLength;
    public boolean focused;
    public Request action;
    private int lastKey = -1;
    private int tap;
    private long lastTime;

    public InputField()
    {
        // The action calls back here with id 1, and onResult handles it.
        action = new Request("Xóa", this, 1, null);
    }

    public void setText(String s)
    {
        text = s;
        // Forgets the last key, so the next press appends instead of replacing a letter of the new
        // text.
        lastKey = -1;
    }

    public void onKey(int keyCode)
    {
        // Only the number keys type; every other key code is ignored here.
        if (keyCode < Canvas.KEY_NUM0 || keyCode > Canvas.KEY_NUM9)
            return;
        String letters = LETTERS[keyCode - Canvas.KEY_NUM0];
        long now = System.currentTimeMillis();
        if (keyCode == lastKey && now - lastTime < 1000)
        {
            // E.g. 2 pressed twice within a second: the first gives "a", the second removes it and
            // adds "b"; a fifth press wraps back to "a".
            tap = (tap + 1) % letters.length();
            // A repeat always follows a letter this field added, so the text is not empty here.
            text = text.substring(0, text.length() - 1);
        }
        else
            tap = 0;
        text += letters.charAt(tap);
        lastKey = keyCode;
        lastTime = now;
    }

    /** A pause of a second ends the cycling, so the next press of the same key adds a letter. */
    public void tick()
    {
        if (lastKey >= 0 && System.currentTimeMillis() - lastTime >= 1000)
            lastKey = -1;
    }

    public void draw(Graphics g)
    {
        g.setColor(0xFFFFFF);
        g.fillRect(x, y, width, height);
        g.setColor(0x3F6C9B);
        g.drawRect(x, y, width, height);
        // Blinks the cursor, shown for half a second and hidden for the next half, and only while
        // the field has focus.
        String cursor = focused && System.currentTimeMillis() / 500 % 2 == 0 ? "|" : "";
        TextRenderer.defaultFont.drawString(g, text + cursor, x + 3, y + 1, 0);
    }

    /** Opens the phone's text box; its "OK" hands the text back, any command returns to the canvas. */
    public void fire()
    {
        // Like TextInput's own box, but with no title.
        TextBox textBox = new TextBox("", text, 100, TextField.ANY);
        textBox.addCommand(new Command("OK", Command.OK, 1));
        textBox.addCommand(new Command(Strings.cancelLabel(), Command.CANCEL, 1));
        textBox.setCommandListener(new TextBoxListener(this, textBox));
        Display.getDisplay(midlet).setCurrent(textBox);
    }

    /** The action deletes the last letter; the prompt stays open. */
    public void onResult(int id, Object data)
    {
        if (text.length() > 0)
            setText(text.substring(0, text.length() - 1));
        // step closes the dialog on a soft key before the action runs, so this puts the prompt
        // back.
        GameCanvas.dialog = GameCanvas.inputDialog;
    }

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}
