/*
 * Holds the text being typed and its on-screen box. Keys arrive through onKey, update ends a
 * letter cycle after a second without presses, and paint draws the box with a blinking caret.
 * press hands the current text to a platform TextBox.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * The text field of the input dialog (DialogScreen). Number keys type letters, several presses of
 * one key in a row cycling through its letters. Its command, or a touch on it, edits the text in
 * the phone's own text box, whose "OK" hands the text back (TextBoxListener).
 */
public class InputField implements CommandListener {

    /**
     * One string per digit key, indexed by the digit, and each ends with the digit itself, so
     * cycling key 2 gives a, b, c, 2, then a again.
     */
    private static final String[] LETTERS = { " 0", ".,1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9" };
    public static Canvas canvas;
    public static MIDlet midlet;
    public String text = "";
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean visible;
    /** The input mode the dialog was opened with: 0 a message, 3 a player's name. */
    public int inputMode;
    /**
     * Fires action 1 with this field as listener; handleCommand ignores the action.
     */
    public Command2 command = new Command2(Texts.edit(), this, 1, null);
    private int lastKey = -1;
    private int tap;
    private long lastTime;

    public void setText(String s) {
        text = s;
        // Resetting lastKey makes the next key press add a letter instead of replacing the last
        // one of the new text.
        lastKey = -1;
    }

    public void onTextEntered(String s) {
        setText(s);
    }

    public void onKey(int keyCode) {
        if (keyCode < Canvas.KEY_NUM0 || keyCode > Canvas.KEY_NUM9) {
            return;
        }
        String letters = LETTERS[keyCode - Canvas.KEY_NUM0];
        long now = System.currentTimeMillis();
        // The same key within a second replaces the last letter with the next one: pressing 2
        // three times quickly gives c, and a fourth press gives 2.
        if (keyCode == lastKey && now - lastTime < 1000) {
            tap = (tap + 1) % letters.length();
            // Removing the last character relies on it being the letter of the last press; this
            // holds because lastKey is set only after appending and is reset by setText.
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

    public void paint(Graphics g) {
        if (!visible) {
            return;
        }
        g.setColor(0xFFFFFF);
        g.fillRect(x, y, width, height);
        g.setColor(0x3F6C9B);
        g.drawRect(x, y, width, height);
        // The caret shows for half a second, then hides for half a second.
        Fonts.regular.drawString(g, text + (System.currentTimeMillis() / 500 % 2 == 0 ? "|" : ""), x + 3, y + 1, 0);
    }

    /** Opens the phone's text box on the text. */
    public void press() {
        // The box holds up to 100 characters of any kind and starts with the current text.
        TextBox textBox = new TextBox("", text, 100, TextField.ANY);
        textBox.addCommand(new Command("OK", Command.OK, 1));
        textBox.addCommand(new Command(Texts.cancel(), Command.CANCEL, 1));
        textBox.setCommandListener(new TextBoxListener(this, textBox));
        // The TextBox replaces the canvas on the display until its listener acts.
        Display.getDisplay(midlet).setCurrent(textBox);
    }

    /** The command: the text box opens, and the input dialog stays open behind it. */
    public void handleCommand(int action, Object data) {
        press();
        // The dialog is opened again here because tick closes the dialog on the soft key that
        // fired this command, before the command runs.
        GameMIDlet.currentDialog = GameMIDlet.inputDialog;
    }
}
