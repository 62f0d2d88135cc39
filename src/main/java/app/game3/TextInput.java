/*
 * keyPressed appends letters and, when the same key comes again within a second, replaces the last
 * one. update ends a pending cycle once a second has passed. paint draws the box with a blinking
 * bar while focused. The delete command comes back to notify, and activate hands editing to a
 * system TextBox whose listener goes through MainMenu.
 */
package app.game3;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * The text field of the input prompt. Number keys type letters, several presses of one key in a
 * row cycling through its letters; its command deletes the last letter; activate edits the text in
 * the phone's own text box.
 */
public final class TextInput implements Listener {
    /**
     * Row k belongs to number key k, with its digit last: key 2 gives a, b, c, 2 and then wraps
     * back to a.
     */
    private static final String[] LETTERS = { " 0", ".,1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9" };
    public String text = "";
    public int x;
    public int y;
    public int width;
    public int height;
    /** The prompt's input mode, as its opener gives it; the text is not cut to it. */
    public int maxLength;
    public boolean focused;
    public Command2 command;
    /**
     * -1 means no letter is open for cycling, so the next press always appends.
     */
    private int lastKey = -1;
    private int tap;
    private long lastTime;

    public TextInput() {
        command = new Command2(Texts.deleteLabel(), this, 1, null);
    }

    public void setText(String s) {
        text = s;
        // Resetting lastKey makes the next press add a new letter instead of replacing the last
        // one.
        lastKey = -1;
    }

    public void keyPressed(int keyCode) {
        if (keyCode < Canvas.KEY_NUM0 || keyCode > Canvas.KEY_NUM9)
            return;
        String letters = LETTERS[keyCode - Canvas.KEY_NUM0];
        long now = System.currentTimeMillis();
        // Pressing 7 three times quickly gives p, then q, then r in the same place; pressing it
        // slowly three times gives ppp.
        if (keyCode == lastKey && now - lastTime < 1000) {
            // The same key again within a second turns the last letter into the key's next one.
            tap = (tap + 1) % letters.length();
            text = text.substring(0, text.length() - 1);
        } else
            tap = 0;
        text += letters.charAt(tap);
        lastKey = keyCode;
        lastTime = now;
    }

    public void update() {
        // Lets a cycle lapse on time even when no key comes, using the same one-second test as
        // keyPressed.
        if (lastKey >= 0 && System.currentTimeMillis() - lastTime >= 1000)
            lastKey = -1;
    }

    public void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(x, y, width, height);
        g.setColor(0x3F6C9B);
        g.drawRect(x, y, width, height);
        // The bar shows for 500 ms and then hides for 500 ms.
        boolean cursor = focused && System.currentTimeMillis() / 500 % 2 == 0;
        Fonts.regular.drawString(g, cursor ? text + "|" : text, x + 3, y + 1, 0);
    }

    /** The phone's own text box, holding the text; its OK hands the text back through MainMenu. */
    public void activate() {
        // The box starts from the current text, holds at most 100 characters and has no input
        // constraint.
        TextBox box = new TextBox("", text, 100, TextField.ANY);
        box.addCommand(new Command("OK", Command.OK, 1));
        box.addCommand(new Command(Avatars.cancelLabel(), Command.CANCEL, 1));
        box.setCommandListener(new TextBoxListener(MainMenu.getInstance(), box));
        Display.getDisplay(MainMenu.midlet).setCurrent(box);
    }

    /** The command deletes the last letter; the prompt stays open. */
    public void notify(int id, Object arg) {
        if (text.length() > 0)
            setText(text.substring(0, text.length() - 1));
        // Makes the input prompt the open dialog again, so a delete does not leave it closed.
        Game.currentDialog = Game.inputDialog;
    }

    static void cinitclone() {
    }

    static void clears() {
    }
}
