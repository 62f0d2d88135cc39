/*
 * Multi-tap text entry drawn as a white box with a blinking cursor. onKey edits the text, update
 * ends a tap sequence after a second without presses, and the command's handler deletes a letter
 * and reopens the prompt dialog.
 */
package app.game2;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The text field of the input prompt. Number keys type letters, several presses of one key in a
 * row cycling through its letters; its command deletes the last letter.
 */
public final class InputField extends MainMenu implements CommandListener2 {
    /**
     * The letters of each digit, with the digit itself last; the index is keyCode minus KEY_NUM0.
     */
    private static final String[] LETTERS = { " 0", ".,1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9" };
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean active;
    /** The prompt's input mode: 3 for a name, 0 for a message. */
    public int inputMode;
    public Command2 command;
    /**
     * -1 means no tap sequence is open, so the next digit always appends a letter.
     */
    private int lastKey = -1;
    private int tap;
    private long lastTime;

    public InputField() {
        command = new Command2("Xóa", this, 1, null);
    }

    public void setText(String s) {
        text = s;
        lastKey = -1;
    }

    public void onKey(int keyCode) {
        if (keyCode < Canvas.KEY_NUM0 || keyCode > Canvas.KEY_NUM9) {
            return;
        }
        String letters = LETTERS[keyCode - Canvas.KEY_NUM0];
        long now = System.currentTimeMillis();
        // A repeat within a second replaces the last letter with the next one, wrapping around:
        // key 2 pressed five times fast gives a, b, c, 2, then a again. The last letter exists
        // because the previous press added it.
        if (keyCode == lastKey && now - lastTime < 1000) {
            tap = (tap + 1) % letters.length();
            text = text.substring(0, text.length() - 1);
        } else {
            tap = 0;
        }
        text += letters.charAt(tap);
        lastKey = keyCode;
        lastTime = now;
    }

    /** A pause of a second ends the cycling, so the next press of the same key adds a letter. */
    public void update() {
        if (lastKey >= 0 && System.currentTimeMillis() - lastTime >= 1000) {
            lastKey = -1;
        }
    }

    public void draw(Graphics g) {
        if (!active) {
            return;
        }
        g.setColor(0xFFFFFF);
        g.fillRect(x, y, width, height);
        g.setColor(0x3F6C9B);
        g.drawRect(x, y, width, height);
        // The cursor bar shows during even half seconds, so it blinks once a second.
        GfxUtil.mainFont.drawString(g, text + (System.currentTimeMillis() / 500 % 2 == 0 ? "|" : ""), x + 3, y + 1, 0);
    }

    /** The command deletes the last letter; the prompt stays open. */
    public void onCommand(int id, Object data) {
        if (text.length() > 0) {
            setText(text.substring(0, text.length() - 1));
        }
        // tick has already closed the dialog on the soft key before this command runs, so it is
        // set back here to keep the prompt open.
        GameContext.currentDialog = GameContext.inputScreen;
    }

    static void cinitclone() {
    }

    static void clears() {
        // Clears the statics inherited from MainMenu.
        canvas = null;
        midlet = null;
    }
}
