/*
 * Multi-tap text entry. keyPressed maps a number key to its letter group and, while the same key
 * comes again within a second, swaps the last letter for the next one in that group. update ends
 * the cycle after a pause of a second, and paint draws the field with a blinking cursor. The
 * fields lastKey, tap and lastTime carry the cycle from one call to the next, and setText resets
 * it, so text that is set from outside never has its last letter replaced.
 */
package app.core;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The text field of the input prompt. Number keys type letters, several presses of one key in a
 * row cycling through its letters; its action deletes the last letter.
 */
public final class InputBox extends TextEntry implements Listener
{

    /**
     * The index is the key's digit, and each group ends with the digit itself, so key 2 cycles a,
     * b, c, 2 and then back to a.
     */
    private static final String[] LETTERS = { " 0", ".,1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9" };
    public int left;
    public int top;
    public int width;
    public int height;
    public int maxLength;
    public boolean visible;
    public Choice action;
    /**
     * -1 means no cycle is running, and the next press appends a letter.
     */
    private int lastKey = -1;
    private int tap;
    private long lastTime;

    public InputBox()
    {
        action = new Choice("Xóa", this, 1, null);
    }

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
        if (keyCode == lastKey && now - lastTime < 1000)
        {
            // For example, a third press of key 2 within a second moves tap from 1 to 2, removes
            // the b and adds a c.
            tap = (tap + 1) % letters.length();
            // Drops the letter that the previous press added, so the new letter takes its place.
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
        if (!visible)
            return;
        g.setColor(0xFFFFFF);
        g.fillRect(left, top, width, height);
        g.setColor(0x3F6C9B);
        g.drawRect(left, top, width, height);
        // The cursor shows for half a second and hides for the next half, based on the clock in
        // 500 ms steps.
        Fonts.normal.drawString(g, text + (System.currentTimeMillis() / 500 % 2 == 0 ? "|" : ""), left + 3, top + 1, 0);
    }

    /** The action deletes the last letter; the prompt stays open. */
    public void onEvent(int event, Object data)
    {
        if (text.length() > 0)
            setText(text.substring(0, text.length() - 1));
        GameContext.activeDialog = GameContext.inputDialog;
    }

    static void cinitclone()
    {
    }

    static void clears()
    {
    }
}
