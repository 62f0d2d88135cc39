/*
 * keyPressed either appends the key's first letter or, if the same key comes again within a
 * second, replaces the last letter with the next one on that key. update ends that cycle after a
 * second with no press. activate hands the text to a native TextBox whose listener receives the
 * result; midlet must be set before it is called.
 */
package game.core2;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * The text field of the input dialog. Number keys type letters, several presses of one key in a
 * row cycling through its letters; its command deletes the last letter. Activated, it hands the
 * text to the phone's own text box, whose "OK" hands it back.
 */
public final class InputBox implements ScreenListener
{

    /**
     * The index is the key code minus KEY_NUM0. Each string ends with its digit, so cycling
     * reaches the number after the letters; key 0 gives a space, then 0.
     */
    private static final String[] LETTERS = { " 0", ".,1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9" };
    public static MIDlet midlet;
    public static Canvas canvas;
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean focused;
    public int inputType;
    public String text = "";
    /**
     * Action 1 goes to this object, and onCommand deletes a letter whatever the action.
     */
    public Command2 command = new Command2("Xóa", this, 1, null);
    /**
     * -1 means no letter cycle is open.
     */
    private int lastKey = -1;
    private int tap;
    private long lastTime;

    public void setText(String s)
    {
        text = s;
        lastKey = -1;
    }

    public void keyPressed(int keyCode)
    {
        // Other keys, arrows and soft keys included, leave the text unchanged.
        if (keyCode < Canvas.KEY_NUM0 || keyCode > Canvas.KEY_NUM9)
            return;
        String letters = LETTERS[keyCode - Canvas.KEY_NUM0];
        long now = System.currentTimeMillis();
        // Example: key 2 pressed twice within a second gives a, then b. A third press gives c, and
        // the fifth wraps back to a, because tap is taken modulo 4.
        if (keyCode == lastKey && now - lastTime < 1000)
        {
            tap = (tap + 1) % letters.length();
            // The previous press of this key appended a letter, so there is one to drop. setText
            // and update reset lastKey, so this branch never follows them.
            text = text.substring(0, text.length() - 1);
        }
        else
            tap = 0;
        text += letters.charAt(tap);
        lastKey = keyCode;
        lastTime = now;
    }

    /** A pause of a second ends the cycling, so the next press of the same key adds a letter. */
    public void update()
    {
        if (lastKey >= 0 && System.currentTimeMillis() - lastTime >= 1000)
            lastKey = -1;
    }

    public void paint(Graphics g)
    {
        g.setColor(0xFFFFFF);
        g.fillRect(x, y, width, height);
        g.setColor(0x3F6C9B);
        g.drawRect(x, y, width, height);
        // The cursor shows only while focused, on even half-second counts of the clock, so it
        // blinks.
        TextRenderer.defaultFont.drawString(g, text + (focused && System.currentTimeMillis() / 500 % 2 == 0 ? "|" : ""), x + 3, y + 1, 0);
    }

    public void activate()
    {
        // Up to 100 characters of any kind; the native box starts with the current text.
        TextBox box = new TextBox("", text, 100, TextField.ANY);
        box.addCommand(new Command("OK", Command.OK, 1));
        box.addCommand(new Command(Language.cancelLabel(), Command.CANCEL, 1));
        box.setCommandListener(new TextBoxListener(this, box));
        Display.getDisplay(midlet).setCurrent(box);
    }

    /** The command deletes the last letter. */
    public void onCommand(int action, Object data)
    {
        // Empty text is left as it is; setText also ends any letter cycle.
        if (text.length() > 0)
            setText(text.substring(0, text.length() - 1));
    }

    static void cinitclone()
    {
    }

    static void clears()
    {
        midlet = null;
        canvas = null;
    }
}
