/*
 * Edits the text inherited from MainMenu in two ways: keyPressed types multi-tap letters on the
 * canvas, and edit hands the text to a system TextBox. lastKey and lastTime decide whether a press
 * replaces the last letter or adds one, and update and setText end the cycling.
 */
package app.game4;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;

/**
 * The text field of the input dialog, drawn on the canvas. Number keys type letters, several
 * presses of one key in a row cycling through its letters; its command deletes the last letter;
 * edit() hands the text to the phone's own text box, whose "OK" gives it back.
 */
public final class TextField extends MainMenu implements CommandListener2
{

    /**
     * Indexed by digit, and each entry ends with the digit itself. Pressing 2 three times quickly
     * gives a, then b, then c, and a fourth press gives 2.
     */
    private static final String[] LETTERS = { " 0", ".,1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9" };
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean focused;
    /** The text box's constraints (javax.microedition.lcdui.TextField.ANY, NUMERIC...). */
    public int inputMode;
    public Command2 command;
    private int lastKey = -1;
    private int tap;
    private long lastTime;

    public TextField()
    {
        command = new Command2("Xóa", this, 0, null);
    }

    public void setText(String s)
    {
        text = s;
        // Resetting lastKey keeps the next press from deleting a letter of the new text.
        lastKey = -1;
    }

    public void keyPressed(int keyCode)
    {
        // Every other key code is ignored.
        if (keyCode < Canvas.KEY_NUM0 || keyCode > Canvas.KEY_NUM9)
            return;
        String letters = LETTERS[keyCode - Canvas.KEY_NUM0];
        long now = System.currentTimeMillis();
        if (keyCode == lastKey && now - lastTime < 1000)
        {
            tap = (tap + 1) % letters.length();
            // Drops the letter that the previous press of this key added, so the new letter
            // replaces it.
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
        // The caret shows during the first half of each second, and only while the field is
        // focused.
        boolean caret = focused && System.currentTimeMillis() / 500 % 2 == 0;
        Fonts.normal.drawString(g, caret ? text + "|" : text, x + 3, y + 1, 0);
    }

    public void edit()
    {
        // The TextBox holds at most 100 characters, and inputMode becomes its constraints.
        TextBox textBox = new TextBox("", text, 100, inputMode);
        textBox.addCommand(new Command("OK", Command.OK, 1));
        textBox.addCommand(new Command(Strings.cancel(), Command.CANCEL, 1));
        textBox.setCommandListener(new TextBoxListener(this, textBox));
        Display.getDisplay(midlet).setCurrent(textBox);
    }

    /** The command deletes the last letter; the dialog stays open. */
    public void onCommand(int code, Object data)
    {
        // Empty text stays unchanged, but prompt is still made the dialog again.
        if (text.length() > 0)
            setText(text.substring(0, text.length() - 1));
        MainCanvas.dialog = MainCanvas.prompt;
    }

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}
