/*
 * Keeps the text typed into the input dialog and draws it as a white box with a blinking cursor.
 * Key presses go through keyPressed, and update must run every tick so that a pause ends letter
 * cycling. The lastKey, tap and lastTime fields tie those two methods together. select() hands
 * editing to a system TextBox, and commandAction puts the Manager canvas back on the display in
 * full-screen mode.
 */
package app.game;

import app.game.coreLG.TerrainMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * The one-line text field of the input dialog. Number keys type letters, several presses of one
 * key in a row cycling through its letters; its command deletes the last letter; select() edits
 * the text in the phone's own text box, whose OK hands it back.
 */
public final class InputField implements CommandListener, CommandListener2
{

    /**
     * Letters for each number key, indexed by key code minus KEY_NUM0; each string ends with the
     * digit itself, so cycling reaches the digit last.
     */
    private static final String[] LETTERS = { " 0", ".,1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9" };
    public int x;
    public int y;
    public int width;
    public int height;
    public int inputMode;
    public boolean focused;
    public Command2 command = new Command2("Xóa", this, 1, null);
    public String text = "";
    /**
     * -1 means no key is being cycled; setText resets it, so a replaced text is never trimmed by a
     * later repeat press.
     */
    private int lastKey = -1;
    private int tap;
    private long lastTime;
    private TextBox textBox;

    public void setText(String s)
    {
        text = s;
        lastKey = -1;
    }

    public void keyPressed(int keyCode)
    {
        if (keyCode < Canvas.KEY_NUM0 || keyCode > Canvas.KEY_NUM9)
            return;
        String letters = LETTERS[keyCode - Canvas.KEY_NUM0];
        long now = System.currentTimeMillis();
        // A repeat of the same key within a second replaces the last letter: pressing key 2
        // quickly gives a, b, c, then 2, and a fifth press wraps back to a.
        if (keyCode == lastKey && now - lastTime < 1000)
        {
            tap = (tap + 1) % letters.length();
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
        // The cursor shows during alternate half-seconds of the clock, and only while the field is
        // focused.
        boolean cursor = focused && System.currentTimeMillis() / 500 % 2 == 0;
        Fonts.normal.drawString(g, cursor ? text + "|" : text, x + 3, y + 1, 0);
    }

    /** The command deletes the last letter. */
    public void onCommand(int code, Object data)
    {
        // Going through setText also ends cycling, so the next key press adds a letter instead of
        // replacing one.
        if (text.length() > 0)
            setText(text.substring(0, text.length() - 1));
    }

    /** Opens the phone's text box on the text. */
    public void select()
    {
        // The box holds up to 100 characters of any kind and is kept in a field so that
        // commandAction can read it back.
        textBox = new TextBox("", text, 100, TextField.ANY);
        textBox.addCommand(new Command("OK", Command.OK, 1));
        textBox.addCommand(new Command(Strings.cancelLabel(), Command.CANCEL, 1));
        textBox.setCommandListener(this);
        Display.getDisplay(TerrainMidlet.instance).setCurrent(textBox);
    }

    /** OK takes the text box's text; either command goes back to the canvas. */
    public void commandAction(Command c, Displayable d)
    {
        if (c.getCommandType() == Command.OK)
            setText(textBox.getString());
        Display.getDisplay(TerrainMidlet.instance).setCurrent(Manager.instance);
        Manager.instance.setFullScreenMode(true);
    }
}
